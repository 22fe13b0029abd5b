/*
 * Checks a broadband account and password against a remote service and reports the outcome in a
 * warning dialog. onCreate prefills both fields from the launching intent and keeps mainSn,
 * regionId and billType for later use. The search button's onClick validates both fields, then
 * starts ToolsBdPasswordAsyncTask with the account and password in that order. The task's service
 * builds a "gethppass" request and invokes "tools_hp_bandverify". showView then records an action
 * log chosen by billType and maps the returned xmlInfo text to one of four messages.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsBdCommonParserService;

/***
 * 宽带帐号密码查询
 */
public class ToolsBdPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountNumEt;   //宽带帐号
    private EditText accountPdEt;   //宽带密码

    /**
     * Read from the intent in onCreate and used only by showView to pick the action-log arguments;
     * any of them is null when its extra is absent.
     */
    private String regionId, mainSn, billType;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_bd_password);
        setModuleTitle(R.string.tools_bd_password_Title, false);

        String accounts = this.getIntent().getStringExtra("accounts");
        String accountPwd = this.getIntent().getStringExtra("accountPwd");
        mainSn = this.getIntent().getStringExtra("mainSn");
        regionId = this.getIntent().getStringExtra("regionId");
        billType = this.getIntent().getStringExtra("billType");

        accountNumEt = (EditText) this.findViewById(R.id.tools_bd_password_accountNum_value_et);
        accountPdEt = (EditText) this.findViewById(R.id.tools_bd_accountPassword_value_et);

        // The empty-string test comes first but cannot throw on null, because
        // equalsIgnoreCase(null) returns false; the null test then keeps a missing extra out of
        // the field.
        if (!"".equalsIgnoreCase(accounts) && accounts != null) {
            accountNumEt.setText(accounts);
        }
        if (!"".equalsIgnoreCase(accountPwd) && accountPwd != null) {
            accountPdEt.setText(accountPwd);
        }

        Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        Button queryBtn = (Button) this.findViewById(R.id.sys_search);
        queryBtn.setVisibility(View.VISIBLE);
        queryBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.sys_search:
                // 宽带帐号、密码查询按钮
                String accountNumStr = accountNumEt.getText().toString();
                String accountPdStr = accountPdEt.getText().toString();
                // Both fields are required; if either is blank a warning is shown and no request
                // is sent.
                if (TextUtils.isEmpty(accountNumStr) || TextUtils.isEmpty(accountPdStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "宽带帐号和密码 不能为空！", false, null);
                } else {
                    try {
                        // Argument order matters: service reads the account from params[0] and the
                        // password from params[1].
                        new ToolsBdPasswordAsyncTask(this).execute(accountNumStr, accountPdStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    private class ToolsBdPasswordAsyncTask extends CommonBaseAsyTask {

        public ToolsBdPasswordAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse){
            try {
                if (resultResponse != null) {
                    // Only a status of "0" counts as a successful call; any other value, including
                    // a missing one, falls through to the status-error dialog.
                    if ("0".equals(resultResponse.getHashMap().get("status"))) {
                        //行为日志记录
                        if ("CUSFAULT".equalsIgnoreCase(billType)) {
                            new CommonActionRegisterAsyTask().execute(mainSn, "BDPASSWORDCHECK", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                        } else if ("OPEN".equalsIgnoreCase(billType)) {
                            new CommonActionRegisterAsyTask().execute(mainSn, "BDPASSWORDCHECK", "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                        } else {
                            new CommonActionRegisterAsyTask().execute("", "BDPASSWORDCHECK", "IDM_PDA_ANDROID_TOOLS", "");
                        }

                        // If xmlInfo is absent, the length() call below throws and the catch block
                        // shows the generic exception dialog instead.
                        String strBuf = (String) resultResponse.getHashMap().get("xmlInfo");

                        if (strBuf.toString().length() <= 0) {
                            DialogUtil.displayWarning(activity, "系统提示", "HP服务器响应信息为空！", false, null);
                        } else if (strBuf.toString().contains("<error>")) {
                            DialogUtil.displayWarning(activity, "系统提示", "HP服务器返回错误信息或此帐号不存在！", false, null);
                        } else if (strBuf.toString().contains("<passed>1</passed>")) {   //成功
                            DialogUtil.displayWarning(activity, "系统提示", "宽带帐号密码验证成功！", false, null);
                        } else {
                            DialogUtil.displayWarning(activity, "系统提示", "宽带帐号密码验证失败！", false, null);
                        }
                    } else {
                        DialogUtil.displayWarning(ToolsBdPasswordActivity.this, "系统提示", "调用HP接口失败，返回状态错误！", false, null);
                    }
                } else {
                    DialogUtil.displayWarning(ToolsBdPasswordActivity.this, "系统提示", "HP接口返回错误，响应对象为空！", false, null);
                }
            } catch (Exception e) {
                Logger.info("dradatro.mop", "----HP宽带密码验证接口返回错误，不明异常！-----" + e.getMessage());
                e.printStackTrace();
                DialogUtil.displayWarning(ToolsBdPasswordActivity.this, "系统提示", "HP接口返回错误，不明异常！", false, null);
            }
        }


        @Override
        protected BaseWsResponse service(String... params) {
            String accountNumStr = params[0];
            String accountNumPasswordStr = params[1];

            TemplateData templateData = new TemplateData();
            templateData.putString("FunctionName", "gethppass");
            templateData.putString("DN", accountNumStr);
            templateData.putString("password", accountNumPasswordStr);

            ToolsBdCommonParserService queryParserService = new ToolsBdCommonParserService();
            WsCaller<ToolsBdCommonParserService> caller = new WsCaller<ToolsBdCommonParserService>(templateData, Session.currUserVO.userId, queryParserService);
            BaseWsResponse response = caller.invoke("tools_hp_bandverify");
            return response;
        }
    }

}
