/*
 * Records a required description that confirms a bill's evaluation, then posts it to the
 * "version_evaluteConfirm" service. It reuses the feedback layout and relabels its title and
 * remark label in initViews. Input comes from bundle "b" (billVO, isDetail). onClick checks the
 * text and starts BillAsyncTask. Its showView sets the shared Contans.returnOK flag, which
 * returnDetail reads when the user cancels or returns.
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

public class VersionEvaluteConfirmActivity extends BaseActivity implements View.OnClickListener{
    
    private OpeandProVO billVO; 
    /**
     * The description field is mandatory. An empty value blocks the request.
     */
    private EditText remark;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        Bundle bundle = this.getIntent().getBundleExtra("b");
        // Precondition: bundle "b" must contain "isDetail" and "billVO". A missing bundle, or a
        // missing isDetail being unboxed, throws here.
        isDetail = (Boolean)bundle.getSerializable("isDetail");
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }
    
    private void initViews() {
        Button button = (Button) this.findViewById(R.id.sys$btn_return);
        button.setOnClickListener(this);
        
        TextView textView = (TextView) this.findViewById(R.id.sys$tv_title);
        textView.setText("评价确认");

        TextView mTextView = (TextView) this.findViewById(R.id.bill_remark);
        // The shared layout's remark label is renamed for this screen. The empty-field warning
        // below still uses the layout's own wording.
        mTextView.setText("评价描述");

        remark = (EditText) this.findViewById(R.id.bill$feedback_et_controlInfo);
        Button define = (Button) this.findViewById(R.id.bill_open_feedback_define);
        Button cancel = (Button) this.findViewById(R.id.bill_open_feedback_cancel);
        
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_open_feedback_cancel:
                if(isDetail){
                    returnDetail();
                }
                VersionEvaluteConfirmActivity.this.finish();
                break;
            case R.id.bill_open_feedback_define:
                String remarkStr = remark.getText().toString();
                // Empty text shows a warning and sends nothing.
                if(TextUtils.isEmpty(remarkStr)){
                    DialogUtil.displayWarning(this, "系统提示", "反馈描述不能为空！", false, null);
                    return;
                }
                
                try {
                    // Unlike the evaluate screen, this request has no ResultFlag. The description
                    // goes in ProcDesc alongside the bill identifiers and the user's phone.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", remarkStr);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    new BillAsyncTask(templateData, VersionEvaluteConfirmActivity.this).execute();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.sys$btn_return:
                if(isDetail){
                    returnDetail();
                }
                VersionEvaluteConfirmActivity.this.finish();
                break;
        }
    }
    
    /**
     * Returns to the details screen with the same bill unless a successful submission has set
     * Contans.returnOK.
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
     * Posts templateData to "version_evaluteConfirm" and reports the outcome through a dialog.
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
            // Status "0" means success. The shared flag is set and the screen finished when the
            // user taps the dialog.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(VersionEvaluteConfirmActivity.this, "系统提示", "评价确认成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                VersionEvaluteConfirmActivity.this.finish();
                            }
                        });
            } else{
                // On failure the flag is reset so that leaving reopens the details screen. This
                // screen remains open for another attempt.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionEvaluteConfirmActivity.this, "系统提示", "评价确认失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(this.templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("version_evaluteConfirm");
            return response;
        }
    }
}
