/*
 * Routes a menu action on an operation bill to its handler by comparing the menu code with ten
 * fixed codes. Nine of the codes open a screen for the bill, passing it as "billVO" inside a
 * Bundle under "b". Every screen except the feedback screen is started for a result with request
 * code 1. The accept code instead runs AcceptBillAsyTask, which sends the bill's task id, main
 * serial number and business code, plus the current user's login name and phone, to
 * "bcproject_acceptBill". A successful accept sets isAcceptOk and calls onComplete, which a
 * subclass can override to react.
 */
package com.dradatro.bill.opeandpro.bcproject.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.OpeandProBill;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectTurnBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectauditBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectbuildteamBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectchiefConfBillBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectdispManagerBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectproSchemebillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzCorrectBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BcprojectBillBI extends BaseBI {
	/**
	 * Holds the outcome of the latest accept request: true after status "0" and false after any
	 * other status. It is false until an accept answers.
	 */
	private boolean isAcceptOk;

	/**
	 * Host used to start every screen and to show the accept dialogs. It receives the results of
	 * the screens started with request code 1.
	 */
	private Activity activity;

	public BcprojectBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	/**
	 * Creates an instance with no host, so activity stays null.
	 */
	public BcprojectBillBI() {
		super(null);
	}

	/**
	 * Codes are compared exactly, case included. A menu code that matches none of the ten does
	 * nothing.
	 */
	public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDedail) {
		if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT".equals(menuVO.menuCode)) {
			accept(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_DISPMANAGER".equals(menuVO.menuCode)) {
			dispManagerBill(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_REVERT".equals(menuVO.menuCode)) {
			revert(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK".equals(menuVO.menuCode)) {
			feedBack(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_BUILDTEAM".equals(menuVO.menuCode)) {
			buildTeamBill(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHIEFCONF".equals(menuVO.menuCode)) {
			chiefConfBill(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_AUDIT".equals(menuVO.menuCode)) {
			auditBill(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_PROSCHEME".equals(menuVO.menuCode)) {
			proSchemeBill(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHGDISPATCH".equals(menuVO.menuCode)) {
			turn(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CORRECT".equals(menuVO.menuCode)) {
			correct(billVO, menuVO);
		}

	}

	private void correct(OpeandProVO billVO, MenuVO menuVO) {
		Log.i("audit", "audit");
		Intent intent = new Intent(activity, NewbuzCorrectBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void dispManagerBill(OpeandProVO billVO, MenuVO menuVO) {
		Log.i("audit", "audit");
		Intent intent = new Intent(activity, BcprojectdispManagerBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void buildTeamBill(OpeandProVO billVO, MenuVO menuVO) {
		Log.i("audit", "audit");
		Intent intent = new Intent(activity, BcprojectbuildteamBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void chiefConfBill(OpeandProVO billVO, MenuVO menuVO) {
		Log.i("audit", "audit");
		Intent intent = new Intent(activity, BcprojectchiefConfBillBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void auditBill(OpeandProVO billVO, MenuVO menuVO) {
		Log.i("audit", "audit");
		Intent intent = new Intent(activity, BcprojectauditBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void revert(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, RevertBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		// Revert and turn also pass isDetail as false, besides the bill.
		b.putSerializable("isDetail", false);
		activity.startActivityForResult(intent, 1);
	}

	private void proSchemeBill(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, BcprojectproSchemebillActivity.class);
		Bundle b = new Bundle();
		// BcprojectproSchemebillActivity reads this back with
		// getBundleExtra("b").getSerializable("billVO").
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}

	private void turn(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, BcprojectTurnBillActivity.class);
		Log.i("sign", "sign");
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", false);
		activity.startActivityForResult(intent, 1);
	}

	private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		// Started without a request code, so no result comes back to the host from this screen.
		activity.startActivity(intent);
	}

	private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
		// The outcome is reported through AcceptBillAsyTask.showView and, on success, through
		// onComplete.
		new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
	}

	/**
	 * Keeps the bill and the menu so that the request and the onComplete call refer to the same
	 * accept action. Its activity field is inherited and set from the host.
	 */
	public class AcceptBillAsyTask extends CommonBaseAsyTask {

		private OpeandProVO billVO;

		private MenuVO menuVO;

		public AcceptBillAsyTask(OpeandProVO billVO, Activity activity, MenuVO menuVO) {
			this.billVO = billVO;
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// The dialog button opens OpeandProBill only when the user presses it, which is
				// after onComplete has already run.
				DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, OpeandProBill.class);
						activity.startActivity(intent);
					}
				});
				// Set and reported as soon as the dialog is shown, without waiting for the user to
				// press its button.
				isAcceptOk = true;
				onComplete(isAcceptOk, menuVO, billVO);
			} else {
				// On failure onComplete is not called, so an override sees only successful
				// accepts. The service's message is not shown.
				DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
				isAcceptOk = false;
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Values are read from billVO and Session when the request is built here, not when the
			// task is created.
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("TaskId", billVO.getTaskId());
			templateData.putString("MainSn", billVO.getMainSn());
			templateData.putString("Businesscode", billVO.getBusinesscode());
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
			return new WsCaller<>(templateData, Session.currUserVO.loginName,
				new CommonWsResponseParser()).invoke("bcproject_acceptBill");
		}

	}

	/**
	 * Called after a bill has been accepted successfully; does nothing by default.
	 */
	public void onComplete(boolean isOk, MenuVO menuVO, OpeandProVO billVO) {
	}

}
