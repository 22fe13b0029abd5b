/*
 * Registers a value-added service bill raised from a repair fault bill. The form is prefilled from
 * the passed bill detail and the logged-in user, and it offers photo and audio capture tied to a
 * generated serial. On creation a background lookup fetches the IDB_SVR_SELL_AVR dictionary and
 * builds one checkbox per item. Those checkboxes, kept in checkBoxList, are the only source of the
 * small-type codes read on submit. Submission checks the fields in a fixed order and stops at the
 * first failure with a warning dialog. Otherwise it runs the registration task against
 * marginal_bill_register, whose success dialog closes the screen.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.GuidGenerator;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 修复故障单 营销详细处理单
 *
 */
public class CusFaultSellAvrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Form fields read on submit: the customer name, ID card number and first phone must be
     * non-empty, and the ID card text must also pass CommonUtils.IDCardValidate.
     */
    private EditText cardCodeText;
    private EditText cusNameText;
    private EditText cusPhoneText;
    private EditText cusSecondPhoneText;
    private EditText marketingManagerNameText;
    private EditText managerPhoneText;
    private EditText managerNoText;
    private EditText remark;

    private Spinner businessTypeSpinner;
    private Spinner packageSpinner;

    /**
     * The hide and expand buttons swap visibility with each other and toggle the three manager
     * rows together with their three fields.
     */
    private Button managerHidden;
    private Button managerExpand;
    private Button submitBtn;
    private Button cancelBtn;

    private TableRow row1;
    private TableRow row2;
    private TableRow row3;
    private String mainSn;
    private CusBillDetailInfoVO cusBillDetailInfoVO;
    /**
     * Serial of the source bill taken from cusBillDetailInfoVO. It stays null when the intent
     * carries no bundle or no bill, and it is then sent as SRCMAINSN as it is.
     */
    private String srcMainSn;
    private EditText clogCodeET;

    /**
     * Rebuilt on each submit that passes validation, and only used to carry the form values into
     * the request data.
     */
    private MarginalVO marginalVO;
    private TableLayout tableLayout;// 小类商品实例
    /**
     * Replaced wholesale by the list returned from the dictionary lookup.
     */
    private List<ItemInfoVO> itemVOList = new ArrayList<ItemInfoVO>();

    /**
     * One checkbox per dictionary item, in list order, appended by the lookup task; each
     * checkbox's tag holds the item code that submit sends.
     */
    private List<CheckBox> checkBoxList = new ArrayList<CheckBox>();

    /**
     * Collects checked codes as code-plus-comma during one submit, and is cleared right after
     * being processed so codes from an earlier tap don't carry over.
     */
    private StringBuffer smallTpyeBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_marginal_register_for_sellsvr);
        setModuleTitle(R.string.bill_marginal_sellsvr, false);

        Intent intent = getIntent();
        // The bundle and bill detail are both optional; without them the customer fields stay
        // blank and srcMainSn stays null.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            cusBillDetailInfoVO = (CusBillDetailInfoVO) bundle.getSerializable("cusBillDetailInfoVO");
            if (cusBillDetailInfoVO != null) {
                srcMainSn = cusBillDetailInfoVO.getMainSn();
            }
        }
        // A new serial is drawn on first creation and kept across recreation. Photos and audio
        // recorded from this screen are tagged with the same value that is later sent as MAINSN,
        // so attachments and the registered bill share one key.
        mainSn = savedInstanceState != null ? savedInstanceState.getString("mainSn") : null;
        if (mainSn == null) {
            mainSn = GuidGenerator.genRandomGUID();//流水号
        }
        // initView reads cusBillDetailInfoVO, so the bill has to be unpacked before it runs.
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the serial here keeps photos or audio taken before a rotation tied to the bill
        // that is submitted after it.
        outState.putString("mainSn", mainSn);
    }

    /**
     * Binds views, prefills the customer and manager fields, wires click handling and starts the
     * small-type lookup; since the lookup returns later, the checkbox table fills in after this
     * method ends.
     */
    private void initView() {
        clogCodeET = (EditText) findViewById(R.id.bill_marginal_businessNum_sellsvr);
        submitBtn = (Button) findViewById(R.id.bill_marginal_register_btn_sellsvr);
        submitBtn.setOnClickListener(this);
        cardCodeText = (EditText) findViewById(R.id.bill_marginal_card_number_sellsvr);
        cusNameText = (EditText) findViewById(R.id.bill_marginal_customer_name_sellsvr);
        cusPhoneText = (EditText) findViewById(R.id.bill_marginal_customer_phone_sellsvr);
        cusSecondPhoneText = (EditText) findViewById(R.id.bill_marginal_customer_secondPhone_sellsvr);
        marketingManagerNameText = (EditText) findViewById(R.id.bill_marginal_marketing_manager_name_sellsvr);
        managerPhoneText = (EditText) findViewById(R.id.bill_marginal_manager_phone_sellsvr);
        managerNoText = (EditText) findViewById(R.id.bill_marginal_marketing_manager_no_sellsvr);
        remark = (EditText) findViewById(R.id.bill_marginal_remark_sellsvr);

        businessTypeSpinner = (Spinner) findViewById(R.id.bill_marginal_business_type_value_sellsvr);
        // The business type spinner is given one fixed option.
        new SpinnerCreater<String>(this, businessTypeSpinner, new String[] { "装维增值服务" });

        managerHidden = (Button) findViewById(R.id.bill_marginal_manager_hidden_sellsvr);
        managerExpand = (Button) findViewById(R.id.bill_marginal_manager_expand_sellsvr);
        row1 = (TableRow) findViewById(R.id.bill_marginal_marketing_manager_name_title_sellsvr);
        row2 = (TableRow) findViewById(R.id.bill_marginal_marketing_manager_phone_title_sellsvr);
        row3 = (TableRow) findViewById(R.id.bill_marginal_marketing_manager_no_title_sellsvr);

        cancelBtn = (Button) findViewById(R.id.bill_marginal_cancel_btn_sellsvr);
        cancelBtn.setOnClickListener(this);
        managerHidden.setOnClickListener(this);
        managerExpand.setOnClickListener(this);


        if (cusBillDetailInfoVO != null) {
            // 集团编码
            clogCodeET.setText(cusBillDetailInfoVO.getClogCode());
            // 客户姓名
            cusNameText.setText(cusBillDetailInfoVO.getContactor() == null ? "" : cusBillDetailInfoVO.getContactor());
            // 联系电话
            if (cusBillDetailInfoVO.getContactphone() != null) {
                // A comma splits the contact phone into primary and secondary. "a,b" fills both
                // fields, and "a," fills only the first because String.split drops trailing empty
                // strings. ",b" leaves the first field blank and fills the second.
                if (cusBillDetailInfoVO.getContactphone().contains(",")) {
                    String[] contactPhones = cusBillDetailInfoVO.getContactphone().split(",");
                    cusPhoneText.setText((contactPhones.length < 1 || contactPhones[0] == null ? "" : contactPhones[0]));
                    cusSecondPhoneText.setText((contactPhones.length < 2 || contactPhones[1] == null ? "" : contactPhones[1]));

                } else {
                    cusPhoneText.setText((cusBillDetailInfoVO.getContactphone() == null ? "" : cusBillDetailInfoVO
                            .getContactphone()));
                }
            }
        }

        // Manager name and phone come from the session user. A phone that is null or the literal
        // text "null" becomes empty, and the submit check then rejects it unless it is typed in.
        marketingManagerNameText.setText(Session.currUserVO.userName);
        managerPhoneText.setText((Session.currUserVO.mobilePhone == null || "null"
                .equalsIgnoreCase(Session.currUserVO.mobilePhone)) ? "" : Session.currUserVO.mobilePhone);

        //装维增值服务业务类IDD_MARGINAL_BUSINESSTYPE
        TemplateData templateData = new TemplateData();
        templateData.putString("DictionaryCode", "IDD_MARGINAL_BUSINESSTYPE");

        //音频
        ImageView audioViewBtn = (ImageView) findViewById(R.id.bill_marginal_audio_sellsvr$btn);
        audioViewBtn.setOnClickListener(this);
        //照片
        ImageView imageViewBtn = (ImageView) findViewById(R.id.bill_marginal_photo_sellsvr$btn);
        imageViewBtn.setOnClickListener(this);

        // Container that the lookup task fills with one row per small type.
        tableLayout = (TableLayout) findViewById(R.id.bill_marginal_business_type_smallvalue_sellsvr);

        new GetMarginalbusinessTpye(this).execute();
    }

    @Override
    public void onClick(View v) {
        // All buttons and the photo and audio icons route through this one switch by view id.
        switch (v.getId()) {
            case R.id.bill_marginal_manager_hidden_sellsvr:
                // Hiding swaps the two toggle buttons and hides the manager rows and fields; the
                // expand case below reverses each step.
                managerHidden.setVisibility(View.GONE);
                managerExpand.setVisibility(View.VISIBLE);
                row1.setVisibility(View.GONE);
                row2.setVisibility(View.GONE);
                row3.setVisibility(View.GONE);
                marketingManagerNameText.setVisibility(View.GONE);
                managerPhoneText.setVisibility(View.GONE);
                managerNoText.setVisibility(View.GONE);
                break;
            case R.id.bill_marginal_manager_expand_sellsvr:
                managerHidden.setVisibility(View.VISIBLE);
                managerExpand.setVisibility(View.GONE);
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row3.setVisibility(View.VISIBLE);
                marketingManagerNameText.setVisibility(View.VISIBLE);
                managerPhoneText.setVisibility(View.VISIBLE);
                managerNoText.setVisibility(View.VISIBLE);
                break;
            case R.id.bill_marginal_photo_sellsvr$btn:
                //照片
                camera();
                break;
            case R.id.bill_marginal_audio_sellsvr$btn:
                //语音
                video();
                break;
            case R.id.bill_marginal_register_btn_sellsvr:
                // 登记
                try {
                    // Checks run in this order, and the first failure shows its warning and
                    // returns before any request data is built.
                    if (TextUtils.isEmpty(cusNameText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "客户名称不能为空", false, null);
                        return;
                    }
                    if (TextUtils.isEmpty(cardCodeText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "客户身份证号不能为空", false, null);
                        return;
                    } else {
                        // IDCardValidate returns error text; any non-empty result is shown as it
                        // is and blocks the submit.
                        String erroInfo = CommonUtils.IDCardValidate(cardCodeText.getText().toString());
                        if (!TextUtils.isEmpty(erroInfo)) {
                            DialogUtil.displayWarning(this, "系统提示：", erroInfo, false, null);
                            return;
                        }
                    }

                    if (TextUtils.isEmpty((cusPhoneText.getText().toString()))) {
                        DialogUtil.displayWarning(this, "系统提示：", "联系电话不能为空", false, null);
                        return;
                    }

                    // 获取选择的小类商品实例
                    for (int i = 0; i < checkBoxList.size(); i++) {
                        if (checkBoxList.get(i).isChecked()) {
                            smallTpyeBuffer.append(checkBoxList.get(i).getTag()).append(",");
                        }
                    }

                    String smallTypeValueStr = "";
                    if (smallTpyeBuffer != null) {
                        // The joined codes go through StringUtil4Bill.dealString with the comma
                        // separator, and its result is the value checked below and sent as
                        // SPECIALTY.
                        smallTypeValueStr = StringUtil4Bill.dealString(smallTpyeBuffer.toString(), ",");
                        smallTpyeBuffer.setLength(0);
                    }

                    if (TextUtils.isEmpty(smallTypeValueStr)) {
                        DialogUtil.displayWarning(this, "系统提示：", "请选择业务小类！", false, null);
                        return;
                    }

                    if (TextUtils.isEmpty(managerPhoneText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "社区经理联系号码不允许为空", false, null);
                        return;
                    }

                    marginalVO = new MarginalVO();
                    marginalVO.setCardCode(cardCodeText.getText().toString());
                    marginalVO.setCusName(cusNameText.getText().toString());
                    marginalVO.setCusPhone(cusPhoneText.getText().toString());
                    marginalVO.setCusSecondPhone(cusSecondPhoneText.getText().toString());
                    marginalVO.setMarketingManagerName(marketingManagerNameText.getText().toString());
                    marginalVO.setManagerPhone(managerPhoneText.getText().toString());
                    marginalVO.setRemark(remark.getText().toString());

                    // Keys are the names the registration service reads. IDTYPE and BUSINESSTYPE
                    // are fixed here, RECEPTERTEL reuses the manager phone and PREDETAILINFO is
                    // sent empty.
                    TemplateData templateData = new TemplateData();
                    // 业务参数传入
                    templateData.putString("RECEPTOPER", Session.currUserVO.userId);// 受理人
                    templateData.putString("BILLSOURCE", "爱装维");// 单据来源

                    templateData.putString("SRCMAINSN", srcMainSn);// 来源主串码
                    templateData.putString("MAINSN", mainSn);// 产生的主串码

                    // 录入信息
                    templateData.putString("RECEPTERTEL", marginalVO.getManagerPhone());// 受理员电话 =社区经理电话
                    templateData.putString("CUSTNAME", marginalVO.getCusName());// 客户名称
                    templateData.putString("IDTYPE", "IDCard");// 证件类型
                    templateData.putString("IDCNO", marginalVO.getCardCode());// 证件号码
                    templateData.putString("CONTACTADDR", marginalVO.getAddress());// 通信地址
                    templateData.putString("CONTACTPHONE", marginalVO.getCusPhone());// 联系电话
                    templateData.putString("BAKCONTACTPHONE", marginalVO.getCusSecondPhone());// 联系电话2
                    templateData.putString("BUSINESSTYPE", "IDB_SVR_SELL_AVR");// 修复故障单商品-专业 IDB_SVR_SELL_AVR
                    templateData.putString("SPECIALTY", smallTypeValueStr);// 专业:小类
                    templateData.putString("CLOGCODE", clogCodeET.getText().toString());// 集团代码
                    templateData.putString("REMARK", marginalVO.getRemark());// 备注
                    templateData.putString("MANAGERNO", managerNoText.getText().toString());// 社区经理编号

                    templateData.putString("PREDETAILINFO", "");

                    new MarginalManagerAsyTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //取消登记返回
            case R.id.bill_marginal_cancel_btn_sellsvr:
                finish();
                break;
        }

    }

    /**
     * 照片
     */
    public void camera() {

        // The upload phone prefers the session user's mobile; when that is null or empty, the
        // device subscriber id from TelephonyManager is used instead.
        String UploadPhone = Session.currUserVO.mobilePhone;// 电话号码
        if (UploadPhone == null || "".equals(UploadPhone)) {
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            UploadPhone = manager.getSubscriberId();// IMSI号
        }

        // The camera screen receives the serial as MainSn together with a fixed action type and
        // caption.
        Intent intent = new Intent(this, Camera.class); // 跳转到照相
        intent.putExtra("MainSn", mainSn);
        intent.putExtra("actionType", "MOA_PHOTO");
        intent.putExtra("dealInfo", "拍照上传");
        intent.putExtra("UploadPhone", UploadPhone);
        startActivity(intent);
    }

    /**
     * 语音 音频工具类
     */
    private void video() {
        // The audio screen receives only the serial.
        Intent intent = new Intent(this, Audio.class);
        intent.putExtra("MainSn", mainSn);
        startActivity(intent);
    }

    /**
     * 登记
     */
    private class MarginalManagerAsyTask extends CommonBaseAsyTask {

        private TemplateData data = null;

        public MarginalManagerAsyTask(TemplateData templateData,
                                      Activity activity) {
            this.data = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the prepared data under the session user id to marginal_bill_register, with
            // CommonWsResponseParser parsing the reply.
            BaseWsResponse ret = null;
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(
                    data, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            ret = caller.invoke("marginal_bill_register");
            return ret;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is success, and the dialog's button closes the screen. Any other status
            // shows the server's message, or a default text when that key is absent. A null
            // response gets its own warning.
            if (resultResponse != null) {
                String message = null;
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(activity, "系统提示",
                            "受理操作成功！", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CusFaultSellAvrActivity.this.finish();
                                }
                            });
                } else {
                    if (resultResponse.getHashMap().get("message") != null) {
                        message = (String) resultResponse.getHashMap().get("message");
                    } else {
                        message = "受理失败，请重试！";
                    }
                    DialogUtil.displayWarning(activity, "系统提示", message, false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "受理失败，响应对象为空！", false, null);
            }
        }
    }

    /**
     * 获取业务小类
     */
    private class GetMarginalbusinessTpye extends CommonBaseAsyTask {

        public GetMarginalbusinessTpye(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Requests the IDB_SVR_SELL_AVR dictionary through getItemInfo; the success branch
            // below reads the items from "itemInfoList".
            BaseWsResponse ret = null;
            TemplateData data = new TemplateData();
            data.putString("DictionaryCode", "IDB_SVR_SELL_AVR");
            WsCaller<GetItemInfoParser> caller = new WsCaller<GetItemInfoParser>(
                    data, Session.currUserVO.userId, new GetItemInfoParser());

            ret = caller.invoke("getItemInfo");
            return ret;
        }

        /**
         * Overridden with an empty body, so the base class's pre-execute step does not run for
         * this lookup.
         */
        @Override
        protected void onPreExecute() {

        }

        /**
         * Passes the result straight to showView without calling the base onPostExecute.
         */
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            showView(resultResponse);
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            if (resultResponse != null) {
                String message = null;
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // Replaces itemVOList with the list from the response before any rows are
                    // built.
                    itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");

                    //动态添加业务小类 checkBox
                    ItemInfoVO vo = null;
                    // Each item becomes one row holding one checkbox, labelled with the item value
                    // and tagged with the item code. The same checkbox goes into checkBoxList in
                    // the same order, which is where submit reads it.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        vo = itemVOList.get(i);

                        TableRow tableRow = new TableRow(activity);

                        CheckBox checkBox = new CheckBox(activity);
                        checkBoxList.add(checkBox);

                        checkBox.setText(vo.getItemValue());
                        checkBox.setTag(vo.getItemCode());//保存商品小类编码
                        tableRow.addView(checkBox);
                        tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    }

                } else {
                    // On failure the screen shows the server message, or a hint naming the
                    // dictionary code when no message is present.
                    if (resultResponse.getHashMap().get("message") != null) {
                        message = (String) resultResponse.getHashMap().get("message");
                    } else {
                        message = "业务小类查询失败，请查看字典‘IDB_SVR_SELL_AVR’是否正确";
                    }
                    DialogUtil.displayWarning(activity, "系统提示", message, false, null);
                }
            } else {
                // A null lookup response shows the same warning text that registration uses for a
                // null response.
                DialogUtil.displayWarning(activity, "系统提示", "受理失败，响应对象为空！", false, null);
            }
        }

    }

}
