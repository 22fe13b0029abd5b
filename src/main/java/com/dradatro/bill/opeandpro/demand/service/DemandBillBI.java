/*
 * Routes an action chosen from a demand bill menu to its handler by matching the menu code. Accept
 * is done in place: AcceptBillAsyTask calls the demand_acceptbill service. The other actions open
 * a screen with the bill packed into a bundle extra named "b", mostly through
 * startActivityForResult with request code 1 on the activity given to the constructor. A menu code
 * that matches none of the six branches does nothing.
 */
package com.dradatro.bill.opeandpro.demand.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.demand.activity.DemandLeaderAuditBillActivity;
import com.dradatro.bill.opeandpro.demand.activity.DemandTurnBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class DemandBillBI extends BaseBI{

    /**
     * Outcome of the latest accept call, written by AcceptBillAsyTask.showView and passed to
     * onComplete on success.
     */
    private boolean        isAcceptOk;
    /**
     * Context used to start every screen and to run the accept task; only the one-argument
     * constructor sets it.
     */
    private Activity       activity;

    public DemandBillBI() {
        super( null );
    }

    public DemandBillBI( Activity activity ) {
        super( null );
        this.activity = activity;
    }

    /**
     * Codes are compared with equals, so they must match exactly, including case, and the first
     * matching branch is the only one run.
     */
    public void dealBill( final MenuVO menuVO, final OpeandProVO billVO ,boolean isDedail) {
         
        if ("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_ACCEPT".equals( menuVO.menuCode )) {
            Log.i("accept", "accept");
            accept( billVO, menuVO );
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_REVERT".equals( menuVO.menuCode )) {
            Log.i("回单", "回单");
            revert(billVO,menuVO);
        }  else if("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK".equals(menuVO.menuCode)){
            Log.i("反馈", "回单");
            feedBack( billVO, menuVO );
        } else if("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_NEXTAUDIT".equals(menuVO.menuCode)){
            Log.i("运维审核", "回单");
            opeaudit( billVO, menuVO );
        } else if("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_TURN".equals(menuVO.menuCode)){
            Log.i("转派", "回单");
            turn( billVO, menuVO );
        } else if("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_LEAAUDIT".equals( menuVO.menuCode )){
            Log.i("", "回单");
            audit(  billVO,  menuVO );
        }
         
    }
    

    /**
     * Empty hook that AcceptBillAsyTask calls only after a successful accept, so its success
     * argument is true whenever it is reached.
     */
    public void onComplete( boolean sucess, MenuVO menuVO, OpeandProVO billVO ) {

    }
 
    private void correct(OpeandProVO billVO, final MenuVO menuVO) {
        Log.i("audit", "audit");
        Intent intent = new Intent(activity,DemandLeaderAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b",b);
        b.putSerializable("billVO", billVO);
        activity.startActivityForResult(intent, 1);
    }
    
    /**
     * Leader audit and operations audit (opeaudit) both open DemandLeaderAuditBillActivity with
     * only billVO in the bundle.
     */
    private void audit(OpeandProVO billVO, final MenuVO menuVO) {
        Log.i("audit", "audit");
        Intent intent = new Intent(activity,DemandLeaderAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b",b);
        b.putSerializable("billVO", billVO);
        activity.startActivityForResult(intent, 1);
    }
    
    private void opeaudit(OpeandProVO billVO, final MenuVO menuVO){
        Log.i("audit", "audit");
        Intent intent = new Intent( activity, DemandLeaderAuditBillActivity.class );
        Bundle b = new Bundle();
        intent.putExtra( "b", b );
        b.putSerializable( "billVO", billVO );
        activity.startActivityForResult( intent, 1 );
    }
    
    private void revert(OpeandProVO billVO, final MenuVO menuEvent) {
        Intent intent = new Intent(activity,RevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b",b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", false);
        activity.startActivityForResult(intent, 1);
    }
    

    private void turn(OpeandProVO billVO, final MenuVO menuVO) {
        Intent intent = new Intent(activity,DemandTurnBillActivity.class);
        Log.i("sign", "sign");
        Bundle b = new Bundle();
        intent.putExtra("b",b);
        b.putSerializable("billVO", billVO);
        // DemandTurnBillActivity unboxes isDetail, so the value must be present. False means
        // cancel or back just closes that screen without reopening the bill details.
        b.putSerializable("isDetail", false);
        activity.startActivityForResult(intent, 1);
    }
    
    private void feedBack (OpeandProVO billVO, final MenuVO menuEvent){
        Intent intent = new Intent( activity, FeedbackActivity.class );
        Bundle b = new Bundle();
        intent.putExtra( "b", b );
        b.putSerializable( "billVO", billVO );
        // Started without a result request, so the calling activity gets no result callback for
        // feedback.
        activity.startActivity( intent );
    }

    /**
     * Runs the accept request asynchronously; the outcome is reported through dialogs rather than
     * returned.
     */
    private void accept( OpeandProVO installBillVO, MenuVO menuVO ) {
        new AcceptBillAsyTask( installBillVO, activity, menuVO ).execute();
    }

    public class AcceptBillAsyTask extends CommonBaseAsyTask {
        private OpeandProVO   billVO;
        private MenuVO     menuVO;

        public AcceptBillAsyTask( OpeandProVO billVO, Activity activity, MenuVO menuVO ) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO  = menuVO;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            // Only status "0" counts as success. The flag is set before onComplete, so the hook
            // and the field agree.
            if ("0".equals( resultResponse.getHashMap().get( "status" ) )) {
                DialogUtil.displayWarning( activity, "系统提示", "接单成功！", false, null );
                isAcceptOk = true;
                DemandBillBI.this.onComplete( isAcceptOk, menuVO, billVO );
            } else {
                DialogUtil.displayWarning( activity, "系统提示", "接单失败！", false, null );
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // The request carries the session user's login name, the bill's task id and business
            // code, and the user's mobile phone.
            TemplateData templateData = new TemplateData();
            templateData.putString( "LoginName", Session.currUserVO.loginName );
            templateData.putString( "TaskId", billVO.getTaskId() );
            templateData.putString( "Businesscode", billVO.getBusinesscode() );
            templateData.putString( "MobilePhone", Session.currUserVO.mobilePhone );
            BaseWsResponse response = new WsCaller<>( templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser() ).invoke( "demand_acceptbill" );
            return response;

        }
    }

}
