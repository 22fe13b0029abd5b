/*
 * Shows a dialog form for one user and sends one of two requests to a web service: a query of the
 * user's internet access mode, or a change request. The user info field is prefilled from the
 * snCode entry of dataMap, and the two spinners supply the client type key and the user info type
 * key. Both buttons run the same checks and build the same CX_01 template with a fresh UUID as
 * CmdID. The query button then starts queryWanTypeAsync, and the change button starts
 * BridgeToRoutAsync. The UUID is also kept in the shared cmdId field, and each task's showView
 * accepts a result only if the response's cmdId equals that field, so a newer click makes an older
 * pending response count as failed.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.itms.service.BridgeToRoutParser;
import com.dradatro.itms.service.QueryWanTypeParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BridgeToRoutDialog implements IAlterDialog {

    /**
     * Root view of the dialog layout, kept so the form widgets can be looked up from it.
     */
    private View dialogView;
    /**
     * Last user info text: first the snCode from dataMap, then whatever the field holds when a
     * button passes validation.
     */
    private String snCodeStr = "";
    /**
     * CmdID of the most recent request; both tasks' showView read it to match a response to the
     * request that is current now.
     */
    private String cmdId;
    /**
     * Template of the most recent request; each task also keeps its own reference to the template
     * it was started with.
     */
    private TemplateData templateData;

    /**
     * Builds the form, wires both request buttons and shows the dialog; nothing is sent until a
     * button is pressed.
     */
    @Override
    public void showAlterDialog(final Activity context, String loginName,
            HashMap<String, String> dataMap) {
        CustomDialog formDialog = new CustomDialog(context, R.layout.itms_bridgeconfig_query, 0);
        formDialog.setTitle(context.getString(R.string.bridge_to_rout));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.bridge_to_rout_userInfo_et);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.bridge_to_rout_userInfoType);
        final Spinner clientTypeSP = (Spinner) dialogView.findViewById(R.id.bridge_to_rout_clientType);
        // A null dataMap or a missing snCode leaves the field empty, and the user must then type
        // the info before either button will send anything.
        if ( null != dataMap ) {
            snCodeStr = dataMap.get("snCode");
            if ( null != snCodeStr ) {
                paramuserInfoET.setText(snCodeStr);
            }
        }
        // The spinner keys are the values sent as UserInfoType, 1 or 2; the labels are only shown.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        new SpinnerCreater<String>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
        // Only one client type, key 3, is offered, so ClientType is always sent as 3.
        List<KeyValue<String, String>> clientTypeList = new ArrayList<KeyValue<String, String>>();
        clientTypeList.add(new KeyValue<String, String>("3", "综调"));
        new SpinnerCreater<String>(context, clientTypeSP, clientTypeList);


        // The query button is built in code rather than taken from the layout, and addButton below
        // attaches it to the dialog.
        Button selectWanTypeBtn = new Button(context);
        selectWanTypeBtn.setText("查询上网方式");
        selectWanTypeBtn.setTextColor(Color.WHITE);
        selectWanTypeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        selectWanTypeBtn.setBackgroundResource(GlobalInfo.getResourceId("blue_button", "drawable"));
        selectWanTypeBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {  
                
                // Checks run in order: client type, then user info type, then user info text; the
                // first empty one shows a warning and nothing is sent.
                String ctype = ((KeyValue<String, String>) clientTypeSP.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(ctype)) {
                    DialogUtil.displayWarning(context, "系统信息", "客户端类型不能为空！", false, null);
                } else {
                    String uinfo = ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(uinfo)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户信息类型不能为空！", false, null);
                    } else {
                        // The field text is copied into the shared snCodeStr, so it holds what was
                        // actually sent.
                        snCodeStr = paramuserInfoET.getText().toString();
                        if (TextUtils.isEmpty(snCodeStr)) {
                            DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！",
                                    false, null);
                        } else {
                            // A new UUID for each request; storing it in cmdId is what lets
                            // showView reject responses to earlier requests.
                            cmdId = UUID.randomUUID().toString();
                            templateData = new TemplateData();
                            templateData.putString("CmdType", "CX_01");
                            templateData.putString("ClientType", ctype);
                            templateData.putString("UserInfoType",uinfo);
                            templateData.putString("UserInfo", snCodeStr);
                            templateData.putString("CmdID", cmdId);

                            // The query and the change request send identical templates; only the
                            // invoked operation and the parser differ.
                            new queryWanTypeAsync(context, templateData).execute();
                        }
                    }
                }
            
            }
            
        });
        formDialog.addButton(selectWanTypeBtn);
        
        formDialog.setPositiveButton("修改", new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String ctype = ((KeyValue<String, String>) clientTypeSP.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(ctype)) {
                    DialogUtil.displayWarning(context, "系统信息", "客户端类型不能为空！", false, null);
                } else {
                    String uinfo = ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(uinfo)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户信息类型不能为空！", false, null);
                    } else {
                        snCodeStr = paramuserInfoET.getText().toString();
                        if (TextUtils.isEmpty(snCodeStr)) {
                            DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！",
                                    false, null);
                        } else {
                            cmdId = UUID.randomUUID().toString();
                            templateData = new TemplateData();
                            templateData.putString("CmdType", "CX_01");
                            templateData.putString("ClientType", ctype);
                            templateData.putString("UserInfoType",uinfo);
                            templateData.putString("UserInfo", snCodeStr);
                            templateData.putString("CmdID", cmdId);

                            new BridgeToRoutAsync(context, templateData).execute();
                        }
                    }
                }               
            
            }
            
        });
        formDialog.setNegativeButton("取消", new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
            
        });
  
        formDialog.show();
        
    }

    /***
     * 
     * 描 述： 用户桥接路由
     */
    private class BridgeToRoutAsync extends CommonBaseAsyTask {

        /**
         * Template captured at click time, so the request matches that click even if the outer
         * field is later replaced.
         */
        private TemplateData templateData;

        public BridgeToRoutAsync(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only this task sets a loading text; the query task keeps whatever the base task
            // shows by default.
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A non-empty fault code means the call itself failed and shows a generic string
            // resource; only otherwise is the parsed map read.
            if ((resultResponse.getFaultCode() != null)
                    && !"".equals(resultResponse.getFaultCode())) {
                int failMessageId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources()
                        .getString(failMessageId), false, null);
            } else if("1".equals(resultResponse.getHashMap().get("status"))){
                if(cmdId.equals(resultResponse.getHashMap().get("cmdId")))
                    DialogUtil.displayWarning(activity, "系统提示","修改成功！" + resultResponse.getHashMap().get("message") , false,null);
                else
                    DialogUtil.displayWarning(activity, "系统提示","修改失败！" + resultResponse.getHashMap().get("message"), false, null);
                
            } else {
                    DialogUtil.displayWarning(activity, "系统提示","修改失败！" + resultResponse.getHashMap().get("message"), false,null);               
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the template under the current session's login name to the BridgeToRout
            // operation, with BridgeToRoutParser as the reply parser.
            BaseWsResponse response = new WsCaller<BridgeToRoutDialog>(
                    templateData, Session.currUserVO.loginName, new BridgeToRoutParser())
                    .invoke("BridgeToRout");
            return response;
        }
    }
    
    /***
     * 
     * 描 述： 查询上网方式
     */
    private class queryWanTypeAsync extends CommonBaseAsyTask {

        /**
         * Template captured when the query button was pressed.
         */
        private TemplateData templateData;
        public queryWanTypeAsync(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Same fault-code check as the change request; the query reports success through
            // RstCode 0 and its text through RstMsg, instead of status and message.
            if ((resultResponse.getFaultCode() != null)
                    && !"".equals(resultResponse.getFaultCode())) {
                int failMessageId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources()
                        .getString(failMessageId), false, null);
            } else if("0".equals(resultResponse.getHashMap().get("RstCode"))){
                // A response to an older request, whose cmdId no longer matches, is reported as a
                // failure with its RstMsg.
                if(cmdId.equals(resultResponse.getHashMap().get("cmdId"))){
                    String wanType = null;
                    // WanType must be a decimal string, else Integer.valueOf throws. Codes 1 to 4
                    // pick a label; for example, 2 selects the second one. Any other code leaves
                    // wanType null, so the message ends in the text null.
                    switch (Integer.valueOf((String) resultResponse.getHashMap().get("WanType"))){
                    case 1:
                        wanType = "桥接";
                        break;
                    case 2:
                        wanType = "路由";
                        break;
                    case 3:
                        wanType = "静态";
                        break;
                    case 4:
                        wanType = "DHCP";
                        break;
                    }
                    DialogUtil.displayWarning(activity, "系统提示","查询成功！" + "该用户的上网方式为：" + wanType , false,null);
                }
                else
                    DialogUtil.displayWarning(activity, "系统提示","查询失败！" + resultResponse.getHashMap().get("RstMsg"), false, null);
                
            } else {
                    DialogUtil.displayWarning(activity, "系统提示","查询失败！" + resultResponse.getHashMap().get("RstMsg"), false,null);               
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the template under the current session's login name to the queryWanType
            // operation, with QueryWanTypeParser as the reply parser.
            BaseWsResponse response = new WsCaller<BridgeToRoutDialog>(
                    templateData, Session.currUserVO.loginName, new QueryWanTypeParser())
                    .invoke("queryWanType");
            return response;
        }
    }

}
