/*
 * Runs the fixed-line keep-years bill actions picked from a menu: a menu code chooses one-key
 * charge, booking, returning a bill or reverting. Booking and reverting open a screen straight
 * away with the bill in a bundle. Returning a bill first fetches the main reason categories in the
 * background and opens the return screen only when that list is not empty. One-key charge runs two
 * calls in a chain: it first reads the charge address from a dictionary entry, then calls the
 * charge service, and on success opens a URL made from that address and the bill's encrypted
 * fields. Every failure shows a warning dialog on the same activity.
 */
package com.dradatro.bill.keepyears.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.keepyears.activity.KeepYearsBillBackBillActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillBookingActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillRevertActivity;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.statecosbill.open.service.GetBackBigBillTextParser;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.encrypt.DESUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 固话保业务逻辑处理
 */
public class KeepYearsBillBI extends BaseBI {
	/**
	 * The host activity. It starts screens, receives their results, shows dialogs and is handed to
	 * both async tasks.
	 */
	private Activity activity;

	public KeepYearsBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	/**
	 * Menu codes match without regard to case. A code that matches none of the four does nothing.
	 */
	public void dealBill(MenuVO menuVO, KeepYearsBillInfoVO billVO) {
		if ("IDM_PDA_ANDROID_KEEPYEARS_ONEKEYCHARGE".equalsIgnoreCase(menuVO.menuCode)) {
			oneKeyCharge(billVO);
		} else if ("IDM_PDA_ANDROID_KEEPYEARS_BOOK".equalsIgnoreCase(menuVO.menuCode)) {
			booking(billVO);
		} else if ("IDM_PDA_ANDROID_KEEPYEARS_BACKBILL".equalsIgnoreCase(menuVO.menuCode)) {
			backBill(billVO);
		} else if ("IDM_PDA_ANDROID_KEEPYEARS_REVERT".equalsIgnoreCase(menuVO.menuCode)) {
			revert(billVO);
		}
	}

	private void revert(KeepYearsBillInfoVO billVO) {
		Intent intent = new Intent(activity, KeepYearsBillRevertActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		intent.putExtra("bundle", b);
		// The result comes back to the host activity's onActivityResult with this request code, so
		// that code must keep matching there.
		activity.startActivityForResult(intent, 14112501);
	}

	private void oneKeyCharge(KeepYearsBillInfoVO billVO) {
		new KeepYearsoOneKeyChargeAddressAsyncTask(activity, billVO)
				.execute();
	}

	/**
	 * The return screen is not opened here; the task opens it only after the main reasons have
	 * loaded.
	 */
	private void backBill(KeepYearsBillInfoVO billVO) {
		new KeepYearsBillGetBigReasonAsyTask(billVO).execute();
	}

	/**
	 * Started without a request code, so the host activity gets no result from booking.
	 */
	private void booking(KeepYearsBillInfoVO billVO) {
		Intent intent = new Intent(activity, KeepYearsBillBookingActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		intent.putExtra("bundle", b);
		activity.startActivity(intent);
	}
	/**
	 * 【固话保】获取 原因大类列表
	 */
	private class KeepYearsBillGetBigReasonAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Created in onPreExecute and closed in onPostExecute, so the task must run through
		 * execute() for it to exist.
		 */
		private LoadingDialog proDialog = null;
		private KeepYearsBillInfoVO billVO;

		public KeepYearsBillGetBigReasonAsyTask(KeepYearsBillInfoVO billVO) {
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			// Asks for the main reasons for the user's network and the bill's real fault
			// specialty.
			TemplateData templateData = new TemplateData();
			templateData.putString("nativeNetId",
					Session.currUserVO.nativeNetId);
			templateData.putString("specialtyId",
					billVO.getRealFaultSpecialty());
			templateData.putString("billType", "CP");
			WsCaller wsCaller = new WsCaller(templateData,
					Session.currUserVO.userId,
					new GetBackBigBillTextParser());

			BaseWsResponse response = wsCaller
					.invoke("keepyears_getBigReason");

			return response;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			proDialog.dismiss();
			// A status of "0" means success. Any other value, or none at all, goes to the error
			// branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				List<BackBillInfoVO> backBillInfoList = (List<BackBillInfoVO>) resultResponse
						.getHashMap().get("backBillInfoList");
				if (backBillInfoList != null && backBillInfoList.size() > 0) {
					Intent intent = new Intent(activity,
							KeepYearsBillBackBillActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("billVO", billVO);
					b.putSerializable("bigReasonlist",
							(Serializable) backBillInfoList);
					intent.putExtra("bundle", b);
					// The return screen gets the bill and the reason list together in one bundle,
					// and its result comes back with this second request code.
					activity.startActivityForResult(intent, 14112502);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "获取退单原因大类为空！",
							false, null);
				}
			} else {
				String message = (String) resultResponse.getHashMap().get(
						"message");
				// An empty server message falls back to a fixed failure text.
				if (TextUtils.isEmpty(message)) {
					message = "获取退单原因大类失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", message, false, null);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(activity);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("正在获取\"原因大类\"...");

		}
	}

	/**
	 * First step of one-key charge: it reads the dictionary entry that holds the charge service
	 * address, then starts the inner task with it.
	 */
	private class KeepYearsoOneKeyChargeAddressAsyncTask extends
			CommonBaseAsyTask {
		private KeepYearsBillInfoVO billVO;

		public KeepYearsoOneKeyChargeAddressAsyncTask(Activity activity, KeepYearsBillInfoVO billVO) {
			// Sets the activity field inherited from CommonBaseAsyTask, which showView uses for
			// dialogs and for starting the URL.
			this.activity = activity;
			this.billVO = billVO;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String address = "";
				List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse
						.getHashMap().get("itemInfoList");
				// Each item overwrites address, so only the last item's code is used. An empty
				// list leaves address as "", which leads to the warning below.
				for (int i = 0; i < itemVOList.size(); i++) {
					address = itemVOList.get(i).getItemCode();
				}
				if (!TextUtils.isEmpty(address)) {
					new KeepYearsOneKeyChargeAsyncTask(activity,
							billVO, address).execute();
				} else {
					DialogUtil.displayWarning(activity, "系统提示",
							"获取字典配置“一键收费调用地址”为空！请查看字典\"IDD_SVR_OPEN_ONEKEYCHARGE\"是否正确！",
							false, null);
				}
			} else {
				String message = (String) resultResponse.getHashMap().get(
						"message");
				if (TextUtils.isEmpty(message)) {
					message = "获取字典配置“一键收费调用地址”失败！请查看字典\"IDD_SVR_OPEN_ONEKEYCHARGE\"是否正确！";
				}
				DialogUtil.displayWarning(activity, "系统提示", message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DictionaryCode",
					"IDD_SVR_OPEN_ONEKEYCHARGE");
			WsCaller wsCaller = new WsCaller(templateData,
					Session.currUserVO.userId,
					new GetItemInfoParser());

			BaseWsResponse response = wsCaller
					.invoke("getItemInfo");
			return response;
		}

		/**
		 * Second step: it calls the charge service for the bill's main serial number, and on
		 * success opens the charge page.
		 */
		private class KeepYearsOneKeyChargeAsyncTask extends CommonBaseAsyTask {
			private KeepYearsBillInfoVO billVO;
			private String address;

			public KeepYearsOneKeyChargeAsyncTask(
					Activity activity, KeepYearsBillInfoVO billVO, String address) {
				this.activity = activity;
				this.billVO = billVO;
				this.address = address;
			}

			@Override
			public void showView(BaseWsResponse resultResponse) {
				super.showView(resultResponse);
				// A null response skips the status check and shows a fixed "empty return" warning.
				if (resultResponse != null) {
					String mesg = (String) resultResponse.getHashMap()
							.get("message");
					if ("0".equals(resultResponse.getHashMap().get("status"))) {
						Intent intent = new Intent();
						// The parameters are added straight after the configured address with no
						// separator, so any separator needed must already be part of the
						// dictionary value. Login name, order id and main serial number are
						// DES-encrypted and turned into strings. The work type goes in as plain
						// text.
						intent.setData(Uri.parse(address
								+ "s.un="
								+ DESUtil.byteToString2(DESUtil
										.getCrypt(Session.currUserVO.loginName))
								+ "&s.no="
								+ DESUtil.byteToString2(DESUtil.getCrypt(billVO
										.getOrderId())) + "&s.sn="
								+ DESUtil.byteToString2(DESUtil.getCrypt(billVO
										.getMainSn())) + "&s.ot=IDB_SVR_CP&s.wt="
								+ billVO.getWorkType()));
						// ACTION_VIEW with a URL hands the page to whichever app handles that URI,
						// such as a browser.
						intent.setAction(Intent.ACTION_VIEW);
						activity.startActivity(intent);
					} else {
						if (TextUtils.isEmpty(mesg)) {
							mesg = "一键收费失败！";
						}
						DialogUtil.displayWarning(activity, "系统提示", mesg,
								false, null);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "接口对象返回为空！",
							false, null);
				}
			}

			@Override
			protected BaseWsResponse service(String... arg0) {
				// Only the user id and the bill's main serial number are sent. The reply is read
				// by the common parser, which supplies status and message.
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				templateData.putString("mainSn", billVO.getMainSn());

				 WsCaller wsCaller = new WsCaller(templateData,
				 Session.currUserVO.userId, new CommonWsResponseParser());
				
				 BaseWsResponse response =
				 wsCaller.invoke("open_oneKeyCharge");
				return response;
			}
		}
	}
}
