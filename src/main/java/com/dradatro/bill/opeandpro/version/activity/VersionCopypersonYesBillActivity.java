/*
 * Submits a copy recipient's confirmation of an OpeandProVO bill. The user may fill the advice
 * from a quick-answer spinner, then BillAsyncTask sends login name, TaskId, MainSn, business code,
 * advice and mobile phone to the "version_copyConfirm" web service. Unlike the district
 * confirmation screen, it sends no result flag and no people. The outcome sets the static
 * Contans.returnOK flag, which cancel and return read to decide whether to reopen
 * OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class VersionCopypersonYesBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;
    private OpeandProVO billVO;
    private boolean isDetail;
    private Spinner spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_version_copypersonyes);
        setModuleTitle("抄送人确认", false);
        // Expects the intent bundle "b" to hold isDetail and billVO; isDetail is unboxed to a
        // primitive boolean.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        advice = (EditText) findViewById(R.id.bill_version_advice_areasign);
        Button define = (Button) findViewById(R.id.bill_version_define_areasign);
        Button cancel = (Button) findViewById(R.id.bill_version_cancel_areasign);
        spinner = (Spinner) findViewById(R.id.version_quickanswer_areasign);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {
                // Any entry but the placeholder replaces the whole advice text with that entry
                // plus a full-width semicolon.
                if(!"请选择".equals(spinner.getSelectedItem().toString())){
                  advice.setText(spinner.getSelectedItem().toString()+"；");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                
            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.bill_version_define_areasign:
            try {
            // Nothing is validated here: advice may be empty, and every other field comes from
            // billVO or the current session user.
            TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                new BillAsyncTask(templateData, VersionCopypersonYesBillActivity.this).execute();    
        }catch (Exception e) {
            e.printStackTrace();
        }
            break;
                case R.id.bill_version_cancel_areasign:
                    // When opened from the details screen, reopen it unless a confirmation already
                    // succeeded; this screen closes either way.
                    if(isDetail){
                        returnDetail();
                    }
                    finish();
                    break;
                case R.id.sys$btn_return:
                    if(isDetail){
                        returnDetail();
                    }
                    finish();
        }
    }
    
    private void returnDetail() {
        // returnOK is the static flag also written by the district confirmation screen; true means
        // the last submission succeeded, so the details screen is not relaunched.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(VersionCopypersonYesBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 类说明：提交单据
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData,Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On success, returnOK is set and the screen closes only when the dialog is dismissed.
            // On failure, the flag is cleared and the screen stays open for another try.
            if("0".equals(resultResponse.getHashMap().get("status"))){
                DialogUtil.displayWarning(VersionCopypersonYesBillActivity.this, "系统提示", "确认成功！", false, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        finish();
                    }
                });
            }else{
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionCopypersonYesBillActivity.this, "系统提示", "确认失败！", false, null);
            }
            
        }

        @Override
        protected BaseWsResponse service(String... paramsValues) {
            // Sends the prepared TemplateData to "version_copyConfirm" as the current login user,
            // read through CommonWsResponseParser.
            WsCaller<BaseWsResponse> ic = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse response = ic.invoke("version_copyConfirm");
            return response;
        }
    }
}
