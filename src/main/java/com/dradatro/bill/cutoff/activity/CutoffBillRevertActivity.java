/*
 * Lets the user answer a cutover bill by agreeing or rejecting it, with an optional finish time
 * and a remark, and sends the answer to the "cutoffBill_handle" web service. onCreate reads the
 * bill from the intent and wires up the radio buttons and the buttons. On confirm, onClick stores
 * the choice in the opinion field and then starts CutoffBillRevertAsyTask. The task's service()
 * builds the request from that field, the bill, both text fields and Session.currUserVO. showView
 * reports the outcome, and only on status "0" does it return RESULT_OK and close the screen once
 * the dialog button is tapped.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;

public class CutoffBillRevertActivity extends BaseActivity implements OnClickListener {

    /**
     * Set once in onCreate and read only by the task's service(), which takes the bill id, status
     * and task id from it.
     */
    private CutoffBillVO cutoffBillVO;
    private RadioButton radioBtnYes, radioBtnNo;
    private EditText cutoverFinishTimeET, suggestionET;
    /**
     * Overwritten on every confirm click just before the task starts, so the value sent always
     * matches the radio button checked at that moment.
     */
    private String opinion = "agree";

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        this.setContentView( R.layout.bill_cutoff_revertbill );
        this.setModuleTitle( "回单", false );

        // The caller must put a Bundle under "bundle" holding a serializable CutoffBillVO under
        // "cutoffBillVO"; if the bundle is absent, getBundleExtra returns null and this line
        // throws NullPointerException.
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra( "bundle" ).getSerializable( "cutoffBillVO" );
        // 同意
        radioBtnYes = (RadioButton) this.findViewById( R.id.bill_cutoff_revert_yes );
        // Clicks on either radio button reach onClick but match no case, so the choice is read
        // only when confirm is pressed.
        radioBtnYes.setOnClickListener( this );
        // 驳回
        radioBtnNo = (RadioButton) this.findViewById( R.id.bill_cutoff_revert_no );
        radioBtnNo.setOnClickListener( this );
        // Reject is preselected, so by default the user has to fill in a remark before anything is
        // sent.
        radioBtnNo.setChecked( true );
        // 割接结束时间
        cutoverFinishTimeET = (EditText) findViewById( R.id.bill_cutoff_revert_cutoverFinishTime );
        // The dialog object is not kept; whatever text the field holds is sent unchanged as
        // REALCUTOVERENDTIME.
        new DateTimeDialog( this, cutoverFinishTimeET, "yyyy-MM-dd HH:mm:ss" );
        // 处理意见
        suggestionET = (EditText) findViewById( R.id.bill_cutoff_revert_suggestion );

        Button defineBtn = (Button) this.findViewById( R.id.bill_cutoff_revert_define );
        defineBtn.setOnClickListener( this );

        Button cancelBtn = (Button) this.findViewById( R.id.bill_cutoff_revert_cancel );
        cancelBtn.setOnClickListener( this );

        Button backBtn = (Button) this.findViewById( R.id.sys$btn_return );
        backBtn.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.bill_cutoff_revert_define:
                // Agreeing submits with no checks, so the finish time and the remark may both be
                // sent as empty strings.
                if ( radioBtnYes.isChecked() ) {
                    opinion = "agree";
                    new CutoffBillRevertAsyTask( this ).execute();
                } else if ( radioBtnNo.isChecked() ) {
                    opinion = "reject";
                    // A rejection with an empty remark shows a warning, and the break leaves the
                    // switch before any request is made.
                    if ( TextUtils.isEmpty( suggestionET.getText() ) ) {
                        DialogUtil.displayWarning( this, "系统提示", "请填写意见！", false, null );
                        break;
                    }
                    new CutoffBillRevertAsyTask( this ).execute();
                }
                break;

            // Cancel and return both close the screen without calling setResult, so the caller
            // receives Android's default RESULT_CANCELED.
            case R.id.bill_cutoff_revert_cancel:
                this.finish();
                break;

            case R.id.sys$btn_return:
                this.finish();

            default:
                break;
        }

    }

    // 提交回单
    private class CutoffBillRevertAsyTask extends CommonBaseAsyTask {

        public CutoffBillRevertAsyTask( Activity activity ) {
            super();
            this.activity = activity;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            // Both branches read "message" from the response map and fall back to a fixed text
            // when it is null or empty.
            String message = (String) resultResponse.getHashMap().get( "message" );
            // Only status "0" counts as success; a missing status is null and takes the failure
            // branch.
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                if ( TextUtils.isEmpty( message ) )
                    message = "回单成功！";

                DialogUtil.displayWarning( CutoffBillRevertActivity.this, "系统提示", message, false, new OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        // The screen finishes only after the user taps the dialog button, and it
                        // hands the starting intent back unchanged together with RESULT_OK.
                        setResult( Activity.RESULT_OK, getIntent() );
                        CutoffBillRevertActivity.this.finish();
                    }
                } );
            } else {
                if ( TextUtils.isEmpty( message ) )
                    message = "回单失败！";

                // A failure leaves the screen open with its input intact, so the user can press
                // confirm again.
                DialogUtil.displayWarning( CutoffBillRevertActivity.this, "系统提示", message, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // TO_STATUS is always sent empty, and the handler ids come from the logged-in session,
            // so Session.currUserVO must already be set or this throws.
            TemplateData templateData = new TemplateData();
            templateData.putString( "CUTOVERID", cutoffBillVO.getCutoverId() );
            templateData.putString( "BILLSTATUS", cutoffBillVO.getBillStatus() );
            templateData.putString( "TASKID", cutoffBillVO.getTaskId() );
            templateData.putString( "OPINION", opinion );
            templateData.putString( "TO_STATUS", "" );
            templateData.putString( "DEALOPERID", Session.currUserVO.userId );
            templateData.putString( "DEALPOSTID", Session.currUserVO.postId );
            templateData.putString( "DEALUNITID", Session.currUserVO.unitId );
            templateData.putString( "NATIVEID", Session.currUserVO.nativeNetId );
            templateData.putString( "REALCUTOVERENDTIME", cutoverFinishTimeET.getText().toString() );
            templateData.putString( "REMARK", suggestionET.getText().toString() );

            // The request is sent under the current user's id, and the parsed response becomes the
            // map that showView reads.
            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.userId, new CommonWsResponseParser() )
                    .invoke( "cutoffBill_handle" );
            return response;
        }
    }

}
