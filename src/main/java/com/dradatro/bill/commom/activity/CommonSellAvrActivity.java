/*
 * Shows a screen where the user ticks value-added service items for a number, adds a remark, and
 * submits them through web service calls. onCreate reads the number, region and bill type from the
 * intent and starts two background tasks. One task reads a system parameter that may replace
 * internalCode. The other loads dictionary items, keeps those whose internal code equals
 * internalCode, and builds one checkbox row per item. It reads internalCode when its response is
 * shown, so the parameter result affects filtering only if it arrived first. Confirming joins the
 * ticked items into serviceItems, submits them, and on success registers a follow-up action chosen
 * by billType.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetSysParameterParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 增值服务办理
 */
public class CommonSellAvrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds a header row plus one row per filtered item; createSellAvrTable empties and refills
     * it.
     */
    private TableLayout tableLayout;
    private EditText remark;
    private Button define;
    private Button cancel;
    private int color_title;
    private int color_value;

    private int WC = TableRow.LayoutParams.WRAP_CONTENT;
    private int FP = TableRow.LayoutParams.FILL_PARENT;
    /**
     * Text size for the service-name column only; the header and charge columns use a fixed 13.
     */
    private int size = 12;

    private String srcMainSn;// 用户号码
    private String regionId;// 区域ID
    /**
     * Only CUSFAULT and OPEN, compared without case, register a follow-up action after a
     * successful submit.
     */
    private String billType;// 单据类型：投诉单为：CUSFAULT

    /**
     * Replaced by the full, unfiltered list from the item query response; the table is built from
     * a filtered copy instead.
     */
    private List<ItemInfoVO> itemVOList = new ArrayList<>();// 集团增值服务内容列表
    /**
     * createSellAvrTable appends one checkbox per row, tagged with its ItemInfoVO; onClick reads
     * those tags to build serviceItems.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();// 打勾项
    /**
     * Default region code; GetSysParameterAsyncTask replaces it only when the parameter value
     * contains the user's derived code, and items are shown only if their internal code equals it.
     */
    private String internalCode = "01";//地市代码
    /**
     * Set in onClick just before CommonSellAvrAsyTask starts, because that task's service() reads
     * this field.
     */
    private String serviceItems;// 增值服务内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_common_sellsvr);
        setModuleTitle(R.string.bill_sellsvr, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.white);

        //获取默认参数
        srcMainSn = getIntent().getStringExtra("mainSn");
        // srcMainSn, regionId and billType may be null if the caller omitted the extras; srcMainSn
        // is sent as mainSn and also passed to the action registration.
        regionId = getIntent().getStringExtra("regionId");
        billType = getIntent().getStringExtra("billType");

        tableLayout = (TableLayout) findViewById(R.id.bill_common_sellsvr_tl);//增值服务
        remark = (EditText) findViewById(R.id.bill_common_sellsvr_remark);//备注信息

        //确定
        define = (Button) findViewById(R.id.bill_common_sellsvr_define);
        define.setOnClickListener(this);

        //取消
        cancel = (Button) findViewById(R.id.bill_common_sellsvr_cancel);
        cancel.setOnClickListener(this);

        // The title-bar search button is restyled as a confirm button and follows the same submit
        // path as the define button.
        Button button_query = (Button) findViewById(R.id.sys_search);
        button_query.setBackgroundResource(R.drawable.bill_comfirn);
        button_query.setVisibility(View.VISIBLE);
        button_query.setOnClickListener(this);

        // 返回上一级界面
        Button button_return = (Button) findViewById(R.id.sys$btn_return);
        button_return.setOnClickListener(this);

        //获取系统参数：增值服务收费项
        new GetSysParameterAsyncTask(this).execute();
        // 查询集团增值服务内容
        new GetSellAvrItemAsyTask(this).execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_common_sellsvr_cancel:
                finish();
                break;

            case R.id.sys$btn_return:
                finish();
                break;

            case R.id.bill_common_sellsvr_define:
            case R.id.sys_search:
                // 选中项
                StringBuffer sb = new StringBuffer();
                int checkedCount = 0;
                // Builds one "value#code;" entry per ticked box. For example, ticking items named
                // A (code 1) and B (code 2) gives "A#1;B#2;".
                for (int i = 0; i < checkBoxList.size(); i++) {
                    if (checkBoxList.get(i).isChecked()) {
                        checkedCount++;
                        String item_value = ((ItemInfoVO) checkBoxList.get(i).getTag()).getItemValue();
                        String item_code = ((ItemInfoVO) checkBoxList.get(i).getTag()).getItemCode();
                        sb.append(item_value + "#" + item_code + ";");
                    }
                }

                // With nothing ticked, a warning is shown and no request is sent.
                if (checkedCount == 0) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择增值服务项！", false, null);
                    return;
                }
                // 去掉最后一个";"号
                serviceItems = StringUtil4Bill.dealString(sb.toString(), ";");
                sb.setLength(0);
                new CommonSellAvrAsyTask(this).execute();
                break;

            default:
                break;
        }

    }

    /**
     * 创建集团增值服务表格
     */
    public void createSellAvrTable(List<ItemInfoVO> itemVOlist, TableLayout tableLayout) {
        //清空视图
        int index = tableLayout.getChildCount();
        // Walks from the highest index down, so each removal leaves the lower indices of the
        // remaining children unchanged.
        for (int i = index; i >= 0; i--) {
            tableLayout.removeView(tableLayout.getChildAt(i));
        }

        //标题部分
        TableRow tb_title = new TableRow(this);

        TextView tv_checkbox_title = new TextView(this);
        tv_checkbox_title.setText("选项");
        tv_checkbox_title.setTextSize(13);
        tv_checkbox_title.setGravity(Gravity.CENTER);
        tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
        tv_checkbox_title.setTextColor(color_title);
        tb_title.addView(tv_checkbox_title);

        TextView tv_value_title = new TextView(this);
        tv_value_title.setText("增值服务名称");
        tv_value_title.setTextSize(13);
        tv_value_title.setGravity(Gravity.CENTER);
        tv_value_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_value_title.setBackgroundResource(R.drawable.shappe);
        tv_value_title.setTextColor(color_title);
        tb_title.addView(tv_value_title);

        TextView tv_charge_title = new TextView(this);
        tv_charge_title.setText("收费(元)");
        tv_charge_title.setTextSize(13);
        tv_charge_title.setGravity(Gravity.CENTER);
        tv_charge_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_charge_title.setBackgroundResource(R.drawable.shappe);
        tv_charge_title.setTextColor(color_title);
        tb_title.addView(tv_charge_title);

        //添加标题部分
        tableLayout.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        //内容部分
        for (int j = 0; j < itemVOlist.size(); j++) {

            //设置行属性
            TableRow tb = new TableRow(this);
            // Each row is checkbox, trimmed service name and charge text, all drawn with the same
            // cell background as the header.
            tb.setHorizontalGravity(Gravity.CENTER);
            //第一列,复选框
            CheckBox checkBox = new CheckBox(this);

            // The tag ties the checkbox to its item, so onClick needs no separate index into any
            // list.
            checkBox.setTag(itemVOlist.get(j));
            checkBoxList.add(checkBox);
            checkBox.setBackgroundResource(R.drawable.shappe);
            tb.addView(checkBox);

            //第二列,增值服务名称
            TextView tv_value = new TextView(this);
            String value = itemVOlist.get(j).getItemValue();
            // Trimming is done only for non-empty text. A null value is concatenated after the
            // leading space and shows as " null".
            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
            }
            tv_value.setText(" " + value);
            tv_value.setTextSize(size);
            tv_value.setGravity(Gravity.LEFT);
            tv_value.setGravity(Gravity.CENTER_VERTICAL);
            tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_value.setBackgroundResource(R.drawable.shappe);
            tv_value.setTextColor(color_value);
            tb.addView(tv_value);

            //第三列,收费(元)
            TextView tv_charge = new TextView(this);
            // The charge column shows the item's description text, not a separate amount field.
            tv_charge.setText(itemVOlist.get(j).getItemDesc());
            tv_charge.setTextSize(13);
            tv_charge.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_charge.setTextColor(color_value);
            tv_charge.setGravity(Gravity.CENTER);
            tv_charge.setBackgroundResource(R.drawable.shappe);
            tv_charge.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tb.addView(tv_charge);

            //添加第J行数据
            tableLayout.addView(tb, new TableLayout.LayoutParams(FP, WC));

        }
    }

    /**
     * 查询集团增值服务内容
     */
    private class GetSellAvrItemAsyTask extends CommonBaseAsyTask {

        public GetSellAvrItemAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            // A status of "0" is the only value treated as success; anything else, including null,
            // takes the error branch.
            Object status = response.getHashMap().get("status");

            if ("0".equals(status)) {
                itemVOList = (List<ItemInfoVO>) response.getHashMap().get("itemInfoList");
                // A null or empty item list leaves the table unchanged and shows no warning.
                if (itemVOList != null && itemVOList.size() > 0) {
                    List<ItemInfoVO> itemVOList_dest = new ArrayList<ItemInfoVO>();

                    for (int i = 0; i < itemVOList.size(); i++) {
                        ItemInfoVO selectedResultInfoVO = itemVOList.get(i);
                        // Null entries are skipped. Only items whose internal code equals
                        // internalCode at this moment are kept.
                        if (selectedResultInfoVO == null) {
                            continue;
                        }
                        if (internalCode.equals(selectedResultInfoVO.getInternalCode())) {
                            itemVOList_dest.add(selectedResultInfoVO);
                        }
                    }
                    //创建表格内容
                    createSellAvrTable(itemVOList_dest, tableLayout);

                }

            } else {
                String message;
                // Uses the server's message when present. Otherwise the warning names the
                // dictionary code that the query uses.
                if (response.getHashMap().get("message") != null) {
                    message = (String) response.getHashMap().get("message");
                } else {
                    message = "增值服务内容查询失败，请查看字典‘IDD_SVR_USR_VALUEADDEDSERVICE’是否正确";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... args) {
            TemplateData td = new TemplateData();
            // Asks getItemInfo for all entries of this dictionary code; region filtering happens
            // later, in showView.
            td.putString("DictionaryCode", "IDD_SVR_USR_VALUEADDEDSERVICE");
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(td, Session.currUserVO.userId, new GetItemInfoParser());
            BaseWsResponse result = wsCaller.invoke("getItemInfo");
            return result;
        }

    }


    private class CommonSellAvrAsyTask extends CommonBaseAsyTask {
        public CommonSellAvrAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            Object status = response.getHashMap().get("status");

            if ("0".equals(status)) {
                // After a successful submit, registers a SELLAVR action for the number and region
                // under a code chosen by bill type. Any other bill type skips registration but
                // still shows the success dialog.
                if ("CUSFAULT".equalsIgnoreCase(billType)) {// 申告投诉办理业务转单
                    new CommonActionRegisterAsyTask().execute(srcMainSn, "SELLAVR", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                } else if ("OPEN".equalsIgnoreCase(billType)) {
                    new CommonActionRegisterAsyTask().execute(srcMainSn, "SELLAVR", "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                }

                // The dialog's button closes the screen, so the user returns only after
                // acknowledging success.
                DialogUtil.displayWarning(activity, "系统提示", "转单成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


            } else {
                // A missing message is concatenated as the text "null" after the failure prefix.
                String message = (String) response.getHashMap().get("message");
                DialogUtil.displayWarning(activity, "系统提示", "转单失败！"+message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... args) {
            TemplateData td = new TemplateData();
            td.putString("mainSn", srcMainSn);
            td.putString("ServiceItems", serviceItems);
            // The remark is read from the EditText when the request is built, so edits made after
            // pressing confirm but before this runs are included.
            td.putString("remark", remark.getText().toString());
            // Sends the number, the joined service items, the remark and the current user's name
            // to common_addedservice, identified by the session user id.
            td.putString("userName", Session.currUserVO.userName);

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(td, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse result = wsCaller.invoke("common_addedservice");
            return result;
        }

    }


    /**
     * 获取系统参数：增值服务收费项
     */
    private class GetSysParameterAsyncTask extends CommonBaseAsyTask {

        public GetSysParameterAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            Object status = response.getHashMap().get("status");

            if ("0".equals(status)) {
                // The parameter value is treated as a list of region codes, checked by substring
                // match against the user's code.
                SysParameter sysParameter = (SysParameter) response.getHashMap().get("parameter");
                if (sysParameter != null) {
                    String parameterValue = sysParameter.getParameterValue();

                    // Derives the user's region code from nativeNetId. If the parameter value does
                    // not contain it, internalCode keeps its default "01".
                    String code = CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId);
                    if (parameterValue.contains(code)) {
                        internalCode = code;
                    }
                }
            } else {
                // A failed parameter query only warns; item loading still continues with the
                // current internalCode.
                DialogUtil.displayWarning(activity, "系统提示", "获取系统参数“增值服务收费项”失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... args) {
            TemplateData td = new TemplateData();
            td.putString("OWNERID", "");
            // Requests the value-added service charge parameter through getSysParameter, parsed by
            // GetSysParameterParser.
            td.putString("PARAMETERNAME", "IDA30_VALUEADDEDSERVICECHARGE");

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(td, Session.currUserVO.userId, new GetSysParameterParser());
            BaseWsResponse result = wsCaller.invoke("getSysParameter");
            return result;
        }

    }

}
