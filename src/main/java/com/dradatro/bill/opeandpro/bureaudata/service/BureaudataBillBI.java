/*
 * Turns a chosen bill-menu action into work on an operation bill: dealBill compares the menu code
 * with fixed codes, and all but one of them open a dedicated screen carrying the bill. The accept
 * code instead runs AcceptBillAsyTask, which sends an accept request to the web service and shows
 * the result in a dialog. The activity given to the constructor is the context for every screen
 * launch and dialog. When an action is entered from a detail page, that page is closed after the
 * new screen is started. A successful accept sets isAcceptOk and calls the onComplete hook.
 */
package com.dradatro.bill.opeandpro.bureaudata.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.activity.StopBillActivity;
import com.dradatro.bill.opeandpro.activity.SubmitAuditActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.AddDispatchBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.BureaudataAuditBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.BureaudataTurnBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.CreatorConfirmActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.MaiAuditBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BureaudataBillBI extends BaseBI {

    /**
     * Context for every Intent, and the screen finished after detail-page actions; the no-argument
     * constructor leaves it null, so dealBill needs an instance built with an activity.
     */
    private Activity activity;

    /**
     * Written by AcceptBillAsyTask.showView: true when the reply status is "0", false otherwise;
     * it stays false until a reply arrives.
     */
    private boolean isAcceptOk;

    public BureaudataBillBI() {
        super(null);
    }

    public BureaudataBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }
    
    /**
     * The first matching code wins, and a code that matches none does nothing; needDisplay is
     * passed on to the screen actions but ignored by accept, feedback and add.
     */
    public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean needDisplay) {
    	if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_LEAAUDIT".equals(menuVO.menuCode)) {
            audit(billVO, menuVO, needDisplay);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO, needDisplay);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_FEEDBACK".equals(menuVO.menuCode)) {
            feedBack(billVO, menuVO);
        }  else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_MAINAUDIT".equals(menuVO.menuCode)) {
            waitleader(billVO, menuVO, needDisplay);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_RURN".equals(menuVO.menuCode)) {
            turn(billVO,menuVO, needDisplay);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_CREATORCONFIRM".equals(menuVO.menuCode)) {
            creatorConfirm(billVO,menuVO, needDisplay);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ADD".equals(menuVO.menuCode)){
        	addDispatch(billVO,menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_SUBMITAUDIT".equals(menuVO.menuCode)){
        	submitAudit(billVO,menuVO,needDisplay);
        }else if("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_STOPBILL".equals(menuVO.menuCode)){
        	stopBill(billVO,menuVO,needDisplay);
        }
	}

	/**
	 * The bill goes in a Bundle stored under extra key "b", with keys "billVO" and "isDetail"; the
	 * same layout is used by the other screen-opening methods below.
	 */
	private void stopBill(OpeandProVO billVO, MenuVO menuVO,
			boolean needDisplay) {
		Intent intent = new Intent(activity, StopBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        // The new screen is already requested, so finishing here keeps the detail page from
        // staying beneath it.
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
	}

	/**
	 * Same pattern as stopBill, opening SubmitAuditActivity.
	 */
	private void submitAudit(OpeandProVO billVO, MenuVO menuVO,
			boolean needDisplay) {
		Intent intent = new Intent(activity, SubmitAuditActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
	}

	/**
	 * Unlike the other actions, it sends no "isDetail" key and never finishes the current screen.
	 */
	private void addDispatch(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, AddDispatchBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
	}

	/**
	 * noProgress plays the role of needDisplay: it is stored as "isDetail" and decides whether the
	 * current screen is finished.
	 */
	private void creatorConfirm(OpeandProVO billVO,
			MenuVO menuVO, boolean noProgress) {
		Intent intent = new Intent(activity, CreatorConfirmActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", noProgress);
        activity.startActivity(intent);
        if (noProgress) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
	}

	/**
	 * Reached from the LEAAUDIT code; opens BureaudataAuditBillActivity.
	 */
	private void audit(OpeandProVO billVO, MenuVO menuVO, boolean needDisplay) {
        Log.i("audit", "audit");
        Intent intent = new Intent(activity, BureaudataAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
    }
    
    /**
     * Reached from the MAINAUDIT code; opens MaiAuditBillActivity.
     */
    private void waitleader(OpeandProVO billVO, MenuVO menuVO, boolean needDisplay) {
        Intent intent = new Intent(activity, MaiAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
    }
    

    /**
     * Same pattern, opening RevertBillActivity.
     */
    private void revert(OpeandProVO billVO, MenuVO menuVO, boolean needDisplay) {
        Intent intent = new Intent(activity, RevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
    }
    
    /**
     * Reached from the code spelled "..._RURN"; opens BureaudataTurnBillActivity.
     */
    private void turn(OpeandProVO billVO, MenuVO menuVO, boolean needDisplay) {
        Intent intent = new Intent(activity, BureaudataTurnBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", needDisplay);
        activity.startActivity(intent);
        if (needDisplay) {
            //从详细页进入，处理完毕要finish
            activity.finish();
        }
    }

    /**
     * Like addDispatch: only "billVO" is sent and the current screen stays open.
     */
    private void feedBack(OpeandProVO billVO,MenuVO menuVO) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    /**
     * 接单
     */
    private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
        // The accept is a service call, not a screen, so its result comes later in showView and
        // dealBill returns before the accept is done.
        AcceptBillAsyTask acceptBillAsyTask = new AcceptBillAsyTask(installBillVO, activity,menuVO);
        // An empty argument array is enough because service never reads its arguments.
        acceptBillAsyTask.execute(new String[0]);
    }

    /**
     * A non-static inner class, so showView can write the outer isAcceptOk and call the outer
     * onComplete.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask {

        private OpeandProVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(OpeandProVO billVO, Activity activity,MenuVO menuVO) {
        	 super();
            this.billVO = billVO;
            // this.activity is the field inherited from CommonBaseAsyTask, not the outer field;
            // the dialogs in showView use it.
            this.activity = activity;
            this.menuVO = menuVO;
        }

        /**
         * The request carries the login name and mobile phone from Session.currUserVO plus the
         * bill's task id and business code, so a user must be logged in.
         */
        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            
            CommonWsResponseParser parser = new CommonWsResponseParser();
            // The login name is also passed to WsCaller on its own, besides being in the template.
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, parser);
            BaseWsResponse response = wsCaller.invoke("bureaudata_acceptBill");

            return response;
        }

        @Override
        public void showView(BaseWsResponse response) {

            // The status is an Object read from the map; "0".equals(status) treats null or any
            // other value as failure.
            Object status = response.getHashMap().get("status"); //0：成功

            if ("0".equals(status)) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                // onComplete is reached only on this branch, so it always receives success as
                // true.
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                String message = (String) response.getHashMap().get("message");
                // A missing message becomes empty, so the dialog shows only the failure text and
                // not "null".
                if (message == null) {
                    message = "";
                }
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);
                isAcceptOk = false;
            }
        }

    }

	/**
	 * Empty here; a subclass can override it to react to a successful accept.
	 */
	public void onComplete(boolean success, MenuVO menuVO,
			OpeandProVO billVO) {
	}

}
