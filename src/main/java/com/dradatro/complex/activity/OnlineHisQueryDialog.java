/*
 * Shows a form dialog for querying a broadband account's online history over a date range, and
 * opens OnlineHisShowActivity with the returned records when any come back. showAlterDialog fills
 * the form: it prefills the account from dataMap and loads the type spinner. On the query button
 * it validates the inputs, packs them into a TemplateData and starts QueryLineAsyncTask. That task
 * calls the aaa_queryOnlineHis web service, and its showView method turns the response into a
 * warning or the list screen. The userAcct, templateData and onlineHisVOList fields are shared
 * between the click handler and the task.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetOnlineHisParser;
import com.dradatro.complex.vo.OnlineHisVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 宽带上网记录查询
 * 
 */
public class OnlineHisQueryDialog implements IAlterDialog {

    private View dialogView;
    /**
     * Holds the account read at query time; showView resets it to an empty string at the start of
     * handling every response, whatever the outcome.
     */
    private String userAcct = "";
    private int pos = 0;
    /**
     * Rebuilt on each query click and also handed to the task, which keeps its own reference.
     */
    private TemplateData templateData;
    private List<OnlineHisVO> onlineHisVOList;
    private String nativeCode = "";

    public void showAlterDialog(final Activity context, String loginName,
            HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context,
                R.layout.complex_onlinehis_query, 0);
        formDialog.setTitle(context.getString(R.string.complex_onlineHis));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final Spinner queryTypeSP = (Spinner) dialogView
                .findViewById(R.id.complex_onlineHis_type$value_query);
        final EditText userAcctET = (EditText) dialogView
                .findViewById(R.id.complex_onlineHis_userAcct$value_query);
        final EditText startTimeET = (EditText) dialogView
                .findViewById(R.id.complex_onlineHis_startTime_query);
        final EditText endTimeET = (EditText) dialogView
                .findViewById(R.id.complex_onlineHis_endTime_query);

        // 初始化时间控件
        DateTimeDialog dateTimeDialog1 = new DateTimeDialog(context,
                startTimeET, "yyyy-MM-dd");
        DateTimeDialog dateTimeDialog2 = new DateTimeDialog(context, endTimeET,
                "yyyy-MM-dd");

        // If dataMap has no userAcct entry, the field becomes null and the edit text keeps its
        // layout default until the next query click reads it.
        if (dataMap != null) {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                userAcctET.setText(userAcct);
            }
        }
        // 查询类型选择框
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        // Two fixed entries; the key of the selected entry, not its label, is sent as the Type
        // parameter.
        queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
        queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
        // The query step casts getSelectedItem() back to KeyValue, so the spinner has to be filled
        // with these list objects.
        SpinnerCreater<KeyValue<String, String>> queryTypeSC = new SpinnerCreater<KeyValue<String, String>>(
                context, queryTypeSP, queryTypeList);

        formDialog.setPositiveButton(context.getString(R.string.query),
                new View.OnClickListener() {

                    public void onClick(View v) {
                        try {
                            userAcct = userAcctET.getText().toString();
                            String startTime = startTimeET.getText().toString();
                            String endTime = endTimeET.getText().toString();

                            // 1.宽带账号、开始时间、结束时间非空校验
                            if (TextUtils.isEmpty(userAcct)) {
                                // The warning's button handler calls formDialog.show() again, so
                                // the user returns to the form with the typed values; the return
                                // stops before any parsing or network call.
                                DialogUtil.displayWarning(context, "系统信息",
                                        "宽带账号不能为空！", false,
                                        new View.OnClickListener() {

                                            public void onClick(View v) {
                                                formDialog.show();
                                            }
                                        });
                                return;
                            }
                            if (TextUtils.isEmpty(startTime)
                                    || TextUtils.isEmpty(endTime)) {
                                // Either date being empty stops the query in the same way.
                                DialogUtil.displayWarning(context, "系统信息",
                                        "开始时间和结束时间不能为空！", false,
                                        new View.OnClickListener() {

                                            public void onClick(View v) {
                                                formDialog.show();
                                            }
                                        });
                                return;
                            }
                            // 2.开始、结束时间比较
                            SimpleDateFormat sd = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            // Uses the same yyyy-MM-dd pattern the date pickers were built with.
                            // Text that does not parse throws ParseException, which the catch
                            // below only logs, so the click ends with no warning and no query.
                            Date startDate = sd.parse(startTime);
                            Date endDate = sd.parse(endTime);
                            // after() is false for equal dates, so a one-day range with the same
                            // start and end passes; only a start strictly later than the end is
                            // rejected.
                            if (startDate.after(endDate)) { // 开始时间在结束时间之后
                                DialogUtil.displayWarning(context, "系统信息",
                                        "开始时间不能在结束时间之后！", false,
                                        new View.OnClickListener() {

                                            public void onClick(View v) {
                                                formDialog.show();
                                            }
                                        });
                                return;
                            }

                            // 3.参数封装
                            templateData = new TemplateData();
                            // The dates go into the request as the entered strings, not as the
                            // parsed Date objects.
                            templateData.putString("IfID", "QRY_OnlineHis");
                            templateData.putString("IfType", "1");
                            templateData.putString("Type", ((KeyValue<String, String>) queryTypeSP
                                    .getSelectedItem()).getKey());
                            templateData.putString("UserAcct", userAcct);
                            templateData.putString("StartTime", startTime);
                            templateData.putString("EndTime", endTime);

                            // 用AsyncTask在后台发送参数
                            new QueryLineAsyncTask(context, templateData)
                                    .execute();

                        } catch (ParseException e1) {
                            // The date parse is the only checked exception here; its stack trace
                            // is printed and nothing else happens.
                            e1.printStackTrace();
                        }

                    }
                });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            public void onClick(View v) {
            }
        });
        formDialog.show();
    }

    /**
     * Runs the query in the CommonBaseAsyTask flow: onPreExecute labels the progress dialog,
     * service makes the web-service call and returns its BaseWsResponse, and showView turns a
     * response into a screen or a warning. activity and proDialog are inherited fields.
     */
    private class QueryLineAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        /**
         * The activity is stored in the inherited field so that showView can start screens and
         * show warnings on it.
         */
        public QueryLineAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = null;
            // The login name comes from Session.currUserVO, not from the loginName passed to
            // showAlterDialog; GetOnlineHisParser produces the hash map that showView reads.
            WsCaller wc = new WsCaller(templateData,
                    Session.currUserVO.loginName, new GetOnlineHisParser());
            response = wc.invoke("aaa_queryOnlineHis");
            return response;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse resultResponse) {
            userAcct = "";
            // A null or empty fault code means the call itself succeeded, and the business result
            // is then read from status. Any other fault code shows a fixed resource message
            // instead of the server text.
            if (resultResponse.getFaultCode() == null
                    || "".equals(resultResponse.getFaultCode())) {
                Object status = resultResponse.getHashMap().get(
                        "status");
                // Only the string 0 counts as success; any other status, including a missing one,
                // shows a query-failed warning followed by the server message.
                if ("0".equals(status)) {
                    onlineHisVOList = (List<OnlineHisVO>) resultResponse
                            .getHashMap().get("onlineHisVOList");
                    // A null or empty list is not treated as a failure: it shows a no-records
                    // warning with the server message appended. The list screen opens only when at
                    // least one record exists.
                    if (onlineHisVOList != null && onlineHisVOList.size() > 0) {
                        Intent intent = new Intent(activity,
                                OnlineHisShowActivity.class);
                        // The list goes into the Intent under onlineHisVOList, the key
                        // OnlineHisShowActivity reads, and the cast requires the list object to be
                        // serializable at runtime.
                        intent.putExtra("onlineHisVOList",
                                (Serializable) onlineHisVOList);
                        activity.startActivity(intent);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "当前没有宽带上网记录！"
                                        + resultResponse.getHashMap().get(
                                                "message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                            + resultResponse.getHashMap().get("message"), false,
                            null);
                    return;
                }
            } else {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息",
                        activity.getResources().getString(message), false, null);
                return;
            }
        }
    }
}
