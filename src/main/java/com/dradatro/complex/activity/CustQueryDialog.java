/*
 * Shows a customer-information query form and runs the query in the background. The user picks an
 * account type and, for some types, a local network, then enters an account. The query button
 * checks those inputs and builds a TemplateData request. QueryCustAsyncTask then calls the
 * "crm_queryCustInfo" service through WsCaller with GetCustInfoParser. If the status is "0" and a
 * CustInfoVO comes back, the task opens CustInfoShowActivity. The fields userAcct, nativeCode, pos
 * and custInfoVO are shared by the listeners and the task, and they keep their values between
 * calls on the same instance.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *客户信息查询逻辑处理 
 */
public class CustQueryDialog implements IAlterDialog {

    private TemplateData templateData;

    /**
     * Prefilled from dataMap and overwritten on each query click. It is reset to "" as soon as a
     * response is handled, whatever the outcome.
     */
    private String userAcct = ""; // 用户账号

    private View dialogView;

    // 客户信息结果VO
    private CustInfoVO custInfoVO;

    /**
     * Index into the nativeNetKey array used as the initial area selection. It is not reset in
     * showAlterDialog, so it stays 0 on the first call and keeps its previous value on later calls
     * when nothing matches.
     */
    private int pos = 0;

    /**
     * Written only by the area spinner's selection listener; while it stays empty, the fixed-line
     * and ADSL query path refuses to send.
     */
    private String nativeCode = "";

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_custinfo_query, 0);
        formDialog.setTitle(context.getString(R.string.complex_cust_userInfo));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        // 开户类型
        final Spinner queryTypeSP = (Spinner) dialogView.findViewById(R.id.complex_cust_queryType$value_query);
        // 用户账号
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.complex_cust_userAcct$value_query);

        final TableRow titleTR = (TableRow) dialogView.findViewById(R.id.complex_cust_areaCode$titleTR);
        final TableRow valueTR = (TableRow) dialogView.findViewById(R.id.complex_cust_areaCode$valueTR);
        // 本地网编码
        final Spinner areaCodeSP = (Spinner) dialogView.findViewById(R.id.complex_cust_areaCode$value_query);

        // Only the "userAcct" entry of the passed conditions is used by this dialog.
        if (dataMap != null) {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                userAcctET.setText(userAcct);
            }
        }

        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        // With no break, the last matching index wins if the array holds duplicates.
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                pos = i;
            }
        }

        final Contans c = new Contans();
        ArrayAdapter<String> areaCodeAdapter = c.initAreaCode(context);
        areaCodeSP.setAdapter(areaCodeAdapter);
        areaCodeSP.setSelection(pos);
        areaCodeSP.setPrompt("请选择本地网");
        areaCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
                // Turns the spinner position back into an area code through the same Contans
                // instance that built the adapter.
                nativeCode = c.getAreaCodeBySelectedIndex(context, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Keys are sent as "queryType"; key "1" (CDMA) is the only one that hides the
        // local-network rows.
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        queryTypeList.add(new KeyValue<String, String>("3", "ADSL"));
        queryTypeList.add(new KeyValue<String, String>("2", "固定电话"));
        queryTypeList.add(new KeyValue<String, String>("1", "CDMA"));
        new SpinnerCreater<String>(context, queryTypeSP, queryTypeList);
        queryTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selected = (String) ((KeyValue) queryTypeSP.getSelectedItem()).getKey();
                // The visibility set here is what the query button later checks to pick a
                // validation path. Hiding areaCodeSP is what makes the CDMA path skip the area
                // code.
                if ("1".equals(selected)) {
                    titleTR.setVisibility(View.GONE);
                    valueTR.setVisibility(View.GONE);
                    areaCodeSP.setVisibility(View.GONE);
                } else {
                    titleTR.setVisibility(View.VISIBLE);
                    valueTR.setVisibility(View.VISIBLE);
                    areaCodeSP.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 根据开户类型 查询用户信息
        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAcct = userAcctET.getText().toString();
                String earaCode = "";
                // 固定电话、adsl
                if (areaCodeSP.getVisibility() == View.VISIBLE) {
                    earaCode = nativeCode;
                    if (TextUtils.isEmpty(earaCode)) {
                        // The warning's button calls formDialog.show() again so the user returns
                        // to the form with the entered values.
                        DialogUtil.displayWarning(context, "系统信息", "请选择本地网！", false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                formDialog.show();
                            }
                        });
                    } else if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                formDialog.show();
                            }
                        });
                    } else {
                        // A new request object is built per query. The outer field is replaced,
                        // and the task receives its own reference.
                        templateData = new TemplateData();

                        templateData.putString("IfID", "QRY_CustInfoForAndroid");
                        templateData.putString("IfType", "1");
                        templateData.putString("areaCode", earaCode); // 本地网编号
                        templateData.putString("queryType", (String) ((KeyValue) queryTypeSP.getSelectedItem()).getKey()); // 开户类型
                        templateData.putString("UserAcct", userAcct); // 用户账号

                        new QueryCustAsyncTask(context, templateData).execute();// 根据参数，查询客户信息
                    }
                }
                // cdma
                else {
                    if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                formDialog.show();
                            }
                        });
                    } else {
                        String queryType = (String) ((KeyValue) queryTypeSP.getSelectedItem()).getKey(); // 开户类型

                        templateData = new TemplateData();

                        templateData.putString("IfID", "QRY_CustInfoForAndroid");
                        templateData.putString("IfType", "1");
                        // earaCode is still "" on this path because the area spinner is hidden for
                        // CDMA.
                        templateData.putString("areaCode", earaCode); // 本地网编号
                        templateData.putString("queryType", (String) ((KeyValue) queryTypeSP.getSelectedItem()).getKey()); // 开户类型
                        templateData.putString("UserAcct", userAcct); // 用户账号

                        new QueryCustAsyncTask(context, templateData).execute();// 根据参数，查询客户信息
                    }
                }

            }
        });

        // The cancel listener adds no behaviour of its own.
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    /**
     * 查询客户信息异步线程
     * 
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {

        /** 发送到服务器的数据 */
        private TemplateData templateData;

        /**
         * `activity` is a field inherited from CommonBaseAsyTask and is used by showView for
         * dialogs and navigation.
         */
        public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // proDialog comes from the base class and is available here only after
            // super.onPreExecute() has run.
            proDialog.setLoadingName("系统正在查询用户信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            userAcct = ""; // 清空APP端的用户账号

            // A non-empty fault code is treated as a transport or service error. Only when there
            // is none is the "status" value from the parsed map checked, with "0" meaning success.
            if (!(resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode()))) {
                int message = R.string.tip_cust_detail_fail_message;

                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Stored in the outer field, so the last result stays on the dialog object after
                // the activity is started.
                custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");

                if (custInfoVO != null) {

                    Intent intent = new Intent(activity, CustInfoShowActivity.class);
                    intent.putExtra("custInfoVO", custInfoVO);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有用户信息！" + resultResponse.getHashMap().get("message"), false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Runs off the UI thread. The request is tagged with the session user's login name,
            // and GetCustInfoParser turns the reply into the map that showView reads.
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.loginName,
                    new GetCustInfoParser()).invoke("crm_queryCustInfo");

            return response;
        }
    }
}
