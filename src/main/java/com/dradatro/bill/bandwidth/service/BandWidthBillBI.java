/*
 * Routes a bandwidth-bill menu action, chosen by its menu code, either to a screen or to a
 * web-service task. The bill goes to each screen in bundle "b" under "billVO". Accept, bill steps
 * and return-reason lookup run as CommonBaseAsyTask subclasses that build a TemplateData, call a
 * named service and react in showView. Every action uses the activity field, so the Activity
 * constructor must be used before dealBill. The accept task writes isAcceptOk, and the
 * return-reason task writes backBillInfoList, on this shared object.
 */
package com.dradatro.bill.bandwidth.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.bandwidth.activity.BackBillActivity;
import com.dradatro.bill.bandwidth.activity.BandWidthChgDispatchActivity;
import com.dradatro.bill.bandwidth.activity.BandwidthRevertBillActivity;
import com.dradatro.bill.bandwidth.activity.FeedbackActivity;
import com.dradatro.bill.bandwidth.activity.RequestActivity;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.billStep.activity.BillStepActivity;
import com.dradatro.bill.common.billStep.service.GetBillStepParser;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.openbill.service.GetBackBillTextParser;
import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class BandWidthBillBI extends BaseBI {
	private boolean isAcceptOk;
	private Activity activity;
	private List<BackBillInfoVO> backBillInfoList;

	public BandWidthBillBI() {
		super(null);
	}

	public BandWidthBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	/**
	 * Empty hook, called only after a successful accept with sucess true; subclasses can override
	 * it to refresh their view.
	 */
	public void onComplete(boolean sucess, MenuVO menuVO, BandWidthBillVO billvo) {
	}

	public void dealBill(MenuVO menuVO, BandWidthBillVO billVO, boolean isDetail) {
		// A menu code not listed here falls through every branch and does nothing.
		if ("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT".equals(menuVO.menuCode)) {
			accept(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_FEEDBACK".equals(menuVO.menuCode)) {
			feedBack(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_REVERT".equals(menuVO.menuCode)) {
			revert(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_REQUEST".equals(menuVO.menuCode)) {
			request(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_BACKBILL".equals(menuVO.menuCode)) {
			backBill(billVO, menuVO, isDetail);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_BILLSTEP".equals(menuVO.menuCode)) {
			billStep(billVO, menuVO);
		} else if ("IDM_ANDROID_BILL_BANDWIDTH_CHGDISPATCH".equals(menuVO.menuCode)) {
			chgDispatch(billVO, menuVO);
		}
	}

	private void chgDispatch(BandWidthBillVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(this.activity, BandWidthChgDispatchActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		this.activity.startActivity(intent);
		// The change-dispatch action always closes the calling screen, whether it was a list or a
		// detail.
		this.activity.finish(); 
	}

	private void billStep(BandWidthBillVO billVO, MenuVO menuVO) {
		new BillStepAsyncTask(this.activity, billVO).execute();
	}

	private void backBill(BandWidthBillVO billVO, MenuVO menuVO, boolean isDetail) {
		new GetBackInfoAsyncTask(this.activity, billVO, isDetail).execute();
	}

	private void request(BandWidthBillVO billVO, MenuVO menuVO, boolean isDetail) {
		Intent intent = new Intent(this.activity, RequestActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		this.activity.startActivity(intent);
		// Only a detail caller is closed, so a list screen stays on the back stack.
		if (isDetail) { 
			this.activity.finish();
		}
	}

	private void revert(BandWidthBillVO billVO, MenuVO menuVO, boolean isDetail) { // 回复
		Intent intent = new Intent(this.activity, BandwidthRevertBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		// Request code 4 identifies this result in the caller's onActivityResult.
		this.activity.startActivityForResult(intent, 4);
		if (isDetail) { 
			this.activity.finish();
		}
	}

	private void feedBack(BandWidthBillVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(this.activity, FeedbackActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		this.activity.startActivity(intent);
	}

	private void accept(BandWidthBillVO installBillVO, MenuVO menuVO) { // 接单
		AcceptBillAsyTask acceptBillAsyTask = new AcceptBillAsyTask(installBillVO, this.activity, menuVO);
		acceptBillAsyTask.execute();
	}

	public class AcceptBillAsyTask extends CommonBaseAsyTask {
		private BandWidthBillVO billVO;
		private MenuVO menuVO;

		public AcceptBillAsyTask(BandWidthBillVO billVO, Activity activity, MenuVO menuVO) {
			this.billVO = billVO;
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// On success the accept task shows the dialog, sets isAcceptOk and then calls
			// onComplete. On failure it only shows the server message and clears the flag.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(this.activity, "系统提示", "接单成功！", false, null);
				isAcceptOk = true;
				onComplete(isAcceptOk, menuVO, billVO);
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				DialogUtil.displayWarning(this.activity, "系统提示", "接单失败！" + message, false, null);
				isAcceptOk = false;
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// The accept call is keyed by the dispatch serial, while the step and return-reason
			// lookups below use the main serial.
			templateData.putString("Dispatchsn", this.billVO.getDispatchsn());
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser());
			BaseWsResponse response = wsCaller.invoke("bandwidth_accept");
			return response;
		}
	}

	private class BillStepAsyncTask extends CommonBaseAsyTask {
		private BandWidthBillVO billVO;

		public BillStepAsyncTask(Activity activity, BandWidthBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading text is set after super.onPreExecute, so the base class's setup runs
			// first.
			proDialog.setLoadingName("系统正在获取处理步骤...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// GetBillStepParser stores the parsed steps under "billStepVO". The menu code
				// passed along tells BillStepActivity which module the steps come from.
				BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
				Intent intent = new Intent(this.activity, BillStepActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				b.putSerializable("billStepVO", billStepVO);
				b.putSerializable("menuCode", "IDM_ANDROID_BILL_BANDWIDTH_BILLSTEP");
				this.activity.startActivity(intent);
			} else {
				DialogUtil.displayWarning(this.activity, "系统提示", "获取工单处理步骤失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("MainSn", billVO.getMainsn());
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
					new GetBillStepParser());
			BaseWsResponse response = wsCaller.invoke("common_getBillStepDetail");
			return response;
		}
	}

	private class GetBackInfoAsyncTask extends CommonBaseAsyTask {
		private BandWidthBillVO billVO;
		private boolean isDetail;

		public GetBackInfoAsyncTask(Activity activity, BandWidthBillVO billVO, boolean isDetail) {
			this.activity = activity;
			this.billVO = billVO;
			this.isDetail = isDetail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在获取退单原因...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The message is read before the status check so that both failure dialogs can append
			// it.
			String message = (String) resultResponse.getHashMap().get("message");
			if (TextUtils.isEmpty(message)) {
				message = "";
			}
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				backBillInfoList = (List<BackBillInfoVO>) resultResponse.getHashMap().get("backBillInfoList");
				// A status of "0" with a null or empty list is still reported, with a "no return
				// reasons" warning, and no screen opens.
				if (backBillInfoList != null && backBillInfoList.size() > 0) {
					Intent intent = new Intent(this.activity, BackBillActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("isDetail", isDetail);
					// The cast is needed because List is not declared Serializable. It succeeds
					// only if GetBackBillTextParser produced a serializable list such as
					// ArrayList.
					b.putSerializable("backBillInfoList", (Serializable) backBillInfoList);
					this.activity.startActivity(intent);
					// As with revert and request, the detail caller closes, which keeps a single
					// detail screen on the stack.
					if (isDetail) { 
						this.activity.finish();
					}
				} else {
					DialogUtil.displayWarning(this.activity, "系统提示", "未获取到退单原因！" + message, false, null);
				}
			} else {
				DialogUtil.displayWarning(this.activity, "系统提示", "获取退单原因失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("MainSn", billVO.getMainsn());
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
					new GetBackBillTextParser());
			BaseWsResponse response = wsCaller.invoke("bandwidth_getBackList");
			return response;
		}
	}
}
