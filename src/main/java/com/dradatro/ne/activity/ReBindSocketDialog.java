/*
 * Queries the broadband port-binding records for an account and passes them to
 * ReBindSocketShowActivity. showAlterDialog builds a form with a query-type spinner and an account
 * field. Its query button builds a QRY_BindSocketInfo request and starts QueryBindSocketAsyncTask,
 * which calls aaa_qryBindSocketInfo. A non-empty result list goes to the next screen as a
 * Serializable extra together with the account; every other outcome ends in a warning dialog.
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
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 端口重绑定查询对话框
 */
public class ReBindSocketDialog implements IAlterDialog {

    private TemplateData templateData;
    private View dialogView;
    /**
     * Set from the caller's map and again from the field on each query click; the task reads it
     * when the result arrives and passes it to the next screen.
     */
    private String userAcct = "";
    /**
     * Holds the most recent result list; each successful response overwrites it.
     */
    private List<BindSocketVO> bindSocketVOList;

    @Override
    public void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_portrebind_query, 0);
        formDialog.setTitle("端口重绑定");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final Spinner queryTypeSP = (Spinner) dialogView.findViewById(R.id.reBindSocket_type$value_query);
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.reBindSocket_userAcct$value_query);
        if (null != dataMap) {
            // No fallback key is tried, so a missing userAcct leaves the field blank and this
            // field null until the next click.
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                userAcctET.setText(userAcct);
            }
        }

        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();

        // Only the order of the two entries depends on whether the user's local-network ID matches
        // this fixed ID, with case ignored; both keys are always offered.
        if ("4E1212F7F7927D92E040E08783B44381".equalsIgnoreCase(Session.currUserVO.nativeNetId)) {
            queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
            queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
        } else {
            queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
            queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
        }

        // The constructor is called only for its effect on queryTypeSP; the created object is not
        // kept.
        new SpinnerCreater<KeyValue<String, String>>(context, queryTypeSP, queryTypeList);

        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                userAcct = userAcctET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    // The warning's click handler shows the form again so the user can correct the
                    // empty account.
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            formDialog.show();
                        }
                    });
                } else {
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_BindSocketInfo");
                    templateData.putString("IfType", "1");
                    // The key of the selected entry, 8010001 or 8010002, is sent as Type; the cast
                    // relies on the spinner holding the KeyValue items built above.
                    templateData.putString("Type", ((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey());
                    templateData.putString("UserAcct", userAcct);
                    new QueryBindSocketAsyncTask(context, templateData).execute();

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

    /**
     * Runs the binding query and either opens the result screen or shows a warning; it keeps its
     * own templateData, separate from the outer field.
     */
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

            if (resultResponse.getFaultCode() == null
                    || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    bindSocketVOList = (List<BindSocketVO>) resultResponse.getHashMap().get("bindSocketVOList");
                    if (bindSocketVOList != null && bindSocketVOList.size() > 0) {

                        Intent intent = new Intent(activity, ReBindSocketShowActivity.class);
                        // The cast requires the list object in the response map to implement
                        // Serializable; userAcct here is the outer field as last read from the
                        // form.
                        intent.putExtra("bindSocketVOList", (Serializable) bindSocketVOList);
                        intent.putExtra("userAcct", userAcct);
                        activity.startActivity(intent);
                    } else {

                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带绑定端口记录！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {

                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                // The fault code and description are only logged; the user sees the fixed resource
                // message instead.
                Log.e("bind", resultResponse.getFaultCode());
                Log.e("bindmessage", resultResponse.getFaultDesc());
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the request under the current login name with GetBindSocketParser; showView
            // reads status, message and bindSocketVOList from the response map.
            BaseWsResponse response = null;
            WsCaller<BindSocketVO> wsCaller = new WsCaller<BindSocketVO>(templateData, Session.currUserVO.loginName,
                    new GetBindSocketParser());
            response = wsCaller.invoke("aaa_qryBindSocketInfo");
            return response;
        }
    }

}
