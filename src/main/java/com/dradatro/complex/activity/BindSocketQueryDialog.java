/*
 * Shows a query form for broadband bound-socket records, with an account field that can be
 * prefilled from dataMap's "userAcct" and a spinner of two region types. An empty account shows a
 * warning whose button reopens the form. Otherwise the account and region key are packed into a
 * TemplateData and QueryBindSocketAsyncTask runs in the background. That task calls the service
 * through WsCaller with GetBindSocketParser, then opens BindSocketShowActivity with the returned
 * list or shows a warning. The userAcct field is shared between the click handler and the task,
 * and the task clears it once a result arrives.
 */
package com.dradatro.complex.activity;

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
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetBindSocketParser;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindSocketQueryDialog implements IAlterDialog {


    private View dialogView;
    private TemplateData templateData;
    private List<BindSocketVO> bindSocketVOList;
    /**
     * Written by the prefill and the Query click, and reset to "" when the task's result is shown.
     */
    private String userAcct = "";

    @Override
    public void showAlterDialog(final Activity context, String actionID, HashMap<String, String> dataMap) {
        // 创建查询窗口
        final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_bindsocket_query, 0);
        formDialog.setTitle(context.getString(R.string.complex_bindsocket));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final Spinner queryTypeSP = (Spinner) dialogView.findViewById(R.id.complex_bindSocket_type$value_query);
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.complex_bindSocket_userAcct$value_query);
        // dataMap is optional, and a missing "userAcct" key leaves the field empty.
        if (dataMap != null) {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                userAcctET.setText(userAcct);
            }
        }
        // The key is sent as Type and the value is what the spinner displays.
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
        queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
        // Constructed only for its effect on queryTypeSP; the object itself is not kept.
        new SpinnerCreater<KeyValue<String, String>>(context, queryTypeSP, queryTypeList);

        // 确认按钮
        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAcct = userAcctET.getText().toString();
                // TextUtils.isEmpty is true for both null and "", so either blocks the query.
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            formDialog.show();
                        }
                    });
                    // Returns so that no request is built while the warning is showing.
                    return;
                }
                templateData = new TemplateData();
                templateData.putString("IfID", "QRY_BindSocketInfo");
                templateData.putString("IfType", "1");
                // The selected item is one of the KeyValue entries above, so choosing 乌鲁木齐 sends
                // Type "8010002".
                templateData.putString("Type", ((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey());
                templateData.putString("UserAcct", userAcct);

                new QueryBindSocketAsyncTask(context, templateData).execute();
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

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Cleared before any branch runs, so it is reset whether the query succeeded or
            // failed.
            userAcct = "";
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                // Logs the fault code and description before showing the generic message.
                Log.e("bind", resultResponse.getFaultCode());
                Log.e("bindmessage", resultResponse.getFaultDesc());
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // The parser reports success as "status" equal to "0".
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    bindSocketVOList = (List<BindSocketVO>) resultResponse.getHashMap().get("bindSocketVOList");
                    // A null or empty list shows a warning instead of opening an empty list
                    // screen.
                    if (bindSocketVOList != null && bindSocketVOList.size() > 0) {
                        Intent intent = new Intent(activity, BindSocketShowActivity.class);
                        // The cast selects the Serializable overload of putExtra, so the list's
                        // runtime class must be Serializable.
                        intent.putExtra("bindSocketVOList", (Serializable) bindSocketVOList);
                        activity.startActivity(intent);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带绑定端口记录！" + resultResponse.getHashMap().get("message"), false, null);
                    }

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... arglg) {

            // The IfID in the payload and the operation name passed to invoke are different
            // strings; both are sent.
            BaseWsResponse resultResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new GetBindSocketParser()).invoke("aaa_qryBindSocketInfo");

            return resultResponse;
        }
    }
}
