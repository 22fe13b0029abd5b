/*
 * Routes a chosen menu action on a product-task bill to the matching screen or, for acceptance, to
 * a web-service call. deal and dealBill compare menuVO.menuCode with fixed codes and call one
 * private launcher. Each launcher packs the bill, plus the task info for the leader and audit
 * steps, into a Bundle stored as extra "b" and starts an activity from the held Activity. The
 * isDetail flag decides whether the calling screen closes after the launch. Accepting runs
 * AcceptBillAsyTask, which records the result in isAcceptOk and reports success through the
 * overridable onComplete hook.
 */
package com.dradatro.bill.opeandpro.product.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.product.activity.CreatorConfirmActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductStopBillActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductSubmitAuditActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskAuditBillActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskConventActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskLeaderActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskReceiveBillActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskTurnBillActivity;
import com.dradatro.bill.opeandpro.product.vo.ProductTaskInfoVo;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class ProductTaskBillBI extends BaseBI {
	/**
	 * Used to start and finish every screen; it stays null after the no-argument constructor, so
	 * routing needs the Activity constructor.
	 */
	private Activity activity;
	/**
	 * Result of the last accept call, written by AcceptBillAsyTask.showView: true only when the
	 * reply status was "0".
	 */
	private boolean isAcceptOk;

	public ProductTaskBillBI() {
		super(null);
	}

	public ProductTaskBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	// 待领导审核
	public void deal(MenuVO menuVO, OpeandProVO billVO, ProductTaskInfoVo productTaskInfoVo) {
		// A menu code matching neither constant does nothing; both targets always finish the
		// calling activity.
		if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_LEADERYES".equals(menuVO.menuCode)) {
			waitleader(billVO, menuVO, productTaskInfoVo);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_AUDIT".equals(menuVO.menuCode)) {
			audit(billVO, menuVO, productTaskInfoVo);
		}
	}

	/**
	 * Handles nine menu codes, and an unknown code does nothing; accept and feedBack do not use
	 * isDetail.
	 */
	public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDetail) {
		if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT".equals(menuVO.menuCode)) {
			accept(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_REVERT".equals(menuVO.menuCode)) {
			revert(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGNBILL".equals(menuVO.menuCode)) {
			receive(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_FEEDBACK".equals(menuVO.menuCode)) {
			feedBack(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGN".equals(menuVO.menuCode)) {
			// 待签署
			convent(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND".equals(menuVO.menuCode)) {
			// 待转下派
			turn(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_CREATORCONFIRM".equals(menuVO.menuCode)) {
			// 待创建人确认
			creatorConfirm(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SUBMITAUDIT".equals(menuVO.menuCode)) {
			// 待申请提交审核
			submitAudit(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_STOPBILL".equals(menuVO.menuCode)) {
			// 待停测申请提交审核
			stopBill(billVO, menuVO, isDetail);
		}
	}

	/**
	 * Launchers that take isDetail share one pattern: the bill and the flag go into the Bundle,
	 * the target starts, and the caller finishes only when isDetail is true, so with false the
	 * calling screen stays beneath the new one.
	 */
	private void stopBill(OpeandProVO billVO,MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, ProductStopBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		// putSerializable autoboxes the flag to a Boolean, and the target reads it under
		// "isDetail" from the Bundle stored as extra "b".
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	private void submitAudit(OpeandProVO billVO,MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, ProductSubmitAuditActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	private void creatorConfirm(OpeandProVO billVO,MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, CreatorConfirmActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	/**
	 * Unlike the isDetail launchers, this passes the task info instead of the flag and always
	 * finishes the caller.
	 */
	private void audit(OpeandProVO billVO,MenuVO menuVO,ProductTaskInfoVo productTaskInfoVo) {
		Intent intent = new Intent(activity, ProductTaskAuditBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("productTaskInfoVo", productTaskInfoVo);
		activity.startActivity(intent);
		activity.finish();
	}

	private void waitleader(OpeandProVO billVO, MenuVO menuVO,ProductTaskInfoVo productTaskInfoVo) {
		Intent intent = new Intent(activity, ProductTaskLeaderActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("productTaskInfoVo", productTaskInfoVo);
		activity.startActivity(intent);
		activity.finish();
	}

	private void revert(OpeandProVO billVO,MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, RevertBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	private void receive(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, ProductTaskReceiveBillActivity.class);
		Log.i("sign", "sign");
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	private void turn(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, ProductTaskTurnBillActivity.class);
		Log.i("sign", "sign");
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	/**
	 * Sends only the bill and never finishes the caller.
	 */
	private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}

	private void convent(OpeandProVO billVO,MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(activity, ProductTaskConventActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);
		if (isDetail) {
			activity.finish();
		}
	}

	/**
	 * The outcome is not returned here; it comes later through the task's showView and onComplete.
	 */
	private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
		new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
	}
	
	/**
	 * 这是异步进行的，所以在继承它的时候，必须重写该方法
	 * @param sucess
	 * @param menuVO
	 * @param billVO
	 */
	public void onComplete(boolean sucess, MenuVO menuVO ,OpeandProVO billVO) {
	}

	/**
	 * A non-static inner class, so showView can set the outer isAcceptOk and call the outer
	 * onComplete; a subclass override of onComplete therefore runs on success.
	 */
	@SuppressWarnings("rawtypes")
	public class AcceptBillAsyTask extends CommonBaseAsyTask {
		private OpeandProVO billVO;
		private MenuVO menuVO;

		public AcceptBillAsyTask(OpeandProVO billVO, Activity activity, MenuVO menuVO) {
			this.billVO = billVO;
			// Sets the task's own activity field, not the outer one, and showView shows its
			// dialogs on it.
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only status "0" counts as success; any other value, including a missing status,
			// shows the failure dialog and skips onComplete.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
				isAcceptOk = true;
				// isAcceptOk is already true when onComplete runs, so an override can read it.
				onComplete(isAcceptOk,menuVO,billVO);
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
				isAcceptOk = false;
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Login name and mobile phone come from the session user and task id and business code
			// from the bill, so Session.currUserVO must be set before the task runs.
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("TaskId",billVO.getTaskId());
			templateData.putString("Businesscode", billVO.getBusinesscode());
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
			// Calls the productTask_acceptBill operation as the current login name;
			// CommonWsResponseParser builds the map that showView reads "status" from.
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.loginName, new CommonWsResponseParser())
					.invoke("productTask_acceptBill");
			return response;
		}
	}
	
	
	
}
