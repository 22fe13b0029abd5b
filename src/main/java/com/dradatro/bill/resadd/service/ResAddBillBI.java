/*
 * Runs the actions a user picks from a menu for a resource supplement bill. dealBill dispatches on
 * the menu code. Feedback, revert and check open in-app screens with the bill in a Bundle, and
 * location starts an external map application. Accept, hasten and availability run asynchronous
 * tasks that call a web service, show the returned message in a dialog and, on success, register
 * the action against the bill's main serial number. The tasks share the Activity passed to the
 * constructor, and the accept task records its outcome in isAcceptOk.
 */
package com.dradatro.bill.resadd.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.activity.ResourceSupplementFirstCheck;
import com.dradatro.bill.commom.activity.ResourceSupplementSecondCheck;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.resadd.activity.ResAddAvailabilityActivity;
import com.dradatro.bill.resadd.activity.ResAddBillFeedbackActivity;
import com.dradatro.bill.resadd.activity.ResAddRevertBillActivity;
import com.dradatro.bill.resadd.vo.ResAddAvailabilityVO;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.mapgis.phone.cfg.Cfg;

import java.io.Serializable;
import java.util.List;

/**
 * 资源增补处理实现类
 *
 */
public class ResAddBillBI extends BaseBI {

	/**
	 * Set by AcceptBillAsyTask: true after a successful accept and false after a failed one; it
	 * stays false until an accept finishes.
	 */
	private boolean isAcceptOk;
	private Activity activity;
	
	/**
	 * Leaves activity null, so actions that start screens, tasks or dialogs need the constructor
	 * that takes an Activity.
	 */
	public ResAddBillBI() {
		super(null);
	}
	
	public ResAddBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	public void dealBill(MenuVO menuVO, ResAddBillVO resAddBillVO) {
		// A menu code that matches none of these branches does nothing.
		if("IDM_PDA_ANDROID_RESADDBILL_CHECK".equals(menuVO.menuCode)){
			this.check(resAddBillVO, menuVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_ACCEPT".equals(menuVO.menuCode)){
			this.accept(resAddBillVO, menuVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_REVERT".equals(menuVO.menuCode)){
			this.revert(resAddBillVO, menuVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_LOCATION".equals(menuVO.menuCode)){
			this.location(resAddBillVO,menuVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_AVAILABILITY".equals(menuVO.menuCode)){
			this.availability(resAddBillVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_HASTENBILL".equals(menuVO.menuCode)){
			this.hastenBill(resAddBillVO,menuVO);
		}else if("IDM_PDA_ANDROID_RESADDBILL_FEEDBACK".equals(menuVO.menuCode)){
			this.feedback(resAddBillVO,menuVO);
		}
	}
	
	/**
	 * 执行勘察反馈功能
	 */
	private void feedback(ResAddBillVO resAddBillVO, MenuVO menuVO) {
		Intent intent=new Intent(activity,ResAddBillFeedbackActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("billVO", resAddBillVO);
		// The bill is nested in a Bundle under the extra name bundle; revert and check use the
		// name b instead, so each target screen must read its own key.
		intent.putExtra("bundle", b);
		activity.startActivity(intent);
	}
	
	/**
	 * 执行催单功能
	 */
	private void hastenBill(ResAddBillVO resAddBillVO, MenuVO menuVO) {
		new ResAddBillHastenAsyTask(activity, resAddBillVO).execute();
	}
	/**
	 * 获取资源利用率信息功能
	 */
	private void availability(ResAddBillVO resAddBillVO){
		new ResAddAvailabilityAsyTask(activity,resAddBillVO).execute();
	}
	
	/**
	 * 调用GIS查看功能
	 */
	private void location(ResAddBillVO resAddBillVO,MenuVO menuVO) {
		// The Cfg object travels to the external application inside the Bundle as a Serializable.
		Cfg cfg = new Cfg();
		//设定区县
		cfg.setArea("571");
		//设定调用来源
		cfg.setFrom("CCS");
		//设置调用入口页面
		cfg.setMainActivity("com.mapgis.phone.activity.map.MapActivity");
		//定位
		try{
			// This is an explicit component in another package; if it is not installed,
			// startActivity throws and the catch below shows a warning instead.
			ComponentName toActivity = new ComponentName("com.mapgis.phoneires",  "com.mapgis.phone.activity.LoginActivity");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			//定位站址
			bundle.putString("devbm", resAddBillVO.getGisCode());//设备编码
			bundle.putString("devType", "4");//设备类型
			
			bundle.putString("functionFlag", "140_01");
			bundle.putSerializable("cfg", cfg);
			intent.putExtras(bundle);
			
			intent.setComponent(toActivity);
			intent.setAction("android.intent.action.VIEW");
			activity.startActivity(intent);
			
			// The action is registered only after startActivity returned without throwing, so a
			// failed launch records nothing.
			new CommonActionRegisterAsyTask().execute(resAddBillVO.getMainSn(),
		    		"LOCATION","IDM_PDA_ANDROID_RESADDBILL","");
		 
		} catch (Exception e) {
			DialogUtil.displayWarning(activity, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
		}
	}
	
	/**
	 * 接单操作
	 */
	private void accept(final ResAddBillVO resAddBillVO, final MenuVO menuVO){
		new AcceptBillAsyTask(resAddBillVO, activity, menuVO).execute();
	}

	/**
	 * Called by AcceptBillAsyTask only after a successful accept; it does nothing here, so a
	 * subclass overrides it to react to the accepted bill.
	 */
	public void onComplete(boolean isAcceptOk, MenuVO menuVO, ResAddBillVO resAddBillVO) {

	}


	public class AcceptBillAsyTask extends CommonBaseAsyTask {

		private ResAddBillVO billVO;
		private MenuVO menuVO;

		public AcceptBillAsyTask(ResAddBillVO billVO, Activity activity, MenuVO menuVO) {
			this.activity = activity;
			this.billVO = billVO;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String msg = (String) resultResponse.getHashMap().get("message");
			// Accept success is status "0", while the availability task treats "1" as success, so
			// the codes are not interchangeable between services.
			if("0".equals(resultResponse.getHashMap().get("status"))){//接口处理成功
				// An empty or missing server message falls back to a fixed text; the server's own
				// text is shown when present.
				if(TextUtils.isEmpty(msg)){
					msg = "接单成功！";
				}
				DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
				isAcceptOk = true;
				onComplete(isAcceptOk,menuVO,billVO);
				// Action registration runs only on success and uses the main serial number, while
				// the accept request itself is keyed by the dispatch serial number.
				new CommonActionRegisterAsyTask().execute(billVO.getMainSn(),
	                "INCEPTBILL","IDM_PDA_ANDROID_RESADDBILL","");
			}else{
				if(TextUtils.isEmpty(msg)){
					msg = "接单失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
				isAcceptOk = false;
			}
		}


		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DispatchSn", billVO.getDispatchSn());
			templateData.putString("Operator",  Session.currUserVO.userId);
			// The IP address is always sent empty; the operator is the logged-in user's id from
			// Session.
			templateData.putString("IpAddress", "");

			BaseWsResponse beanResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("resadd_acceptBill");
			return beanResponse;
		}
	}
	
	/**
	 * 撤销资源增补
	 */
	private void revert(ResAddBillVO resAddBillVO, MenuVO menuVO){
		Intent intent = new Intent(activity,
				ResAddRevertBillActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("resAddBillVO", resAddBillVO);
		intent.putExtra("b", b);
		// Request code 101 lets the calling activity recognise this screen's result in
		// onActivityResult; check uses the same code.
		activity.startActivityForResult(intent, 101);
	}
	

	/**
	 * 复查资源增补
	 */
	private void check(ResAddBillVO resAddBillVO,MenuVO menuVO){
		Intent intent = new Intent();
		// Bill type "1" opens the first-check screen; any other value, null included since
		// "1".equals(null) is false, opens the second-check screen.
		if("1".equals(resAddBillVO.getBillType())){
			intent.setClass(activity,
					ResourceSupplementFirstCheck.class);
		}else{
			intent.setClass(activity,
					ResourceSupplementSecondCheck.class);
		}
		Bundle b = new Bundle();
		b.putSerializable("resAddBillVO", resAddBillVO);
		intent.putExtra("b", b);
		activity.startActivityForResult(intent, 101);
	}


	/**
	 * 资源利用率异步任务类
	 */
	private class ResAddAvailabilityAsyTask extends CommonBaseAsyTask {
		private ResAddBillVO resAddBillVO;
		
		public ResAddAvailabilityAsyTask(Activity activity, ResAddBillVO billVO) {
			this.activity = activity;
			this.resAddBillVO = billVO;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String msg = (String) resultResponse.getHashMap().get("message");
			// Here success is status "1", which ResAddAvailabilityParser takes from the RETURNCODE
			// tag.
			if("1".equals(resultResponse.getHashMap().get("status"))) {//接口处理成功
				//注册
				new CommonActionRegisterAsyTask().execute(resAddBillVO.getMainSn(),
                        "AVAILABILITY","IDM_PDA_ANDROID_RESADDBILL","");
				// The action is registered before the list is checked, so a successful call with
				// no records is still registered. The cast to Serializable holds for the ArrayList
				// the parser builds.
				List<ResAddAvailabilityVO> availabilityList = (List<ResAddAvailabilityVO>) resultResponse.getHashMap().get("availabilityList");
				if(availabilityList != null && availabilityList.size() > 0){
					Intent intent=new Intent(activity,ResAddAvailabilityActivity.class);
					Bundle b = new Bundle();
			        b.putSerializable("availabilityList", (Serializable)availabilityList);
			        intent.putExtra("b", b);
			        activity.startActivity(intent);	
				}else{
					if(TextUtils.isEmpty(msg)){
						msg = "资源返回利用率信息为空！";
					}
					DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
				}
			}else{
				if(TextUtils.isEmpty(msg)){
					msg = "获取资源增补利用率失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String ...params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("AREABM",CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
			// Without a bill, the order number DDBH is sent as an empty string; AREABM is derived
			// from the user's native net id by CommonUtils.
			if(resAddBillVO != null){
				templateData.putString("DDBH", resAddBillVO.getMainSn());
			}else{
				templateData.putString("DDBH", "");
			}
			BaseWsResponse beanResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new ResAddAvailabilityParser())
			.invoke("resadd_getAvailability");
			return beanResponse;
		}
		
	}
	
	/**
	 * 催单异步任务类
	 */
	private class ResAddBillHastenAsyTask extends CommonBaseAsyTask {
		private ResAddBillVO billVO;
		
		public ResAddBillHastenAsyTask(Activity activity, ResAddBillVO resAddBillVO) {
			this.activity = activity;
			this.billVO = resAddBillVO;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String msg = (String) resultResponse.getHashMap().get("message");
			
			if("0".equals(resultResponse.getHashMap().get("status"))){
				//注册
				new CommonActionRegisterAsyTask().execute(billVO.getMainSn(),
                        "HASTEN","IDM_PDA_ANDROID_RESADDBILL","");
				if(TextUtils.isEmpty(msg)){
					msg = "催单成功！";
				}
				DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
			}else{
				if(TextUtils.isEmpty(msg)){
					msg = "调用催单接口失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", msg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String ...params) {
			TemplateData templateData = new TemplateData();
			// The request names its operation reminderBill and identifies the bill by main serial
			// number, unlike accept, which sends the dispatch serial number.
			templateData.putString("METHOD","reminderBill");
			templateData.putString("MainSn",billVO.getMainSn());
			templateData.putString("Operator",  Session.currUserVO.userId);
			templateData.putString("IpAddress", "");
			 
			BaseWsResponse beanResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
			.invoke("resadd_hastenBill");
			return beanResponse;
		}
		
	}

}
