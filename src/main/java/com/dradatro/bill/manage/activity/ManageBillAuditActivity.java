/*
 * Lets the user approve or reject one bill. It reads the bill from the launching intent and offers
 * a pass/fail choice and a remark. On Define it runs an asynchronous task whose service method
 * sends the bill and task ids, the chosen Y or N key, the current user's id and the remark to the
 * manage_audit web-service operation. showView shows the server's message, or a default text when
 * that is empty. On status "0", closing that dialog sets RESULT_OK with the launching intent and
 * finishes; on any other status the screen stays open.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ManageBillAuditActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bill from the intent's "bundle" extra under key "billVO"; when it is null the request goes
     * out without billId and taskId.
     */
    private ManageBillVO billVO;
    private Spinner resultSpinner;
    private EditText remarkET;

    
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_audit);
        setModuleTitle(R.string.bill_checkBill, false);

        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        billVO = (ManageBillVO) bundle.getSerializable("billVO");
        
        resultSpinner = (Spinner) findViewById(R.id.bill_manage_audit_result);
        // Each entry pairs the value sent (the key) with its label: picking the first entry sends
        // Y, the second sends N.
        List<KeyValue<String,String>> list = new ArrayList<KeyValue<String,String>>();
        list.add(new KeyValue<String,String>("Y","通过"));
        list.add(new KeyValue<String,String>("N","不通过"));
        new SpinnerCreater<KeyValue<String,String>>(this, resultSpinner, list);

        remarkET = (EditText) findViewById(R.id.bill_manage_audit_remark);
        
        Button define = (Button) findViewById(R.id.bill_manage_audit_define);
        define.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.bill_manage_audit_cancel);
        cancel.setOnClickListener(this);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Return and Cancel close without setting a result, leaving the default canceled result;
        // only Define contacts the server, and each tap starts a new task.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.bill_manage_audit_define: 
            new ManageBillAuditAsyTask(this).execute();
            break;
        case R.id.bill_manage_audit_cancel:
            finish();
            break;
        }
    }
    /**
     * Inner class so it can read billVO and the spinner and remark view of the enclosing activity.
     */
    private class ManageBillAuditAsyTask extends CommonBaseAsyTask{

        public ManageBillAuditAsyTask(Activity owner){
            this.activity = owner;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The message is read once before the status check so both branches can show the
            // server text, falling back to a fixed default only when it is null or empty.
            String message = (String) resultResponse.getHashMap().get("message");
            // Only status "0" counts as success; a missing or different status takes the failure
            // branch.
            if("0".equals(resultResponse.getHashMap().get("status"))){
                if(TextUtils.isEmpty(message)){
                    message = "审核成功！";
                }
                DialogUtil.displayWarning(ManageBillAuditActivity.this, "系统提示", message, false, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Returning the launching intent with RESULT_OK tells the starting
                        // activity the audit succeeded; this happens only after the user dismisses
                        // the dialog.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
            }else{
                if(TextUtils.isEmpty(message)){
                    message = "审核失败！";
                }
                // With a null listener the dialog just closes and the form stays open for another
                // try.
                DialogUtil.displayWarning(ManageBillAuditActivity.this, "系统提示", message, false, null);
            }
        }

        /**
         * The suppression covers the unchecked cast of the spinner item, which holds the
         * KeyValue<String,String> entries added in onCreate.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Without a bill, billId and taskId are left out of the template entirely rather than
            // sent empty.
            if (billVO != null) {
                templateData.putString("billId", billVO.getBillId());
                templateData.putString("taskId", billVO.getTaskId());
            }
            KeyValue<String,String> kv = (KeyValue<String,String>) resultSpinner.getSelectedItem();
            // Only the key (Y or N) is sent, never the label.
            templateData.putString("verifyResult", kv.getKey());
            templateData.putString("dealoperId", Session.currUserVO.userId);
            templateData.putString("remark", remarkET.getText().toString());
        
            // The same user id serves as dealoperId and as the caller identity; the parsed
            // response is returned unchanged.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("manage_audit");
            return response;
        }
    }

}
