/*
 * Shows a fault-location form in a CustomDialog, checks its input, and chains two web-service
 * calls whose results open one of two result screens. The access-type spinner picks the branch.
 * Types "10" and "11" need a region and a broadband account and call ipnet_userTest through
 * OnlineTestAsyncTask. Type "14" needs an SN code and calls ipnet_getPonFiberPower through
 * linePowerAsyncTask. On a "0" status either task starts QueryAccountErrorInfoAsyncTask, which
 * calls aaa_queryAccessInfo for the same account and then resultShow; results travel through the
 * dialog's fields userAcct, userInfoType, onlineTestVO, ponFiberPowerVO and accountErrorInfoVO.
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
import com.dradatro.complex.service.GetAccountErrorInfoParser;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.service.OnlineTestParser;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：故障定位
 */
public class FaultCheckDialog implements IAlterDialog {

    /**
     * Activity given to showAlterDialog; the nested tasks also use it to start the follow-up
     * query, and resultShow uses it to launch the result screen.
     */
    private Activity context;
    private CustomDialog formDialog;
    private String snCode;
    //用户帐号
    private String userAcct;
    private View dialogView;
    private TemplateData templateData;
    private TextView regionTitle;
    private TextView snTitle;
    private EditText snCond;
    private EditText textuserAcct;
    private Spinner regionSP;
    /**
     * Area code for the current region spinner position, written only by the region listener; it
     * stays null until a selection event arrives, and the "10"/"11" branch refuses to call the
     * service while it is empty.
     */
    private String regionCode;
    /**
     * Key of the chosen access type, captured on each positive-button click and read again by
     * resultShow after both calls finish, so it decides which result screen opens.
     */
    private String userInfoType = "";
    /**
     * Results of the first and second requests, kept on the dialog so the nested tasks can hand
     * them to resultShow.
     */
    private OnlineTestVO onlineTestVO;
    private PonFiberPowerVO ponFiberPowerVO;
    private AccountErrorInfoVO accountErrorInfoVO;

    /**
     * Builds the views, wires both spinners and both buttons, prefills from dataMap, then shows
     * the dialog. loginName is not read here; the service calls take Session.currUserVO.loginName
     * instead.
     */
    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        this.context = context;
        this.formDialog = new CustomDialog(context, R.layout.ne_faultcheck_query, 0);
        this.formDialog.setTitle("故障定位");
        this.dialogView = this.formDialog.getView();
        formDialog.setDescHeight(0);

        this.regionTitle = (TextView) dialogView.findViewById(R.id.ne_faultcheck_grgion$Title_TV);
        this.snTitle = (TextView) dialogView.findViewById(R.id.ne_faultcheck_sn$title_TV);
        // The SN title and input start hidden to match the region-based layout of positions 0 and
        // 1; the type listener below toggles them.
        snTitle.setVisibility(View.GONE);
        this.snCond = (EditText) dialogView.findViewById(R.id.ne_faultcheck$value_ET);
        snCond.setVisibility(View.GONE);
        this.textuserAcct = (EditText) dialogView.findViewById(R.id.ne_faultcheck$userAcctValue_ET);
        this.regionSP = (Spinner) dialogView.findViewById(R.id.ne_faultcheck$grgion_SP);

        // This one Contans instance builds the region adapter and is also captured by the
        // listener, so position lookups use the same source as the displayed list.
        final Contans c = new Contans();
        ArrayAdapter<String> adapter3 = c.initAreaCode(context);
        regionSP.setAdapter(adapter3);
        regionSP.setPrompt("请选择本地网");
        regionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long args) {

                // The spinner position, not the label, is mapped to the area code, so this lookup
                // depends on the order of the adapter from initAreaCode.
                regionCode = c.getAreaCodeBySelectedIndex(context, id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.ne_faultcheck$value_query);
        // List order fixes the spinner positions: 0 is "10", 1 is "11", 2 is "14". The visibility
        // switch and setSelection(2) depend on this order.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("10", "电接入"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("11", "EPON+AD接入"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("14", "FTTH"));

        new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
        // dataMap may be null, and either key may be absent; the matching field then stays empty
        // for the user to fill in.
        if (dataMap != null) {
            snCode = dataMap.get("snCode");
            if (snCode != null) {
                snCond.setText(snCode);
                // A supplied SN code selects position 2, the "14" entry, because only that type
                // uses the SN field.
                paramuserInfoTypeSP.setSelection(2);
            }
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                textuserAcct.setText(userAcct);
            }
        }

        paramuserInfoTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, picking position 1 ("EPON+AD接入") hides the SN row and shows the
                // region row, while position 2 does the reverse. Any other position changes
                // nothing.
                switch (i) {
                    case 0:
                    case 1:
                        snCond.setVisibility(View.GONE);
                        snTitle.setVisibility(View.GONE);
                        regionTitle.setVisibility(View.VISIBLE);
                        regionSP.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        snCond.setVisibility(View.VISIBLE);
                        snTitle.setVisibility(View.VISIBLE);
                        regionTitle.setVisibility(View.GONE);
                        regionSP.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // 故障定位
        formDialog.setPositiveButton("故障定位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close flag is reset on every click and set true only in the two branches
                // that start a task, so every warning path leaves it false.
                formDialog.close = false;
                // The cast relies on the spinner holding the KeyValue items built above.
                userInfoType = ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(userInfoType)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择接入方式！", false, null);
                } else {
                    // The account is read for both branches and stays in the field because the
                    // second request reuses it as UserAcct.
                    userAcct = textuserAcct.getText().toString();
                    if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                    } else {
                        if ("10".equalsIgnoreCase(userInfoType)
                            || "11".equalsIgnoreCase(userInfoType)) {
                            // Only types "10" and "11" need a region; the "14" branch never reads
                            // regionCode.
                            if (TextUtils.isEmpty(regionCode)) {
                                DialogUtil.displayWarning(context, "系统信息", "选择本地网！", false, null);
                            } else {
                                formDialog.close = true;
                                // The ipnet_userTest request carries the chosen area code as
                                // REGION_CODE and the broadband account as LINE_ID.
                                templateData = new TemplateData();
                                templateData.putString("REGION_CODE", regionCode);
                                templateData.putString("LINE_ID", userAcct);
                                new OnlineTestAsyncTask(context, templateData, userInfoType).execute();
                            }
                        } else if ("14".equalsIgnoreCase(userInfoType)) {
                            snCode = snCond.getText().toString();
                            if (TextUtils.isEmpty(snCode)) {
                                DialogUtil.displayWarning(context, "系统信息", "SN码不能为空！", false, null);
                            } else {
                                formDialog.close = true;
                                templateData = new TemplateData();
                                // Session.currUserVO must be set before this click, since its
                                // loginName is read here. The SN code is sent as Loid, with Type
                                // fixed to "0".
                                templateData.putString("LoginName", Session.currUserVO.loginName);
                                templateData.putString("Type", "0");
                                templateData.putString("Loid", snCode);
                                new linePowerAsyncTask(context, templateData, userInfoType).execute();
                            }

                        }
                    }
                }
            }
        });
        // The cancel listener does nothing of its own.
        formDialog.setNegativeButton("取消",
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        formDialog.show();
    }

    /**
     * Calls ipnet_userTest with the template built by the click handler. showView then either
     * reports the failure or stores onlineTestVO and starts the account-error query.
     */
    private class OnlineTestAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public OnlineTestAsyncTask(Activity activity, TemplateData templateData, String snCode) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog.setLoadingName("正在进行故障定位...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code shows the generic failure text from resources and ends the
            // chain; no second request is made.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {

                // Only a status of exactly "0" counts as success; any other value, or a missing
                // one, shows the server message after "定位失败！".
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    onlineTestVO = (OnlineTestVO) resultResponse.getHashMap().get("onlineTestVO");
                    // When no result object came back, a placeholder carries the server message in
                    // neState so the result screen still has content.
                    if (onlineTestVO == null) {
                        onlineTestVO = new OnlineTestVO();
                        onlineTestVO.setNeState("" + resultResponse.getHashMap().get("message"));
                    }

                    //故障定位-第二个请求
                    templateData = new TemplateData();
                    // This assignment replaces the task's own templateData field, which hides the
                    // dialog's field of the same name. The new template asks for QRY_AccessInfo by
                    // the account saved in userAcct.
                    templateData.putString("IfID", "QRY_AccessInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", userAcct);
                    // context and activity are the same Activity here, because the click handler
                    // passed context to this task.
                    new QueryAccountErrorInfoAsyncTask(context, templateData, userInfoType).execute();

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "定位失败！" + resultResponse.getHashMap().get("message"),
                        false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // showView reads the keys status, message and onlineTestVO from the response map this
            // call returns.
            BaseWsResponse resultResponse = new WsCaller<OnlineTestVO>(templateData, Session.currUserVO.loginName, new OnlineTestParser()).invoke("ipnet_userTest");

            return resultResponse;
        }
    }

    /**
     * Same flow as OnlineTestAsyncTask for type "14": it queries fibre power by SN code and stores
     * ponFiberPowerVO before starting the account-error query.
     */
    public class linePowerAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public linePowerAsyncTask(Activity activity, TemplateData templateData, String snCode) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog.setLoadingName("正在进行故障定位...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code stops the chain with the generic failure message.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {

                // A status other than "0" shows the server message after "测试失败！" and starts no
                // follow-up.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    ponFiberPowerVO = (PonFiberPowerVO) resultResponse.getHashMap().get("ponFiberPowerVO");
                    // Without a parsed result, a placeholder keeps the server message in
                    // testResult for the result screen.
                    if (ponFiberPowerVO == null) {
                        ponFiberPowerVO = new PonFiberPowerVO();
                        ponFiberPowerVO.setTestResult("" + resultResponse.getHashMap().get("message"));
                    }

                    //故障定位-第二个请求
                    templateData = new TemplateData();
                    // The follow-up request is the same as in the other branch and is keyed only
                    // by the broadband account, not by the SN code.
                    templateData.putString("IfID", "QRY_AccessInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", userAcct);
                    new QueryAccountErrorInfoAsyncTask(context, templateData, userInfoType).execute();

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "测试失败！" + resultResponse.getHashMap().get("message"), false,
                        null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // showView reads status, message and ponFiberPowerVO from the map this call returns.
            BaseWsResponse resultResponse = new WsCaller<PonFiberPowerVO>(templateData, Session.currUserVO.loginName,
                new GetPonFiberPowerParser()).invoke("ipnet_getPonFiberPower");

            return resultResponse;
        }
    }

    /**
     * Second and last request of both branches. It queries account error information and, on
     * success, hands every stored result to resultShow.
     */
    private class QueryAccountErrorInfoAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public QueryAccountErrorInfoAsyncTask(Activity activity, TemplateData templateData, String snCode) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog.setLoadingName("正在进行故障定位...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {

                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    List<AccountErrorInfoVO> accountErrorInfoVOList = (List<AccountErrorInfoVO>) resultResponse.getHashMap().get(
                        "accountErrorInfoVOList");

                    // Only the first list entry is used. A null or empty list gives a placeholder
                    // whose authResult says that there is no error information.
                    if (accountErrorInfoVOList != null && accountErrorInfoVOList.size() > 0) {
                        accountErrorInfoVO = accountErrorInfoVOList.get(0);
                    } else {
                        accountErrorInfoVO = new AccountErrorInfoVO();
                        accountErrorInfoVO.setAuthResult("当前没有用户错误信息");
                    }

                    // Passes the dialog's userInfoType, the value captured by the click that
                    // started this chain.
                    resultShow(userInfoType);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示",
                        "定位失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // showView reads status, message and accountErrorInfoVO from the map this call
            // returns.
            BaseWsResponse resultResponse = new WsCaller<AccountErrorInfoVO>(templateData, Session.currUserVO.loginName,
                new GetAccountErrorInfoParser()).invoke("aaa_queryAccessInfo");

            return resultResponse;
        }
    }

    /**
     * Opens the result screen matching the access type: "10" or "11" go to the online-test screen
     * and "14" to the fibre-power screen; any other value opens nothing. The extra keys must match
     * the names each screen reads with getSerializableExtra.
     */
    private void resultShow(String userInfoType) {
        if ("10".equalsIgnoreCase(userInfoType) || "11".equalsIgnoreCase(userInfoType)) {
            Intent intent = new Intent(context, FaultCheckOnlineTestShowActivity.class);
            intent.putExtra("accountErrorInfoVO", accountErrorInfoVO);
            intent.putExtra("onlineTestVO", onlineTestVO);
            context.startActivity(intent);
        } else if ("14".equalsIgnoreCase(userInfoType)) {
            Intent intent = new Intent(context, FaultCheckPonFiberPowerActivity.class);
            intent.putExtra("ponFiberPowerVO", ponFiberPowerVO);
            intent.putExtra("accountErrorInfoVO", accountErrorInfoVO);
            context.startActivity(intent);
        }

    }
}
