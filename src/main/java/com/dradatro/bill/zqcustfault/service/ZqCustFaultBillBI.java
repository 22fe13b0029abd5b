/*
 * Routes a menu action on a fault bill either to a screen or to a background web-service call.
 * dealBill matches the menu code and then does one of two things. It starts an activity for result
 * with the bill packed in a Bundle under the extra "b", or it runs a CommonBaseAsyTask whose
 * service() calls the server and whose showView() checks for a "status" of "0". Dispatch is a
 * two-call chain. GetProcCodeAsyncTask stores the appoint causes in procCodeList and then starts
 * GetrepairOperAsyncTask, which reads that field when it opens the dispatch screen. Request codes
 * 8000 to 8007 tell the calling activity which screen has returned.
 */
package com.dradatro.bill.zqcustfault.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.bill.bigfault.activity.BigFaultAddDispatchActivity;
import com.dradatro.bill.common.billStep.activity.BillStepActivity;
import com.dradatro.bill.common.billStep.service.GetBillStepParser;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetDispUserParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.cusfault.activity.CusChgDispatchActivity;
import com.dradatro.bill.cusfault.activity.CusRequestActivity;
import com.dradatro.bill.cusfault.activity.CusfaultDispathActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultFeedBackActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultHangDownActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultHangUpActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultRevertBillActivity;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class ZqCustFaultBillBI extends BaseBI{

	/**
	 * Serves as the launch context and result receiver for every screen, and is handed to each
	 * background task.
	 */
	private Activity activity;
	/**
	 * Shared between two tasks: GetProcCodeAsyncTask.showView writes it and
	 * GetrepairOperAsyncTask.showView later reads it, so the dispatch flow depends on that order.
	 */
	private List<ItemInfoVO> procCodeList;
	/**
	 * Written and read only inside GetchgCodeAsyncTask.showView.
	 */
	private List<ItemInfoVO> chgCodeList;
	
	public ZqCustFaultBillBI(Activity activity){
		// The base class receives null; only the activity given here is kept for launching screens
		// and tasks.
		super(null);
		this.activity = activity;  
	}

	/**
	 * Compares menuVO.menuCode against fixed codes, and a code that matches none does nothing.
	 * menuVO must be non-null or the first comparison throws. isDetail is forwarded only by the
	 * revert, request and dispatch actions.
	 */
	public void dealBill(MenuVO menuVO, ZqCustFaultBillVO billVO, boolean isDetail) {
		
		if("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT".equals(menuVO.menuCode)){		//接单
			this.accept(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_FEEDBACK".equals(menuVO.menuCode)){	//工单回复
			this.feedBack(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT".equals(menuVO.menuCode)){	//工单退单
			this.revert(billVO, menuVO, isDetail);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_REQUEST".equals(menuVO.menuCode)){	//催单
			this.request(billVO, menuVO, isDetail);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_BILLSTEP".equals(menuVO.menuCode)){  //处理流程
			this.billStep(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH".equals(menuVO.menuCode)){  //工单指派
			this.dispatch(billVO, menuVO, isDetail);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH".equals(menuVO.menuCode)){  //工单转派
			this.chgDispatch(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_ADDDISPATCH".equals(menuVO.menuCode)){//工单加派
			this.addDispatch(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP".equals(menuVO.menuCode)){//工单挂起
			this.hangUp(billVO, menuVO);
		}else if("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN".equals(menuVO.menuCode)){//工单解挂
			this.hangDown(billVO, menuVO);
		}
		
	}
	
	/**
	 * 退单
	 */
	private void revert( ZqCustFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
		
		// The bill and the isDetail flag travel under "billVO" and "isDetail", and the result
		// comes back with request code 8003.
		Intent intent = new Intent(activity, ZqCustFaultRevertBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		b.putSerializable("isDetail", isDetail);
		
		activity.startActivityForResult(intent, 8003);
	}

	/**
	 * 处理流程
	 * @param billVO
	 * @param menuVO
	 */
	private void billStep(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		
		// Loads the steps in the background and opens the step screen on success; no result is
		// expected back.
		new BillStepAsyncTask(activity, billVO).execute();
		
	}
	
	/**
	 * 催单
	 * @param billVO
	 * @param menuVO
	 */
	private void request(ZqCustFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
		
		// Uses a screen from the cusfault package, so the bill goes under "zqCustFaultBillVO" and
		// BILLTYPE "ZQCUSTFAULT" tells that screen which bill kind it holds; the result returns
		// with code 8004.
		Intent intent = new Intent(activity, CusRequestActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("zqCustFaultBillVO", billVO);
		b.putSerializable("BILLTYPE", "ZQCUSTFAULT");
		b.putSerializable("isDetail", isDetail);
		
		activity.startActivityForResult(intent, 8004);
	}
	
	/**
	 * 加派
	 */
	private void addDispatch(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		
		// Fetches the add-dispatch causes first; the screen opens only if that list is non-empty.
		new GetAddCodeAsyncTask(activity, billVO).execute();
	}

	/**
	 * 转派
	 */
	private void chgDispatch(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		 
		// Fetches the transfer causes first; the screen opens only if that list is non-empty.
		new GetchgCodeAsyncTask(activity, billVO).execute();
	}

	/**
	 * 指派
	 */
	private void dispatch(ZqCustFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
		
		// First of two chained calls: the causes are loaded, then the dispatch users, and only
		// then does the screen open.
		new GetProcCodeAsyncTask(activity, billVO, isDetail).execute();
	}

	/**
	 * 挂起
	 */
	private void hangUp(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		 
		// Result comes back with request code 8001.
		Intent intent = new Intent(activity, ZqCustFaultHangUpActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		 
		activity.startActivityForResult(intent, 8001);
	}

	/**
	 * 接单
	 */
	private void accept(ZqCustFaultBillVO installBillVO, MenuVO menuVO) {

		// Sends the accept request directly, with no input screen in between.
		new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
	}

	/**
	 * Posts the acceptance to the server and reports the outcome in a dialog.
	 */
	private class AcceptBillAsyTask extends CommonBaseAsyTask {

		private ZqCustFaultBillVO billVO;
		private MenuVO menuVO;
		public AcceptBillAsyTask(ZqCustFaultBillVO billVO, Activity activity,
				MenuVO menuVO) {
			super();
			this.billVO = billVO;
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// Only on success, and only after the user taps the dialog button, is onComplete
			// called; a failure never reaches onComplete.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示", "接单成功！",
						false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								onComplete(true, menuVO, billVO);
							}
						});
			} else {
				// A null or empty server message becomes "", so the warning shows just the failure
				// text instead of having "null" appended by the concatenation.
				String message = (String)resultResponse.getHashMap().get("message");
				if(TextUtils.isEmpty(message)){
					message = "";
				}
				DialogUtil.displayWarning(activity, "系统提示", "接单失败！"+message,
						false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			// Sends the login name, the dispatch serial and the phone number to "cusfault_accept";
			// Session.currUserVO must already be set or these lines throw.
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName",Session.currUserVO.loginName);
			templateData.putString("Dispatchsn", billVO.getDispatchsn());
			templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.loginName,
					new CommonWsResponseParser());
			return wsCaller.invoke("cusfault_accept");
		}

	}

	/**
	 * 反馈回复
	 */
	private void feedBack(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		 
		// Result comes back with request code 8000.
		Intent intent = new Intent(activity, ZqCustFaultFeedBackActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		 
		activity.startActivityForResult(intent, 8000);
	}

	/**
	 * 解挂
	 */
	private void hangDown(ZqCustFaultBillVO billVO, MenuVO menuVO) {
		 
		// Result comes back with request code 8002.
		Intent intent = new Intent(activity, ZqCustFaultHangDownActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		 
		activity.startActivityForResult(intent, 8002);
	}


	/**
	 * Empty here, and called only by AcceptBillAsyTask after the success dialog is dismissed; a
	 * subclass overrides it to react to an accepted bill.
	 */
	public void onComplete(boolean sucess, MenuVO menuVO, ZqCustFaultBillVO billVO) {
	}
	
	/**
	 * Loads the processing steps of the bill and opens the shared step screen.
	 */
	private class BillStepAsyncTask extends CommonBaseAsyTask {

		private ZqCustFaultBillVO billVO;

		public BillStepAsyncTask(Activity activity, ZqCustFaultBillVO billVO) {
			super();
			this.activity = activity;
			this.billVO = billVO;
		}
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();	
			// Label shown while the steps are being fetched.
			proDialog.setLoadingName("系统正在获取处理步骤...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			if("0".equals(resultResponse.getHashMap().get("status"))){
				
				// The parser delivers the steps under "billStepVO". The menu code goes along so
				// the shared step screen knows which bill kind it shows.
				BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
				Intent intent = new Intent(activity, BillStepActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				b.putSerializable("billStepVO", billStepVO);
				b.putSerializable("menuCode", 
						"IDM_ANDROID_BILL_ZQCUSTFAULT_BILLSTEP");
				activity.startActivity(intent);
			
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false,null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// The steps are looked up by the main serial, not the dispatch serial used by the
			// other calls.
			templateData.putString("MainSn", billVO.getMainsn());
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>
				(templateData, Session.currUserVO.loginName, new GetBillStepParser());
			return wsCaller.invoke("common_getBillStepDetail");

		}
	}
	
	/**
	 * Loads the add-dispatch causes and opens the add-dispatch screen with them.
	 */
	public class GetAddCodeAsyncTask extends CommonBaseAsyTask{

		protected LoadingDialog proDialog = null;
		private ZqCustFaultBillVO billVO;
		
		public GetAddCodeAsyncTask(Activity activity,ZqCustFaultBillVO billVO){
			this.activity = activity;
			this.billVO = billVO;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// This dictionary code selects the add-dispatch causes from the common dictionary
			// service.
			templateData.putString("DictionaryCode", "IDD_SVR_ADDDISPCAUSE");
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>
				(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
			return wsCaller.invoke("common_getDictionaryItems");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			
			if("0".equals(result.getHashMap().get("status"))){
				
				List<ItemInfoVO> addCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
				// A null or empty list ends the flow with a warning and no screen is opened.
				if(addCodeList == null || addCodeList.size() == 0){
					DialogUtil.displayWarning(activity, "系统提示", "当前没有加派原因！", false,null);
					return;
				}
				
				Intent intent = new Intent(activity, BigFaultAddDispatchActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				
				b.putSerializable("zqCustFaultBillVO", billVO);
				b.putSerializable("BILLTYPE", "ZQCUSTFAULT");
				// putSerializable needs a Serializable, so the parser's list is cast; a list type
				// that is not serializable would throw ClassCastException here.
				b.putSerializable("addCodeList", (Serializable)addCodeList);
				activity.startActivityForResult(intent, 8007);
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "获取加派原因失败！", false,null);
			}
		}
		
	}
	
	/**
	 * Step one of dispatch: loads the appoint causes, then starts the dispatch-user lookup.
	 */
	public class GetProcCodeAsyncTask extends CommonBaseAsyTask{

		protected LoadingDialog proDialog = null;
		private ZqCustFaultBillVO billVO;
		private boolean isDetail;
		
		public GetProcCodeAsyncTask(Activity activity, ZqCustFaultBillVO billVO, boolean isDetail){
			this.activity = activity;
			this.billVO = billVO;
			this.isDetail = isDetail;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>
				(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
			return wsCaller.invoke("common_getDictionaryItems");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			
			if("0".equals(result.getHashMap().get("status"))){
				
				// Written to the outer field rather than a local so that GetrepairOperAsyncTask
				// can pass it on to the screen.
				procCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
				if(procCodeList == null || procCodeList.size() == 0){
					DialogUtil.displayWarning(activity, "系统提示", "当前没有指派原因！", false,null);
					return;
				}
				
				// The chain continues only once the causes are present, and isDetail is carried
				// through to the dispatch screen.
				new GetrepairOperAsyncTask(activity, billVO, isDetail).execute();
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false,null);
			}
		}
		
	}
	/**
	 * Loads the transfer causes and opens the transfer screen with them.
	 */
	public class GetchgCodeAsyncTask extends CommonBaseAsyTask{

		protected LoadingDialog proDialog = null;
		private ZqCustFaultBillVO billVO;
		
		public GetchgCodeAsyncTask(Activity activity, ZqCustFaultBillVO billVO){
			this.activity = activity;
			this.billVO = billVO;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DictionaryCode", "IDD_USR_CHGCODE");
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>
				(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
			return wsCaller.invoke("common_getDictionaryItems");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			
			if("0".equals(result.getHashMap().get("status"))){
				
				// Stored in the outer field, though only this method reads it.
				chgCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
				if(chgCodeList == null || chgCodeList.size() == 0){
					DialogUtil.displayWarning(activity, "系统提示", "当前没有转派原因！", false,null);
					return;
				}
				
				Intent intent = new Intent(activity, CusChgDispatchActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				
				b.putSerializable("zqCustFaultBillVO", billVO);
				b.putSerializable("BILLTYPE", "ZQCUSTFAULT");
				b.putSerializable("chgCodeList", (Serializable)chgCodeList);
				activity.startActivityForResult(intent, 8006);
				
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false,null);
			}
		}
		
	}
	
	/**
	 * Step two of dispatch: loads the users the bill can be assigned to and opens the dispatch
	 * screen.
	 */
	public class GetrepairOperAsyncTask extends CommonBaseAsyTask{

		protected LoadingDialog proDialog = null;
		private ZqCustFaultBillVO billVO;
		private boolean isDetail;
		
		public GetrepairOperAsyncTask(Activity activity, ZqCustFaultBillVO billVO, boolean isDetail){
			this.activity = activity;
			this.billVO = billVO;
			this.isDetail = isDetail;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// Users are requested for this bill's dispatch serial.
			templateData.putString("Dispatchsn", billVO.getDispatchsn());
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>
				(templateData, Session.currUserVO.loginName, new GetDispUserParser());
			return wsCaller.invoke("common_getDispUserList");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			
			if("0".equals(result.getHashMap().get("status"))){
				
				// The screen needs both lists to be non-empty: the previous task checked the
				// causes, and this list is checked next.
				List<DispUserVO> dispUserList = (List<DispUserVO>) result.getHashMap().get("dispUserList");
				
				if(dispUserList == null || dispUserList.size() == 0){
					DialogUtil.displayWarning(activity, "系统提示", "当前没有指派人员！", false,null);
					return ;
				}
				
				Intent intent = new Intent(activity, CusfaultDispathActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				
				b.putSerializable("zqCustFaultBillVO", billVO);
				b.putSerializable("isDetail", isDetail);
				b.putSerializable("BILLTYPE", "ZQCUSTFAULT");
				// Read from the outer field set by GetProcCodeAsyncTask; running this task without
				// that step first would pass null or a list left over from an earlier dispatch.
				b.putSerializable("procCodeList", (Serializable)procCodeList);
				b.putSerializable("dispUserList", (Serializable)dispUserList);
				// Result comes back with request code 8005.
				activity.startActivityForResult(intent, 8005);
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false,null);
			}
		}
		
	}


}
