/*
 * Builds an end-to-end test dialog where the user picks a service type, an access type and a local
 * network and enters an account prefilled from dataMap's "userAcct". On "端到端测试" it sends a
 * QRY_IPNetEndToEndTest request through DddTestAsyncTask. When the response status is "0", the
 * parsed DddTestVo goes as the "dddTestVo" extra to DddTestDian for test flag "AD" or to
 * DddTestGuang for "FTTH". The inner task reads the outer context and dddTestVo fields, so
 * showAlterDialog must run before the task.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.DddTestInfoParser;
import com.dradatro.ne.vo.DddTestVo;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DddTestDialog implements IAlterDialog {

    private View         dialogView;
    private TemplateData templateData;
    private String       userAcct;                        // 上网帐号
    private String       ytype    = "";                   // 业务类型
    private String       itype    = "";                   // 接入方式
    /**
     * Set only by the local-network spinner's listener; it stays empty until that listener fires,
     * and the request is not sent while it is empty.
     */
    private String       regionCode    = "";              // 地市编码
    private CustomDialog formDialog;
    private EditText     textuserAcct;                    // 上网帐号
    private TextView     uinfo;                           // 上网帐号
    private Spinner      ytypeSp;                         // 业务类型
    private Spinner      inSp;                            // 接入方式
    private Spinner      areaSp;                            // 地市编码
    private TextView     insptv;
    private TextView     ysptv;
    private TextView     asptv;
    /**
     * Last parsed result, written by the task's showView and read by resultShow.
     */
    private DddTestVo    dddTestVo;
    /**
     * Kept as a field because resultShow starts its activities from this outer context rather than
     * from the task's activity.
     */
    private Activity     context;

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
        this.context = context;
        formDialog = new CustomDialog(context, R.layout.ne_dddtest_query, 0);
        formDialog.setTitle("端到端测试修复");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        textuserAcct = (EditText) dialogView.findViewById(R.id.ne_uinfo_ET);
        uinfo = (TextView) dialogView.findViewById(R.id.ne_uinfo);
        ysptv = (TextView) dialogView.findViewById(R.id.ne_ytype_tv);
        insptv = (TextView) dialogView.findViewById(R.id.ne_atype);
        asptv = (TextView) dialogView.findViewById(R.id.ne_areacode);

                
        ytypeSp = (Spinner) dialogView.findViewById(R.id.ne_ytype_value_query);
        // Each spinner item is a KeyValue whose key is the code sent to the server and whose value
        // is the label shown; the click handler reads the key back.
        List<KeyValue<String, String>> paramytypeList = new ArrayList<KeyValue<String, String>>();
        paramytypeList.add(new KeyValue<String, String>("1", "宽带"));
        paramytypeList.add(new KeyValue<String, String>("2", "固话"));
        paramytypeList.add(new KeyValue<String, String>("3", "ITV"));
        new SpinnerCreater<String>(context, ytypeSp, paramytypeList);
        inSp = (Spinner) dialogView.findViewById(R.id.ne_atype_SP);
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        // FTTH is listed first but carries key "2" and AD key "1", so the codes do not follow list
        // position.
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "FTTH"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "AD"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "EPON+AD"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "EPON+LAN"));

        new SpinnerCreater<String>(context, inSp, paramuserInfoTypeList);

        final Contans c = new Contans();
        ArrayAdapter<String> adapter3 = c.initAreaCode(context);
        areaSp = (Spinner) dialogView.findViewById(R.id.areacode_SP);
        areaSp.setAdapter(adapter3);
        areaSp.setPrompt("请选择本地网");
        areaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The selected position is mapped to an area code by the same Contans instance
                // that built the adapter, so the adapter's order and this lookup must stay
                // aligned.
                regionCode = c.getAreaCodeBySelectedIndex(context,arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        
        if (dataMap != null) {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                textuserAcct.setText(userAcct);
            }
        }

        ytypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });


        // 正按钮
        formDialog.setPositiveButton("端到端测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formDialog.close = false;
                // Both spinners must have a selection here, since the selected item is cast to
                // KeyValue and its key read directly.
                ytype = (String) ((KeyValue) ytypeSp.getSelectedItem()).getKey();
                itype = (String) ((KeyValue) inSp.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(ytype)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择业务类型！", false, null);
                }
                if (TextUtils.isEmpty(itype)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择接入方式！", false, null);
                }
                // Only a non-empty regionCode lets control reach the account check and the
                // request; close stays false on every path that does not send.
                if (TextUtils.isEmpty(regionCode)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择本地网！", false, null);
                }else{
	                userAcct = textuserAcct.getText().toString();
	                if (TextUtils.isEmpty(userAcct)) {
	                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
	                } else {
		                formDialog.close = true;
		                templateData = new TemplateData();
		                // The same QRY_IPNetEndToEndTest name is sent as IfID and is also the
		                // operation that service invokes; operatorID is a fixed label.
		                templateData.putString("IfID", "QRY_IPNetEndToEndTest");
		                templateData.putString("IfType", "1");
		                templateData.putString("UserAcct", userAcct);
		                templateData.putString("AreaCode", regionCode);
		                templateData.putString("Type", ytype);
		                templateData.putString("UserType", itype);
		                templateData.putString("operatorID", "掌上综调终端-");
		                new DddTestAsyncTask(context, templateData).execute();
	                }
                }

            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    private class DddTestAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public DddTestAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        // 加载开始请求数据前，显示进度条
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("正在进行端到端测试修复...");
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<DddTestVo> caller = new WsCaller<DddTestVo>(templateData, Session.currUserVO.loginName,
                    new DddTestInfoParser());
            // The DddTestInfoParser given to WsCaller shapes the response map whose status and
            // dddTestVo entries showView reads.
            BaseWsResponse response = caller.invoke("QRY_IPNetEndToEndTest");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code shows a fixed string resource; a status other than "0" shows
            // nothing at all.
            if (resultResponse.getFaultCode() != null && (!"".equals(resultResponse.getFaultCode()))) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    dddTestVo = (DddTestVo) resultResponse.getHashMap().get("dddTestVo");
                    String type = dddTestVo.getTestFlag();
                    resultShow(type);
                }
            }
        }

        private void resultShow(String type) {
            // Only the flags "AD" and "FTTH" open a result screen, matched case-sensitively; any
            // other flag ends the run without a message.
            if (type.equals("AD")) {
                Intent intent = new Intent(context, DddTestDian.class);
                intent.putExtra("dddTestVo", dddTestVo);
                context.startActivity(intent);
            }
            if (type.equals("FTTH")) {
                Intent intent = new Intent(context, DddTestGuang.class);
                intent.putExtra("dddTestVo", dddTestVo);
                context.startActivity(intent);
            }
        }
    }

}
