/*
 * Shows a form for resetting a broadband account password. The user enters an account, prefilled
 * from the caller's data, and picks a service type, and the reset button builds an OPT_ChgAcctPwd
 * request that PwdChgAsyTask runs. QueryBindSocketAsyncTask is a separate background task that
 * calls the "aaa_qryBindSocketInfo" service. When bound-port records come back, it opens
 * ReBindSocketShowActivity with them and with the account held in userAcct. The userAcct field
 * links the form and that task, since the task reads whatever account the form stored last.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetBindSocketParser;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.PwdChgAsyTask;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PwdChgDialog implements IAlterDialog {

    private View                 dialogView;
    /**
     * Filled from the bind-socket query response and handed to the next screen as an intent extra.
     */
    private List<BindSocketVO>   bindSocketVOList;

    /**
     * Account shown in and last read from the form; it is also sent as the "userAcct" extra.
     */
    private String               userAcct  = "";
    private TemplateData         templateData;

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_pwdchg_query, 0);
        formDialog.setTitle("宽带账号密码复位");

        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final Spinner queryTypeSP = (Spinner) dialogView.findViewById(R.id.type$value_query);
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.userAcct$value_query);
        if (dataMap != null) {
            // Falls back to clogCode when userAcct is null or empty: {userAcct:"", clogCode:"X"}
            // puts X in the field. If neither key exists the value is null and the field stays
            // blank.
            userAcct = TextUtils.isEmpty(dataMap.get("userAcct")) ? dataMap.get("clogCode") : dataMap.get("userAcct");
            if (userAcct != null) {
                userAcctET.setText(userAcct);
            }
        }
        // Keys "1" to "3" are sent as ServiceType, and the labels are what the spinner shows.
        List<KeyValue<String, String>> typeist = new ArrayList<KeyValue<String, String>>();
        typeist.add(new KeyValue<String, String>("1", "宽带PPPoE"));
        typeist.add(new KeyValue<String, String>("2", "无线宽带"));
        typeist.add(new KeyValue<String, String>("3", "高校宽带"));
        new SpinnerCreater<String>(context, queryTypeSP, typeist);

        formDialog.setPositiveButton("密码复位", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each click starts as not closable; only the branch that sends the request sets
                // close back to true, so either warning leaves it false.
                formDialog.close = false;
                userAcct = userAcctET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, null);
                } else {
                    // Unchecked cast of the selected spinner item; its key is the ServiceType
                    // code, and an empty key stops the request with a warning.
                    final String type = ((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(type)) {
                        DialogUtil.displayWarning(context, "系统信息", "业务类型不能为空！", false, null);
                    } else {
                        formDialog.close = true;
                        templateData = new TemplateData();
                        // Fixed interface ID and interface type; together with the account and
                        // service type they form the whole reset request.
                        templateData.putString("IfID", "OPT_ChgAcctPwd");
                        templateData.putString("IfType", "2");
                        templateData.putString("UserAcct", userAcct);
                        templateData.putString("ServiceType", type);
                        PwdChgAsyTask task = new PwdChgAsyTask(context, templateData);
                        task.execute();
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

    private class QueryBindSocketAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public QueryBindSocketAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code is logged with its description and replaced by a generic
            // string resource. Otherwise, status "0" with at least one record opens the display
            // screen. Status "0" with no records, or any other status, shows the server's
            // "message".
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    bindSocketVOList = (List<BindSocketVO>) resultResponse.getHashMap().get("bindSocketVOList");
                    if (bindSocketVOList != null && bindSocketVOList.size() > 0) {
                        Intent intent = new Intent(activity, ReBindSocketShowActivity.class);
                        // The list is cast to Serializable for the extra, and the receiver reads
                        // it under "bindSocketVOList".
                        intent.putExtra("bindSocketVOList", (Serializable) bindSocketVOList);
                        intent.putExtra("userAcct", userAcct);
                        activity.startActivity(intent);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带绑定端口记录！"
                            + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"),
                        false, null);
                }
            } else {
                Log.e("bind", resultResponse.getFaultCode());
                Log.e("bindmessage", resultResponse.getFaultDesc());
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Runs in the background under the session user's login name; GetBindSocketParser
            // turns the reply into the map that showView reads.
            BaseWsResponse response = new WsCaller<GetBindSocketParser>(templateData,
                Session.currUserVO.loginName, new GetBindSocketParser()).invoke("aaa_qryBindSocketInfo");
            return response;
        }

    }

}
