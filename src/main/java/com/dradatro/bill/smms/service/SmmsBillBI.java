/*
 * Carries out a menu action on a work order. dealBill matches menuVO.menuCode against nine action
 * codes. Most actions open a screen and hand it the bill, either as a serializable in a "bundle"
 * extra or as separate string extras. Accept instead runs a task that calls the "smmsBill_accept"
 * operation. On success that task registers the action and shows a dialog whose button opens
 * MyBillSwitch and closes the current screen. Codes that match nothing are ignored.
 */
package com.dradatro.bill.smms.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bill.activity.MyBillSwitch;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.activity.SmmsBillBackBillActivity;
import com.dradatro.bill.smms.activity.SmmsBillChangeDisActivity;
import com.dradatro.bill.smms.activity.SmmsBillChangeResourceActivity;
import com.dradatro.bill.smms.activity.SmmsBillInputResultActivity;
import com.dradatro.bill.smms.activity.SmmsBillPlanRelaObjectActivity;
import com.dradatro.bill.smms.activity.SmmsBillRevertActivity;
import com.dradatro.bill.smms.activity.SmmsBillSchedulingActivity;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;

/***
 * 工单交互接口
 * 
 */
public class SmmsBillBI extends BaseBI {

	private Activity activity;
	/**
	 * Set by the accept task's showView: true after a "0" status, false otherwise.
	 */
	private boolean isAcceptOk;

	public SmmsBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	public void dealBill(MenuVO menuVO, SmmsBillInfoVO billVO) {
		// Codes are compared exactly and case-sensitively, and the first match wins.
		if ("IDM_PDA_ANDROID_MYBILL_SMMS_ACCEPT".equals(menuVO.menuCode)) {
			accept(billVO, menuVO);
		} else if ("IDM_PDA_ANDROID_MYBILL_SMMS_REVERT"
				.equals(menuVO.menuCode)) {
			revert(billVO, menuVO);
		} else if ("IDM_PDA_ANDROID_MYBILL_SMMS_INPUT_RESULT"
				.equals(menuVO.menuCode)) {
			inputResult(billVO, menuVO);
		} else if ("IDM_PDA_ANDROID_MYBILL_SMMS_CHANGEDIS"
				.equals(menuVO.menuCode)) {
			changedis(billVO, menuVO);
		} else if ("IDM_PDA_ANDROID_MYBILL_SMMS_BACKBILL"
				.equals(menuVO.menuCode)) {
			backBill(billVO, menuVO);
		} else if ("IDM_PDA_ANDROID_MYBILL_SMMS_VIDEO"
				.equals(menuVO.menuCode)) {
			video(billVO, menuVO);
		}else if("IDM_PDA_ANDROID_MYBILL_SMMS_CHANGERES".equals(menuVO.menuCode)){
			changeRes(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_MYBILL_SMMS_RELAOBJECT".equals(menuVO.menuCode)) {
			relaObject(billVO);
		}else if ("IDM_PDA_ANDROID_MYBILL_SMMS_SCHEDULING".equals(menuVO.menuCode)) {
			scheduling(billVO, menuVO);
		} 
	}

	// 打开关联对象页面
	private void relaObject(SmmsBillInfoVO billVO) {
		Intent intent = new Intent(activity,
				SmmsBillPlanRelaObjectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		intent.putExtra("bundle", bundle);
	    // Started for a result with this fixed request code, so the reply comes back to the
	    // calling activity's onActivityResult.
	    activity.startActivityForResult(intent, 201512301);
	}
	
	private void changeRes(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillChangeResourceActivity.class);
		// Unlike the other actions, only three string fields go across as top-level extras, not
		// the whole bill.
		intent.putExtra("mainSn", billVO.getMainSn());
		intent.putExtra("dispatchSn", billVO.getDispatchSn());
		intent.putExtra("regionId", billVO.getRegionId());
		activity.startActivity(intent);
	}
	
	private void video(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, Audio.class);
		// The dispatch serial number, not the main serial number, is sent under the key "MainSn".
		intent.putExtra("MainSn", billVO.getDispatchSn());
		activity.startActivity(intent);
	}

	private void scheduling(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillSchedulingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	private void backBill(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillBackBillActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	private void changedis(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillChangeDisActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	// 接单
	private void accept(SmmsBillInfoVO billVO, MenuVO menuVO) {
		new SmmsBillAcceptAsyncTask(billVO, activity, menuVO).execute();
	}
	
	// 操作后处理
	public void onComplete(boolean sucess, MenuVO menuVO,
			SmmsBillInfoVO billVO) {
		
	}

	/**
	 * 回单
	 */
	private void revert(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillRevertActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		// The confirm-location flag is also placed as its own string beside the serialized bill in
		// the same bundle.
		bundle.putString("isConfirmLocation", billVO.getIsConfirmLocation());
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	// 转入结果信息填写页面
	private void inputResult(SmmsBillInfoVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity, SmmsBillInputResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("billVO", billVO);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
		
		// Any other value, including null, leaves the current screen open, because
		// equalsIgnoreCase returns false for null.
		if ("detail".equalsIgnoreCase(billVO.getWitchInput())) {
			// 从详情页面进入信息填写页面的则在进入填写页面后结束详情页
		    activity.finish();
		}
	}

	/*
	 * 接单
	 */
	private class SmmsBillAcceptAsyncTask extends CommonBaseAsyTask {

		/**
		 * The task keeps its own reference to the bill and menu; the activity goes into the field
		 * inherited from CommonBaseAsyTask.
		 */
		private SmmsBillInfoVO billVO;
		private MenuVO menuVO;

		public SmmsBillAcceptAsyncTask(SmmsBillInfoVO billVO, Activity activity, MenuVO menuVO) {
			this.activity = activity;
			this.billVO = billVO;
			this.menuVO = menuVO;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			// Only the user id and dispatch serial number are sent; with no bill the serial number
			// is an empty string.
			if (billVO != null) {
				templateData.putString("DISPATCHSN", billVO.getDispatchSn());
			} else {
				templateData.putString("DISPATCHSN", "");
			}
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new SmmsBillAcceptParser());
			BaseWsResponse response = wsCaller.invoke("smmsBill_accept");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				isAcceptOk = true;
				// On success a second task registers the "INCEPTBILL" action with the bill's main
				// serial number, the module code and the region id, and it runs alongside the
				// dialog.
				new CommonActionRegisterAsyTask().execute(billVO.getMainSn(),"INCEPTBILL","IDM_PDA_ANDROID_MYBILL_SMMS",billVO.getRegionId());
				DialogUtil.displayWarning(activity, "系统提示",
						"接单成功！", false, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Closing the dialog opens MyBillSwitch and finishes the activity passed
						// to this task, so the user does not come back to the accepted bill's
						// screen.
						Intent intent = new Intent(activity, MyBillSwitch.class);
						activity.startActivity(intent);
						activity.finish();
					}
				});
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"接单失败！", false, null);
				isAcceptOk = false;
			}
		}
	}

}
