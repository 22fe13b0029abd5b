/*
 * Builds and shows a form dialog for querying a user's arrears status from an account number, an
 * account type and a local network area code. Each entry of the billing_account_type string array
 * is split on "=" into a code, which is sent, and a label, which is shown. One spinner position
 * indexes both lists. The spinner listeners store their choices in fields that the query button
 * reads later. A complete form starts QueryCustAsyncTask, which calls "QRY_BillingInfo" through
 * BillingStatusParser and opens BillingStatusInfoShowActivity with the returned status string.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.BillingStatusParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于显示用户欠费状态信息查询对话框
 * 
 */
public class ArrearageStateQueryDialog implements IAlterDialog {

    private Activity context;
    private View dialogView;
    private EditText edt_usrAccount;// 用户账号输入框
    private Spinner sp_accountType; // 账号类型
    private Spinner sp_nativeNetCode;// 本地网区号
    private List<String> accountTypes;
    /**
     * Set only by the area spinner listener; it stays null until a selection event fires, and the
     * query does not check it.
     */
    private String nativeCode;// 本地网区号
    /**
     * -1 means no account type is chosen; any other value is an index into accountTypes.
     */
    private int accountType;
    private TemplateData templateData;

    @Override
    public void showAlterDialog(Activity activity, String titleName, HashMap<String, String> customParams) {
        context = activity;
        CustomDialog formDialog = new CustomDialog(context, R.layout.complex_arrearage_query, 0);
        formDialog.setTitle("欠费状态查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        edt_usrAccount = (EditText) dialogView.findViewById(R.id.complex_arrearage$edt_userAcct);
        sp_accountType = (Spinner) dialogView.findViewById(R.id.complex_arrearage$sp_acctType);
        sp_nativeNetCode = (Spinner) dialogView.findViewById(R.id.complex_arrearage$sp_nativeNetCode);

        // 初始化查询条件
        accountType = -1;
        // The lists are rebuilt on every call, so showing the dialog again does not stack up
        // duplicate types.
        accountTypes = new ArrayList<String>();
        List<String> typeNames = new ArrayList<String>();
        String[] stringArray = context.getResources().getStringArray(R.array.billing_account_type);
        for (String type : stringArray) {
            // An entry "X=Y" puts X into accountTypes and Y into typeNames at the same index. An
            // entry without "=" would throw on index [1].
            accountTypes.add(type.split("=")[0]);
            typeNames.add(type.split("=")[1]);
        }
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                typeNames);
        // 设置下拉列表的风格
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        sp_accountType.setAdapter(typeAdapter);
        // 设置标题
        sp_accountType.setPrompt("请选择号码类型");
        // 添加事件Spinner事件监听
        sp_accountType.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position indexes accountTypes directly, because the adapter was built from
                // typeNames in the same order.
                accountType = position;
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                accountType = -1;
            }
        });

        // Final so the area spinner listener can use the same instance that built the adapter to
        // map positions to codes.
        final Contans contans = new Contans();
        // 初始化本地网区号
        ArrayAdapter<String> nativeCodeAdapter = contans.initAreaCode(context);
        sp_nativeNetCode.setAdapter(nativeCodeAdapter);
        // 设置标题
        sp_nativeNetCode.setPrompt("请选择本地网");
        sp_nativeNetCode.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                nativeCode = contans.getAreaCodeBySelectedIndex(context, position);
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // 确定按钮执行事件
        formDialog.setPositiveButton(context.getString(R.string.query), new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account must be non-empty and a type must be chosen. Otherwise a warning is
                // shown, and dismissing it shows the form again for correction.
                if ("".equals(edt_usrAccount.getText().toString()) || accountType == -1) {
                    DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！", false, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            formDialog.show();
                        }
                    });
                } else {
                    // A fresh TemplateData is built on each press, so a repeated query never
                    // carries fields over from the previous one.
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_BillingInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("AreaCode", nativeCode);
                    // The type code is sent, not its label; accountType cannot be -1 here because
                    // of the check above.
                    templateData.putString("Type", accountTypes.get(accountType));
                    templateData.putString("UserAcct", edt_usrAccount.getText().toString());
                    // The operator id is the login name prefixed with "Android-", for example
                    // "Android-" plus the current user's login name.
                    templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
                    QueryCustAsyncTask queryCustAsyncTask = new QueryCustAsyncTask(context, templateData);
                    queryCustAsyncTask.execute();
                }
            }
        });

        // 取消按钮执行事件
        formDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    /**
     * 欠费状态查询线程
     * 
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {
        /**
         * This task's own templateData, which hides the dialog's field of the same name and is
         * fixed when the task is built.
         */
        private TemplateData templateData;

        public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询用户欠费信息...");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code means the call failed, so a fixed resource message is shown.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // ResponseStatus "0" is success; any other value shows the server's "message"
                // after the failure prefix.
                if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
                    // Only the status string is passed on; the screen it opens receives nothing
                    // else from the response.
                    String status = (String) resultResponse.getHashMap().get("status");

                    Intent intent = new Intent(activity, BillingStatusInfoShowActivity.class);
                    intent.putExtra("status", status);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"),
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new BillingStatusParser());
            BaseWsResponse response = wsCaller.invoke("QRY_BillingInfo");
            return response;
        }

    }

}
