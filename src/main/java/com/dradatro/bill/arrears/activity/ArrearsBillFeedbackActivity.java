/*
 * Collects a free-text feedback remark for one arrears bill passed in by the launching intent and
 * submits it to the "arrears_feedbackBill" web-service operation. onCreate reads the bill and
 * wires the confirm, cancel and return buttons to onClick. onClick rejects an empty remark and
 * otherwise starts the inner task with the remark as its only parameter. The task's service builds
 * the request from the bill, the session user and the device IP, and its showView reports success
 * or failure from the response's "status".
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

/**
 * 欠费缴费工单反馈
 */
public class ArrearsBillFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText      remark;
    private ArrearsBillInfoVO billVO;

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        setContentView( R.layout.bill_arrears_feedback );
        setModuleTitle( R.string.bill_feedback, false );

        Bundle bundle = this.getIntent().getBundleExtra( "bundle" );
        // The intent must carry a "bundle" extra, but the bill inside may be absent; billVO then
        // stays null and the task sends empty MainSn and DispatchSn.
        billVO = (ArrearsBillInfoVO) bundle.getSerializable( "billVO" );

        remark = (EditText) findViewById( R.id.bill_arrears_feedback_remark );

        Button defineBtn = (Button)findViewById( R.id.bill_arrears_feedback_define );
        defineBtn.setOnClickListener( this );

        Button cancelBtn = (Button) findViewById( R.id.bill_arrears_feedback_cancel );
        cancelBtn.setOnClickListener( this );

        Button backBtn = (Button) findViewById( R.id.sys$btn_return );
        backBtn.setOnClickListener( this );

    }

    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.bill_arrears_feedback_define:
                String remarkStr = remark.getText().toString();
                // TextUtils.isEmpty only rejects null or zero length, so a remark of spaces is
                // still submitted.
                if ( TextUtils.isEmpty( remarkStr ) ) {
                    DialogUtil.displayWarning( this, "系统提示", "请填写“反馈内容”！", false, null );
                } else {
                    ArrearsBilliFeedbackAsyTask feedBackTask = new ArrearsBilliFeedbackAsyTask( this );
                    // The remark becomes params[0] in service.
                    feedBackTask.execute( remarkStr );
                }
                break;
            // Cancel and the title-bar return button both close the screen without sending
            // anything.
            case R.id.bill_arrears_feedback_cancel:
                finish();
                break;
            case R.id.sys$btn_return:
                finish();
                break;

            default:
                break;
        }
    }

    // 反馈提交任务
    private class ArrearsBilliFeedbackAsyTask extends CommonBaseAsyTask {

        public ArrearsBilliFeedbackAsyTask( Activity activity ) {
            this.activity = activity;
        }

        public void showView( BaseWsResponse resultResponse ) {
            super.showView( resultResponse );
            // The status is compared as the string "0"; any other value, or a missing key, takes
            // the failure branch.
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                // 成功
                // 记录工单处理记录
                CommonActionRegisterAsyTask crmActionTask = new CommonActionRegisterAsyTask();
                // The handling record uses the bill's MainSn, or an empty string when no bill was
                // passed.
                crmActionTask.execute( billVO != null ? billVO.getMainSn() : "", "FEEDBAK", "IDM_PDA_ANDROID_ARREARS_FEEDBACK", "" );

                // The screen closes only when the user taps the dialog, so the success message is
                // seen first.
                DialogUtil.displayWarning( ArrearsBillFeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener(){
                    public void onClick( View v ) {
                        ArrearsBillFeedbackActivity.this.finish();
                    }
                } );
            } else {
                // If the response has no "message", string concatenation appends the text "null".
                String mesg = (String) resultResponse.getHashMap().get( "message" );
                DialogUtil.displayWarning( ArrearsBillFeedbackActivity.this, "系统提示", "反馈操作失败！" + mesg, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            TemplateData templateData = new TemplateData();
            if ( billVO != null ) {
                templateData.putString( "MainSn", billVO.getMainSn() );
                templateData.putString( "DispatchSn", billVO.getDispatchSn() );
            } else {
                templateData.putString( "MainSn", "" );
                templateData.putString( "DispatchSn", "" );
            }
            // The same session user id is the Operator field and the caller's user.
            templateData.putString( "Operator", Session.currUserVO.userId );
            templateData.putString( "IpAddress", "[PDA]" + NativeNetMap.getPsdnIp() );
            templateData.putString( "Remark", params[0] );

            WsCaller<CommonWsResponseParserForResultCode> caller = new WsCaller<CommonWsResponseParserForResultCode>( templateData, Session.currUserVO.userId, new CommonWsResponseParserForResultCode() );

            BaseWsResponse response = caller.invoke( "arrears_feedbackBill" );
            return response;
        }

    }
}
