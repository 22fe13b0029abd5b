/*
 * Collects an evaluation result and an optional remark for a bill, then posts them to the
 * "version_evalute" service. The bill and the isDetail flag come from the launching Intent's
 * bundle "b". onClick checks the input, builds the request and starts BillAsyncTask. Its showView
 * sets the shared Contans.returnOK flag that returnDetail reads when the user leaves without
 * success.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class VersionEvaluteActivity extends BaseActivity implements View.OnClickListener {
    
    private OpeandProVO billVO; 
    /**
     * Evaluation result typed by the user. It is required and limited to 10 bytes before sending.
     */
    private EditText resultFlag;
    /**
     * Optional remark, sent as ProcDesc even when empty.
     */
    private EditText remark;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bill_eoms_version_evalute);
        // Precondition: bundle "b" must hold "billVO" and "isDetail". A missing bundle, or a
        // missing isDetail being unboxed, throws during onCreate.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button button = (Button) this.findViewById(R.id.sys$btn_return);
        button.setOnClickListener(this); 

        TextView textView = (TextView) this.findViewById(R.id.sys$tv_title);
        textView.setText("评价");
        
        resultFlag = (EditText) this.findViewById(R.id.bill_eoms_vertsion_evalute_resultFlag);
        remark = (EditText) this.findViewById(R.id.bill_eoms_vertsion_evalute_remark);

        Button define = (Button) this.findViewById(R.id.bill_eoms_vertsion_evalute_define);
        Button cancel = (Button) this.findViewById(R.id.bill_eoms_vertsion_evalute_cancel);
        
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_eoms_vertsion_evalute_cancel:
                if(isDetail){
                    returnDetail();
                }
                VersionEvaluteActivity.this.finish();
                break;
            case R.id.bill_eoms_vertsion_evalute_define:
                String resultFlagStr = resultFlag.getText().toString();
                // The empty check runs before the length check, so a blank field never reaches
                // getBytes.
                if(TextUtils.isEmpty(resultFlagStr)){
                    DialogUtil.displayWarning(this, "系统提示", "评价结果不能为空！", false, null);
                    return;
                }
                
                try {
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so
                    // the limit counts bytes and not characters. For example, four CJK characters
                    // take 12 bytes and are rejected, while ten ASCII letters pass.
                    byte[] b = resultFlagStr.getBytes(); 
                    if(b.length > 10){
                        DialogUtil.displayWarning(this, "系统提示", "评价结果长度不能超过10字节！", false, null);
                        return;
                    }
                        
                    // Request for the evaluation call. ResultFlag carries the checked text, and
                    // TaskId, MainSn and Businesscode come from the bill.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", remark.getText().toString());
                    templateData.putString("ResultFlag", resultFlagStr);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    new BillAsyncTask(templateData, VersionEvaluteActivity.this).execute();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.sys$btn_return:
                if(isDetail){
                    returnDetail();
                }
                VersionEvaluteActivity.this.finish();
                break;
        }
    }
    
    /**
     * Reopens the details screen with the same bill only while Contans.returnOK is false. After a
     * successful evaluation, cancel and return simply close the screen.
     */
    private void returnDetail(){
        if(!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts templateData to "version_evalute" and shows the outcome.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status");
            // A status of "0" is success. returnOK is set and the screen finished only when the
            // user taps the success dialog.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(VersionEvaluteActivity.this, "系统提示", "评价成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        VersionEvaluteActivity.this.finish();
                    }
                });
            } else {
                // On failure the flag is cleared and the screen stays open, so the user can retry
                // or go back to the details screen.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionEvaluteActivity.this, "系统提示", "评价失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(this.templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse responseVo = wsCaller.invoke("version_evalute");
            return responseVo;
        }
    }
}
