/*
 * Lets the user archive one bill. It reads the bill passed in the launching intent and offers an
 * archive-type choice and a remark. On Define it runs an asynchronous task whose service method
 * packs those inputs and the current user's id into a template sent to the manage_archiveBill
 * web-service operation. showView then checks the response status: on "0" it logs an ARCHIVE
 * action for the bill's serial number and shows a success dialog that closes the screen, otherwise
 * it shows the server's message and keeps the form open. Back and Cancel simply finish.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

public class ManageArchiveBillActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bill read from the intent's "bundle" extra under key "billVO"; its bill id and task id go
     * into the request, and its serial number is used for the action log.
     */
    private ManageBillVO billVO;
    private Spinner archiveTypeSpinner;
    private EditText remark;
    private Button define;
    private Button cancel;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_archive);
        setModuleTitle(R.string.bill_archive, false);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        billVO = (ManageBillVO) bundle.getSerializable("billVO");
        // 归档方式
        archiveTypeSpinner = (Spinner) findViewById(R.id.bill_manage_archiveType);
        // The spinner is filled with the plain strings of the archive-type array, so
        // getSelectedItem later yields one of those strings and it is sent verbatim as FINISHTYPE.
        new SpinnerCreater<String>(this, archiveTypeSpinner, getResources().getStringArray(R.array.bill_manage_archivetype));
        remark = (EditText) findViewById(R.id.bill_manage_remark);
        define = (Button) findViewById(R.id.bill_manage_archive_define);
        define.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.bill_manage_archive_cancel);
        cancel.setOnClickListener(this);
        
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Return and Cancel both close without sending anything; only Define contacts the server,
        // and each tap starts a new task.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.bill_manage_archive_define: 
            new ManageArchiveBillAsyTask(this).execute();
            break;
        case R.id.bill_manage_archive_cancel:
            finish();
            break;
        }
    }
    

    /**
     * Inner class so it can read billVO and the input views of the enclosing activity when
     * building the request.
     */
    private class ManageArchiveBillAsyTask extends CommonBaseAsyTask{

        public ManageArchiveBillAsyTask(Activity owner){
            this.activity = owner;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            
            // Only status "0" is treated as success; any other value, including a missing one,
            // goes to the failure branch.
            if("0".equals(resultResponse.getHashMap().get("status"))){
                //操作日志
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(),"ARCHIVE","IDM_PDA_ANDROID_MANAGEBILL","");
                
                // The action-log task has already been started and is not awaited; the dialog's
                // button finishes the activity, so the screen closes only after the user
                // acknowledges success.
                DialogUtil.displayWarning(ManageArchiveBillActivity.this, "系统提示", "归档成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
            }else{
                // The server message is appended to the fixed failure text, and the null listener
                // means the dialog just closes and the user stays on the form to retry.
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageArchiveBillActivity.this, "系统提示", "“归档”操作失败！"+ mesg, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Without a bill, MAINSN and DISPATCHSN are still sent, as empty strings, so the
            // request carries the same keys either way.
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getBillId());
                templateData.putString("DISPATCHSN", billVO.getTaskId());
            }else{
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            // Selection and remark are read at send time, so whatever the user set before tapping
            // Define is what goes out.
            templateData.putString("FINISHTYPE", archiveTypeSpinner.getSelectedItem().toString());
            templateData.putString("REMARK", remark.getText().toString());
            // The current user's id is used both as OPERATOR in the payload and as the caller
            // identity passed to WsCaller.
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("IPADDRESS", "");
        
            // Template, user id and a CommonWsResponseParser are bound into a caller that invokes
            // the manage_archiveBill operation; the parsed response is returned unchanged.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("manage_archiveBill");
            return response;
        }
    }
}
