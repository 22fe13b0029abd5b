/*
 * Lets the user approve or reject a job bill and submits the decision, with a required
 * description, to the job_auditBill web service. The bill and an isDetail flag arrive in the
 * launching intent's bundle under "b". The radio group keeps checkResult in step with the chosen
 * button. The confirm button packs the current user's login and phone, the bill's task id and
 * distill flag, the result and the description into a TemplateData for BillAsyncTask. Leaving
 * through cancel or back can reopen the bill's detail screen first when isDetail is true.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 
 * 该类主要实现审核环节，并将审核结果返回到后台 
 *
 */
public class JobCheckActivity extends BaseActivity implements OnClickListener {

    private EditText procDesc;
    /**
     * "1" means pass and "0" means not pass; it starts at "0" to match the not-pass button that
     * initViews checks by default.
     */
    private String checkResult = "0";
    private JobBillVO billVO ;
    private boolean isDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_job_checkbill);
        
        setModuleTitle(R.string.bill_checkBill,false);
        // Both extras must be in the bundle under "b"; isDetail is unboxed from a Boolean, so a
        // missing value would throw here.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (JobBillVO) getIntent().
                getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews(){
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("审核");
        procDesc = (EditText) findViewById(R.id.bill_job_check_procDesc);
        Button define = (Button) findViewById(R.id.bill_job_check_define);
        Button cancel = (Button) findViewById(R.id.bill_job_check_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        RadioGroup result = (RadioGroup) findViewById(R.id.bill_job_check_result);
        final RadioButton pass = (RadioButton) findViewById(R.id.bill_job_check_pass);
        final RadioButton unPass = (RadioButton) findViewById(R.id.bill_job_check_unpass);
        // Checked before the listener is attached, so the listener does not run for this default
        // and checkResult keeps its initial "0".
        unPass.setChecked(true);
        
        result.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == pass.getId()) {
                    checkResult = "1";
                } else if (checkedId == unPass.getId()) {
                    checkResult = "0";
                }
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_job_check_define:
            String  procDescStr = procDesc.getText().toString();
            // Only an exactly empty string is refused; a description made of spaces passes.
            if("".equals(procDescStr)){
                DialogUtil.displayWarning(JobCheckActivity.this, "系统提示", "处理描述不能为空！", false, null);
                break;
            }else{
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("PersonTaskId", billVO.getTaskId());
                    templateData.putString("Distill", billVO.getIsDistill());
                    templateData.putString("CheckResult", checkResult);
                    templateData.putString("CheckDes", procDescStr);
                    // The catch below covers building the request and starting the task; the web
                    // call's outcome is handled in showView.
                    new BillAsyncTask(templateData, JobCheckActivity.this)
                        .execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(JobCheckActivity.this, "系统提示", "审核操作失败！", false, null);
                }
            }
            break;
        case R.id.bill_job_check_cancel:
            // When started from the detail screen, returnDetail may reopen it before this screen
            // closes.
            if(isDetail){
                returnDetail();
            }
            this.finish() ;
            break ;
        case R.id.sys$btn_return:
            if(isDetail){
                returnDetail();
            }
            this.finish() ;
            break ;
        }
    }
    
    private void returnDetail(){
        // Contans.returnOK is shared static state; when it is true nothing is reopened and the
        // caller's finish just closes this screen.
        if(!Contans.returnOK){
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(JobCheckActivity.this, JobBillDetails.class);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * 异步请求，提交审核结果
     */
    private class BillAsyncTask  extends CommonBaseAsyTask{
        private TemplateData templateData ;
        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData ;
            this.activity = hostActivity ;
        }
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of "0" counts as success and closes the screen after the message; any
            // other value, including a missing one, shows the failure message and leaves the
            // screen open for another try.
            if("0".equals(resultResponse.getHashMap().get("status"))){
                DialogUtil.displayWarning(JobCheckActivity.this, "系统提示", "审核操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JobCheckActivity.this.finish() ;
                    }
                });
            }else{
                DialogUtil.displayWarning(JobCheckActivity.this, "系统提示", "审核操作失败！", false, null);
            }
        }
        
        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the prepared TemplateData under the current login name to job_auditBill and
            // parses the reply with CommonWsResponseParser into the response that showView reads.
            return new WsCaller<>(
                    templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser())
                    .invoke("job_auditBill");
        }
    }
}
