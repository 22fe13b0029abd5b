/*
 * Routes a job-bill menu action to the matching screen or web-service call. dealBill compares the
 * menu code against six fixed codes. It then either starts an activity directly, passing the bill
 * and the isDetail flag in a Bundle stored under the extra "b", or runs one of three background
 * tasks. GetItemInfoAsyncTask fetches dictionary items before opening the add-bill screen.
 * AcceptBillAsyTask and UnAcceptBillAsyTask call job_distillBill or job_unDistillBill, then either
 * return to the bill list or report through onComplete, writing the outer isAcceptOk field and the
 * static Contans.jobAcceptOK flag.
 */
package com.dradatro.bill.job.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.Contans;
import com.dradatro.bill.activity.BillListActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.job.activity.AcceptBillActivity;
import com.dradatro.bill.job.activity.JobAddBillActivity;
import com.dradatro.bill.job.activity.JobCheckActivity;
import com.dradatro.bill.job.activity.JobDispatchActivity;
import com.dradatro.bill.job.activity.JobFillBillActivity;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class JobBillBI extends BaseBI {

	/**
	 * Host activity that starts every target screen, and that is finished after navigation when
	 * isDetail is true; the no-argument constructor leaves it null.
	 */
	private Activity activity;
	/**
	 * Dictionary items from the last successful GetItemInfoAsyncTask, forwarded as-is to the
	 * add-bill screen.
	 */
	private List<ItemInfoVO> itemInfoList;
	/**
	 * Result of the latest accept or un-accept call, written only by the two tasks' showView and
	 * passed to onComplete.
	 */
	private boolean isAcceptOk;

	public JobBillBI() {
		super(null);
	}

	public JobBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	/**
	 * Empty here; the accept and un-accept tasks invoke it only after a successful call in detail
	 * mode, so an override receives the menu and bill that finished.
	 */
	public void onComplete(boolean sucess, MenuVO menuVO, JobBillVO billVO) {
	}

	/**
	 * Matches menuVO.menuCode exactly, so an unknown code does nothing; the add path is the only
	 * one that ignores isDetail.
	 */
	public void dealBill(MenuVO menuVO, JobBillVO billVO, boolean isDetail) {
		if ("IDM_ANDROID_BILL_JOB_DISTILLBILL".equals(menuVO.menuCode)) {
			accept(billVO, menuVO, isDetail);

		} else if ("IDM_ANDROID_BILL_JOB_UNDISTILLBILL".equals(menuVO.menuCode)) {
			unAccept(billVO, menuVO, isDetail);

		} else if ("IDM_ANDROID_BILL_JOB_ASSIGNBILL".equals(menuVO.menuCode)) {
			dispatch(billVO, menuVO, isDetail);

		} else if ("IDM_ANDROID_BILL_JOB_SAVEPERSONTASK".equals(menuVO.menuCode)) {
			fill(billVO, menuVO, isDetail);

		} else if ("IDM_ANDROID_BILL_JOB_ADDTEMPTASK".equals(menuVO.menuCode)) {
			add(billVO, menuVO);

		} else if ("IDM_ANDROID_BILL_JOB_AUDITBILL".equals(menuVO.menuCode)) {
			check(billVO, menuVO, isDetail);
		}
	}

	/**
	 * Opens the dispatch screen; when called from a detail screen the caller is finished, so it is
	 * not left on the back stack.
	 */
	private void dispatch(JobBillVO billVO, MenuVO currMenuVO, boolean isDetail) {
		Intent intent = new Intent(activity, JobDispatchActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		intent.putExtra("b", b);
		b.putSerializable("isDetail", isDetail);
		activity.startActivity(intent);

		if (isDetail) {
			activity.finish();
		}
	}

	/**
	 * Same pattern as dispatch, targeting the fill screen.
	 */
	private void fill(JobBillVO billVO, MenuVO currMenuVO, boolean isDetail) {
		Intent intent = new Intent(activity, JobFillBillActivity.class);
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
	 * Same pattern as dispatch, targeting the check screen.
	 */
	private void check(JobBillVO billVO, MenuVO currMenuVO, boolean isDetail) {
		Intent intent = new Intent(activity, JobCheckActivity.class);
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
	 * Navigation waits for the dictionary lookup: the add screen opens only if that call succeeds.
	 */
	private void add(JobBillVO billVO, MenuVO currMenuVO) {
		new GetItemInfoAsyncTask(activity, billVO).execute();
	}

	/**
	 * In detail mode the bill is accepted in place through a web-service call; otherwise the
	 * shared AcceptBillActivity opens with the title "accept".
	 */
	private void accept(final JobBillVO installBillVO, MenuVO currMenuVO, boolean isDetail) {
		if (isDetail) {
			new AcceptBillAsyTask(installBillVO, activity, currMenuVO, isDetail).execute();
		} else {
			Intent intent = new Intent(activity, AcceptBillActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("billVO", installBillVO);
			intent.putExtra("b", b);
			b.putSerializable("isDetail", isDetail);
			b.putSerializable("title", "accept");
			activity.startActivity(intent);
		}
	}

	/**
	 * Mirrors accept, using the un-accept task and a different title string for the same
	 * AcceptBillActivity.
	 */
	private void unAccept(final JobBillVO installBillVO, MenuVO currMenuVO, boolean isDetail) {
		if (isDetail) {

			new UnAcceptBillAsyTask(installBillVO, activity, currMenuVO, isDetail).execute();
		} else {
			Intent intent = new Intent(activity, AcceptBillActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("billVO", installBillVO);
			intent.putExtra("b", b);
			b.putSerializable("isDetail", isDetail);
			b.putSerializable("title", "unccept");
			activity.startActivity(intent);
		}
	}

	private class GetItemInfoAsyncTask extends CommonBaseAsyTask {
		private JobBillVO billVO;

		public GetItemInfoAsyncTask(Activity activity, JobBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在获取字典条目...");
		}

		/**
		 * Requests the items of one fixed dictionary code for the logged-in user; the caller
		 * identity passed here is userId, whereas the accept tasks pass loginName.
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DictionaryCode", "IDD_EOMS_PLAN_JOB_SPECIALTY");
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
					new GetItemInfoParser()).invoke("common_getDictionaryItems");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" marks success; the list read from the parser's map must be Serializable,
			// or the cast used for the Bundle fails.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
				Log.i("itemInfoList", "" + String.valueOf(itemInfoList));
				Intent intent = new Intent(activity, JobAddBillActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("billVO", billVO);
				b.putSerializable("itemInfoList", (Serializable) itemInfoList);
				intent.putExtra("b", b);
				activity.startActivity(intent);
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取字典条目失败！", false, null);
			}
		}

	}

	private class AcceptBillAsyTask extends CommonBaseAsyTask {
		private JobBillVO billVO;
		private MenuVO menuVO;
		private boolean isDetail;

		public AcceptBillAsyTask(JobBillVO billVO, Activity activity, MenuVO menuVO, boolean isDetail) {
			this.billVO = billVO;
			this.activity = activity;
			this.menuVO = menuVO;
			this.isDetail = isDetail;
			// Clears the shared flag at construction, so it reads false while the call is in
			// flight and stays false after any failure.
			Contans.jobAcceptOK = false;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// The bill's task id is sent as DeptTaskId, together with the user's login name and
			// mobile phone.
			templateData.putString("DeptTaskId", billVO.getTaskId());
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("job_distillBill");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// List mode is the only path that leaves the shared flag true; it then opens
				// BillListActivity and finishes the current screen.
				if (!isDetail) {
					Contans.jobAcceptOK = true;
					Intent intent = new Intent();
					intent.setClass(activity, BillListActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "提单成功！", false, null);
					isAcceptOk = true;
					Contans.jobAcceptOK = false;
					onComplete(isAcceptOk, menuVO, billVO);
				}
			} else {
				// Any status other than "0", including a missing one (null), counts as failure;
				// onComplete is not called on this path.
				DialogUtil.displayWarning(activity, "系统提示", "提单失败！", false, null);
				isAcceptOk = false;
				Contans.jobAcceptOK = false;
			}
		}
	}

	/**
	 * Same flow as AcceptBillAsyTask but calls job_unDistillBill; success and failure handling
	 * differ only in the messages shown.
	 */
	private class UnAcceptBillAsyTask extends CommonBaseAsyTask {
		private JobBillVO billVO;
		private MenuVO menuVO;
		private boolean isDetail;

		public UnAcceptBillAsyTask(JobBillVO billVO, Activity activity, MenuVO menuVO, boolean isDetail) {
			this.billVO = billVO;
			this.activity = activity;
			this.menuVO = menuVO;
			this.isDetail = isDetail;
			Contans.jobAcceptOK = false;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DeptTaskId", billVO.getTaskId());
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("job_unDistillBill");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				if (!isDetail) {
					Contans.jobAcceptOK = true;
					Intent intent = new Intent();
					intent.setClass(activity, BillListActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "转未提单成功！", false, null);
					isAcceptOk = true;
					Contans.jobAcceptOK = false;
					onComplete(isAcceptOk, menuVO, billVO);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "转未提单失败！", false, null);
				isAcceptOk = false;
				Contans.jobAcceptOK = false;
			}
		}
	}
}
