/*
 * Turns a menu action chosen for a state open bill into either a screen launch or a background
 * web-service call. dealBill matches the menu code and hands the bill to one private handler. Most
 * handlers wrap the bill in a Bundle stored under "b" and start an Activity. Accept, return,
 * related-bill and IVR activation instead run a CommonBaseAsyTask, whose service() calls a named
 * operation and whose showView() treats a "status" of "0" as success. The inner tasks write what
 * they fetch into the outer list fields and flag, and several successes also register an action
 * record through CommonActionRegisterAsyTask.
 */
package com.dradatro.bill.statecosbill.open.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradatro.bill.commom.activity.ResourceSupplementActivity;
import com.dradatro.bill.commom.activity.SignActivity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.manage.activity.ManageBillRegistActivity;
import com.dradatro.bill.open.activity.ChangeDispatchActivity;
import com.dradatro.bill.open.service.OpenIvrPushActiveParser;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.statecosbill.open.activity.BookingActivity;
import com.dradatro.bill.statecosbill.open.activity.ChangeActivity;
import com.dradatro.bill.statecosbill.open.activity.HangupActivity;
import com.dradatro.bill.statecosbill.open.activity.QueryRouteInfoActivity;
import com.dradatro.bill.statecosbill.open.activity.RelateStateOpenBillListActivity;
import com.dradatro.bill.statecosbill.open.activity.StateBillFilePfUploadActivity;
import com.dradatro.bill.statecosbill.open.activity.StateBillGetBigReturnReasonActivity;
import com.dradatro.bill.statecosbill.open.activity.StateBillHastenActivity;
import com.dradatro.bill.statecosbill.open.activity.StateOpenTwiceBillActivity;
import com.dradatro.bill.statecosbill.open.activity.StateRevertBillActivity;
import com.dradatro.bill.statecosbill.open.activity.StatecosFeedbackActivity;
import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.FileUpload;
import com.mapgis.phone.cfg.Cfg;

import java.io.Serializable;
import java.util.List;

public class StateOpenBillBI  extends BaseBI {

	/**
	 * Context for every Intent, dialog and task this class creates; it stays null when the
	 * no-argument constructor is used.
	 */
	private Activity activity;
	/**
	 * Written by AcceptBillAsyTask.showView: true when the accept call returns status "0", false
	 * otherwise; then passed to onComplete.
	 */
	private boolean isAcceptOk; 
	/**
	 * Replaced on each successful GetBigBackInfoAsyncTask response, whether or not the list is
	 * empty.
	 */
	private List<BackBillInfoVO> backBillInfoList;
	/**
	 * Set by GetChangeOpraAsyncTask from the "orgInfoList" entry of a successful getOrgInfo
	 * response.
	 */
	private List<OrgVO> orgInfoList;
	/**
	 * Set by GetChangeAsyncTask from the dictionary items returned for IDD_SVR_APPOINTCAUSE.
	 */
	private List<ItemInfoVO> reasonItemInfoList;

	public StateOpenBillBI() {
		super(null);
	}

	public StateOpenBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}
	
    /**
     * Compares menuVO.menuCode against each known code in turn, and the first match wins; an
     * unknown code does nothing. menuVO must be non-null, since its field is read before any test.
     */
    public void dealBill(MenuVO menuVO, StateOpenBillVO provideBillVO) {
    	
    	if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ACCEPT".equals(menuVO.menuCode)){
    		this.accept(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_REVERT".equals(menuVO.menuCode)){ // 拒派
    		this.revert(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CHANGE".equals(menuVO.menuCode)){ // 转派
    		this.change(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_BACK".equals(menuVO.menuCode)){
    		this.backBill(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HASTEN".equals(menuVO.menuCode)){
    		this.hasten(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HANGUP".equals(menuVO.menuCode)){
    		// Hang-up and route query need nothing but the bill, so both go through the shared
    		// open() helper.
    		this.open(HangupActivity.class, provideBillVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ROUTE".equals(menuVO.menuCode)){
    		this.open(QueryRouteInfoActivity.class, provideBillVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_FEEDBACK".equals(menuVO.menuCode)){
    		this.feedBack(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_UPLOAD".equals(menuVO.menuCode)){
    		this.upload(provideBillVO, menuVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_PFUPLOAD".equals(menuVO.menuCode)){
    		this.pfupload(provideBillVO, menuVO);
    	}else if ("IDM_PDA_ANDROID_STATECOSBILL_OPEN_SIGN".equals(menuVO.menuCode)) {
    		this.sign(provideBillVO);
    	}else if ("IDM_PDA_ANDROID_STATECOSBILL_OPEN_RELATE".equals(menuVO.menuCode)) {
    		this.relateBill(provideBillVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_TWICE".equals(menuVO.menuCode)){
			this.twiceBill(provideBillVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_BOOK".equals(menuVO.menuCode)){
    		this.book(provideBillVO);
    	}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_IVRPUSHACTIVE".equalsIgnoreCase(menuVO.menuCode)){
    		this.ivrPushActive(provideBillVO, menuVO);
    	}
	}
    
    /**
     * Asks for confirmation before activation: the task runs only from the first listener, and the
     * second listener does nothing.
     */
    private void ivrPushActive(final StateOpenBillVO billVO,final MenuVO menuVO) {
		SpannableStringBuilder style = new SpannableStringBuilder("请再次确认是否进行激活操作？"); 
		TextView viewTv = new TextView(activity);
		viewTv.setText(style);
		DialogUtil.displayQuestion(activity, "系统提示", viewTv, 80, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new StateOpenIvrPushActiveAsyncTask(activity, billVO).execute();
			}
		},new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
    
    /**
     * Passes fields of the detail record as separate extras; the bill's main serial number travels
     * under "srcMainSn", not "mainSn".
     */
    public void resSupplement(StateBillDetailInfoVO stateBillDetailInfoVO){
    	Intent intent = new Intent(activity, ResourceSupplementActivity.class);
    	intent.putExtra("billType", "statecosBill");
    	intent.putExtra("orderId", stateBillDetailInfoVO.getOrderId());
    	intent.putExtra("title", stateBillDetailInfoVO.getTitle());
    	intent.putExtra("aaddressname", stateBillDetailInfoVO.getAaddressname());
    	intent.putExtra("srcMainSn", stateBillDetailInfoVO.getMainSn());
		activity.startActivity(intent);
    }
    
    
    /**
     * Finds an optical route code, tries lightInfo first and relayBdInfo second, then starts the
     * external GIS app's login screen with that code and a Cfg.
     */
    public void changeFiber(StateBillDetailInfoVO stateBillDetailInfoVO){
    	String grbm = "";
    	String lightInfo = stateBillDetailInfoVO.getLightInfo();
    	String relayBdInfo = stateBillDetailInfoVO.getRelayBDInfo();
    	
    	// 1.获取纤芯指派信息，格式如：光路编码：100026025307003A1107,代维人员:...,代维电话:...
    	if(!TextUtils.isEmpty(lightInfo)){
    		// The split marker ends in a full-width colon. Example: "光路编码：ABC,代维人员:x" splits into
    		// ["", "ABC,代维人员:x"], so the code is taken from index 1.
    		String[] array = lightInfo.split("光路编码：");
    		// At least two parts mean the marker was present; otherwise grbm stays empty and the
    		// fallback below may run.
    		if(array!=null && array.length>1){
    			String temp = array[1];
        		if (!TextUtils.isEmpty(temp)) {
        			// Keeps the text before the first comma: "ABC,代维人员:x" gives "ABC". With no
        			// comma the whole remainder is used.
        			grbm = temp.split(",")[0];
				}
    		}
    	}
    	
    	// 2.联通侧施工：拆前： 纤芯占用信息@光路编号：571UNP20140419010 光路编码：100026025307003A1007（不发布）
    	if (TextUtils.isEmpty(grbm) && !TextUtils.isEmpty(relayBdInfo)
				&& relayBdInfo.contains("光路编号") && relayBdInfo.contains("光路编码")) {
    		// Everything before the first "光路编码" is kept. For "纤芯占用信息@光路编号：571X 光路编码：Y" that is
    		// "纤芯占用信息@光路编号：571X ".
    		String[] array = relayBdInfo.split("光路编码");
    		if(array!=null && array.length>0){
    			String temp = array[0];
        		if (!TextUtils.isEmpty(temp) && temp.contains("@")) {
        			 String [] array2 = temp.split("@");
        			 if(array2!=null){
        				 // Takes the text after the last "@", so the example gives "光路编号：571X ",
        				 // which is then trimmed. The numbering label stays part of grbm.
        				 grbm = array2[array2.length-1];
                		 if(!TextUtils.isEmpty(grbm)){
                			 grbm = grbm.trim();
                		 }
        			 }
				}
    		} 
		}    
	
    	// Settings handed to the external app inside the bundle under "cfg"; the values are passed
    	// exactly as written.
    	Cfg cfg = new Cfg();
		cfg.setArea("571");	// 区域码
		cfg.setFrom("CCS");	// 调用的应用
		cfg.setMainActivity("com.mapgis.phone.activity.dkxChangefiber.MainActivity");	// 调用的GIS页面

		try {
			// An explicit component in another package. If that app is not installed,
			// startActivity throws ActivityNotFoundException and the catch below handles it.
			ComponentName toActivity = new ComponentName("com.mapgis.phonee", "com.mapgis.phone.activity.LoginActivity");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("cfg", cfg);
			bundle.putString("grbm", grbm); // 光路编码
			
			intent.putExtras(bundle);
			intent.setComponent(toActivity);
			intent.setAction("android.intent.action.VIEW");
			activity.startActivity(intent);
		} catch (Exception e) {
			// Any exception from building or starting the intent ends here, with the same warning
			// that the GIS app is missing.
			DialogUtil.displayWarning(activity, "系统提示", "没有找到GIS应用程序：光智源!请检查是否已装!", false, null);
		}
    }
    
    /**
     * 受理派单
     * 
     * @param stateBillDetailInfoVO
     */
    public void manageAccept(StateBillDetailInfoVO stateBillDetailInfoVO) {
		// Title and text are built by string concatenation, so a null mainSn, title or requirement
		// description appears as the literal "null".
		String title = "政企开通工单：" + stateBillDetailInfoVO.getMainSn();
		String text = stateBillDetailInfoVO.getTitle() + "\n"+ stateBillDetailInfoVO.getRequirementdesc();
		
		Intent intent = new Intent(activity, ManageBillRegistActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		activity.startActivity(intent);
	}
    
    /**
     * Uses the same "b"/"billVO" bundle layout as open(); the target screen reads the bill from
     * there.
     */
    private void twiceBill(StateOpenBillVO billVO){
		Intent intent = new Intent(activity, StateOpenTwiceBillActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		intent.putExtra("b", b);
		activity.startActivity(intent);
    }
    
    /** Opens a bill screen that reads the bill from bundle "b" under "billVO". */
    private void open(Class<?> screen, StateOpenBillVO billVO){
    	Intent intent = new Intent(activity, screen);
    	Bundle b = new Bundle();
    	b.putSerializable("billVO", billVO);
    	intent.putExtra("b", b);
    	activity.startActivity(intent);
    }
    
    /**
     * Same bundle layout as open(), pointed at the booking screen.
     */
    private void book(StateOpenBillVO billVO){
    	Intent intent = new Intent(activity, BookingActivity.class);
    	Bundle b = new Bundle();
    	b.putSerializable("billVO", billVO);
    	intent.putExtra("b", b);
    	activity.startActivity(intent);
    }
    
    /**
     * Fetches the related bills before showing anything; the list screen opens only if the fetch
     * returns at least one bill.
     */
    private void relateBill(StateOpenBillVO billVO) {
    	new GetRelateAsyncTask(activity, billVO).execute();
    }
	
	/**
	 * Places the bill object straight into the extras instead of a "b" bundle. The billId is "crm"
	 * plus the order id, for example "crm123".
	 */
	public void sign(StateOpenBillVO billVO) {

		Intent ints = new Intent(activity, SignActivity.class);
		ints.putExtra("billId", "crm" + billVO.getOrderId());
		ints.putExtra("billMainSn", billVO.getMainsn());
		ints.putExtra("billType", "IDB_SVR_STATECOS_OPEN");
		ints.putExtra("returnImagePath", true);
		ints.putExtra("isShowLastImage", false);
		ints.putExtra("stateOpenBillVO",billVO);
		// Request code 444 is what the hosting activity's onActivityResult receives when the
		// signature screen returns.
		activity.startActivityForResult(ints, 444);

	}

	/**
	 * Registration runs in the background and the upload screen opens immediately, whatever the
	 * registration result. The array order is main serial number, action code, menu scope, region.
	 */
	private void upload(StateOpenBillVO billVO, MenuVO menuVO){
		// 注册UploadFile动作
		new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),"UPLOADFILE","IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId() });
    	Intent intent = new Intent(activity, FileUpload.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("orderid", billVO.getOrderId());
		activity.startActivity(intent);
    }
    
    /**
     * Same pattern as upload(), but it registers PFUPLOAD and opens the PF upload screen.
     */
    private void pfupload(StateOpenBillVO billVO, MenuVO menuVO){
		// 注册PFUPLOAD动作
		new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),"PFUPLOAD","IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId() });
    	Intent intent = new Intent(activity, StateBillFilePfUploadActivity.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("orderid", billVO.getOrderId());
		activity.startActivity(intent);
    }
    
    /**
     * Adding the bundle before filling it still works, because the bill is in place before
     * startActivity sends the intent.
     */
    private void feedBack(StateOpenBillVO billVO, MenuVO menuVO) {
    	Intent intent = new Intent(activity, StatecosFeedbackActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}
    
    private void changeDis(StateOpenBillVO billVO, MenuVO menuVO) {
    	new GetChangeAsyncTask(activity, billVO).execute();
	}
    
    /**
     * Loads the return-reason categories first; the reason screen opens only when at least one
     * category comes back.
     */
    private void backBill(StateOpenBillVO billVO, MenuVO menuVO) {
    	new GetBigBackInfoAsyncTask(activity, billVO).execute();
    }
    
    /**
     * Opens the hasten screen with the bill in the usual "b" bundle; no web call is made first.
     */
    private void hasten(StateOpenBillVO billVO, MenuVO menuVO) {
    	Intent intent = new Intent(activity, StateBillHastenActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}
    
   /**
    * Opens ChangeActivity with only the bill; no org list is put into the bundle on this path.
    */
   private void change(StateOpenBillVO billVO, MenuVO menuVO){
    	
    	Intent intent = new Intent(activity, ChangeActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
    }
    
    /**
     * Started for a result with request code 1, so the hosting activity can react when the revert
     * screen closes.
     */
    private void revert(StateOpenBillVO billVO, MenuVO menuVO) {
		Intent intent = new Intent(activity,
				StateRevertBillActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivityForResult(intent, 1);
	}
    
    /**
     * The work is left to AcceptBillAsyTask, which sends the bill's RecordSn to the accept
     * operation.
     */
    private void accept(StateOpenBillVO installBillVO, MenuVO menuVO) {
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }
    
    /**
     * Called by AcceptBillAsyTask only after a successful accept; it builds a GetChangeAsyncTask
     * for the same bill.
     */
    public void onComplete(boolean sucess, MenuVO menuVO,StateOpenBillVO billVO) {
    	new GetChangeAsyncTask(activity, billVO);
    }
    
    /**
     * Accepts the bill on the server and reports the result in a dialog; a successful accept also
     * registers an INCEPTBILL action.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask{
    	
    	private StateOpenBillVO billVO;
    	private MenuVO menuVO;
    	
    	
		public AcceptBillAsyTask(StateOpenBillVO billVO,
				Activity activity, MenuVO menuVO) {
			super();
			this.billVO = billVO;
			// Sets the activity field inherited from CommonBaseAsyTask, not the outer class's
			// field of the same name.
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// Status is compared as the string "0"; a missing or differently typed status counts
			// as failure.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
				isAcceptOk = true;
				// On success the flag is updated and onComplete runs before the accept action is
				// registered.
				onComplete(isAcceptOk,menuVO,billVO);
				// 注册Accept动作
				new CommonActionRegisterAsyTask().execute(new String[] {billVO.getMainsn(),
						"INCEPTBILL", "IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId() });
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"接单失败！", false, null);
				isAcceptOk = false;
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Reads Session.currUserVO, so a user must be logged in before this task runs.
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("RecordSn", billVO.getRecordSn());
			
			BaseWsResponse response = new WsCaller<String>(templateData,
					Session.currUserVO.userId,
					new CommonWsResponseParser()).invoke("statecos_open_accept");
			return response;
		}
    }
    
    
    /**
     * Fetches the main categories of return reasons for the bill and opens the reason screen with
     * them.
     */
    private class GetBigBackInfoAsyncTask extends CommonBaseAsyTask{
    	
    	private StateOpenBillVO billVO;
    	
    	public GetBigBackInfoAsyncTask(Activity activity,
				StateOpenBillVO billVO) {
    		super();
    		this.activity = activity;
    		this.billVO = billVO;
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		this.proDialog.setLoadingName("系统处理中...");
    	}
    	
    	@Override
    	public void showView(BaseWsResponse resultResponse) {
    		 if ("0".equals(resultResponse.getHashMap().get("status"))) {
				backBillInfoList = (List<BackBillInfoVO>)resultResponse.getHashMap().get("backBillInfoList");
		
				// A null list and an empty list get the same warning, so the reason screen never
				// opens without categories.
				if(backBillInfoList != null && backBillInfoList.size() > 0) {
					Intent intent = new Intent(activity,StateBillGetBigReturnReasonActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					// The cast needs the parser's list to be Serializable at run time; otherwise
					// it throws ClassCastException.
					b.putSerializable("bigReasonlist", (Serializable)backBillInfoList);
					activity.startActivity(intent);
				}else{
					DialogUtil
					.displayWarning(activity, "系统提示",
							"获取退单大类原因为空！", false,
							null);
				}
			} else {
				String message = (String)resultResponse.getHashMap().get("message");
				// A null or empty server message falls back to the fixed text for failing to get
				// reason categories.
				if(TextUtils.isEmpty(message)){
					message = "获取退单原因大类失败！";
				}
				DialogUtil
						.displayWarning(activity, "系统提示",
								message, false,
								null);
			}
    	}
    	
    	@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);
			// Without a bill, empty strings are sent for all three keys instead of skipping the
			// call.
			if(billVO != null){
				templateData.putString("mainSn", billVO.getMainsn());
				templateData.putString("specialtyId", billVO.getProductId());
				templateData.putString("realFaultSpecialty", billVO.getRealFaultSpecialty());
			}else{
				templateData.putString("mainSn", "");
				templateData.putString("specialtyId", "");
				templateData.putString("realFaultSpecialty", "");
			}
			BaseWsResponse response = new WsCaller<String>(templateData,Session.currUserVO.userId,new GetBackBigBillTextParser())
					.invoke("statecos_open_getBigBackInfo");
			return response;
    	}
    }
    
    /**
     * Loads the assignment-reason dictionary and opens the change-dispatch screen with those
     * reasons and the bill.
     */
    public class GetChangeAsyncTask  extends CommonBaseAsyTask{
		
		/**
		 * This field hides the inherited proDialog inside this class, so code here sees null while
		 * the base class keeps using its own.
		 */
		protected LoadingDialog proDialog = null;
		private StateOpenBillVO billVO;
		
		public GetChangeAsyncTask(Activity activity, StateOpenBillVO billVO){
			this.activity = activity;
			this.billVO = billVO;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
			BaseWsResponse response = new WsCaller<String>(templateData,Session.currUserVO.userId,new GetItemInfoParser())
					.invoke("getDictionaryItems");
			return response;
		}

		@Override 
		public void showView(BaseWsResponse result) {
			
			// Both a non-"0" status and an empty reason list stop the flow, each with a different
			// warning.
			if ("0".equals(result.getHashMap().get("status"))) {
				
				reasonItemInfoList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
				if(reasonItemInfoList!=null && reasonItemInfoList.size()>0){
					 Intent intent = new Intent(activity,ChangeDispatchActivity.class);
					 Bundle b = new Bundle();
			         intent.putExtra("b", b);
			         b.putSerializable("billVO", billVO);
			         b.putSerializable("reasonItemInfoList", (Serializable)reasonItemInfoList);
			         activity.startActivity(intent);
				}else{
					DialogUtil.displayWarning(activity, "系统提示", "未获取到指派原因，无法指派！", false, null);
				}
		    	
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false, null);
			}
		}
	}
    
    /**
     * Loads the organisations and people that the bill can be transferred to, then opens
     * ChangeActivity with that list.
     */
    private class GetChangeOpraAsyncTask extends CommonBaseAsyTask{
    	
    	private StateOpenBillVO billVO;
    	
    	public GetChangeOpraAsyncTask(Activity activity,
				StateOpenBillVO billVO) {
    		super();
    		this.activity = activity;
    		this.billVO = billVO;
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// Changes the loading text after the base preparation so users see that transfer
    		// candidates are being fetched.
    		this.proDialog.setLoadingName("系统正在获取可选转派人员...");
    	}
    	
    	@Override
    	public void showView(BaseWsResponse resultResponse) {
    		 if ("0".equals(resultResponse.getHashMap().get("status"))) {
				orgInfoList = (List<OrgVO>)resultResponse.getHashMap().get("orgInfoList");
		
				// Only null is rejected here, so an empty list still opens ChangeActivity, unlike
				// the other fetch tasks.
				if(orgInfoList != null) {
					Intent intent = new Intent(activity,ChangeActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("orgInfoList", (Serializable)orgInfoList);
					activity.startActivity(intent);
				}else{
					DialogUtil
					.displayWarning(activity, "系统提示",
							"获取转派人员失败！", false,
							null);
				}
			} else {
				DialogUtil
						.displayWarning(activity, "系统提示",
								"获取转派人员失败！", false,
								null);
			}
    	}
    	
    	@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			
			BaseWsResponse response = new WsCaller<String>(templateData,
					Session.currUserVO.userId,
					new GetOrgParser()).invoke("getOrgInfo");
			return response;
    	}
    }
    
    /**
     * Queries bills related to this order and, when any exist, registers RELATEBILL and opens the
     * related-bill list.
     */
    public class GetRelateAsyncTask  extends CommonBaseAsyTask{
		
		protected LoadingDialog proDialog = null;
		private StateOpenBillVO billVO;
		
		public GetRelateAsyncTask(Activity activity, StateOpenBillVO billVO){
			this.activity = activity;
			this.billVO = billVO;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Sends both the order id and the main serial number; the service is named
			// "statecos_open_getRelateBillInfo".
			templateData.putString("ORDERID", billVO.getOrderId());
			templateData.putString("MAINSN", billVO.getMainsn());
			BaseWsResponse response = new WsCaller<String>(templateData,Session.currUserVO.userId,new  GetStateOpenRelateBillParser())
					.invoke("statecos_open_getRelateBillInfo");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			
			if ("0".equals(result.getHashMap().get("status"))) {
				
				// The list screen expects a bundle under "billBundle" holding the key
				// "relateList", not the usual "b"/"billVO" layout.
				@SuppressWarnings("unchecked")
				List<StateOpenBillVO> relateList = (List<StateOpenBillVO>)result.getHashMap().get("relateBillList");
				// The action is registered only when related bills exist, so an empty result
				// leaves no record.
				if(relateList!=null&&relateList.size()>0){
					new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),
							"RELATEBILL", "IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId() });
					
			    	Intent intent = new Intent(activity, RelateStateOpenBillListActivity.class);
					Bundle billBundle = new Bundle();
					billBundle.putSerializable("relateList", (Serializable)relateList);
		            intent.putExtra("billBundle", billBundle);
		    		activity.startActivity(intent);  
				}else{
					DialogUtil.displayWarning(activity, "系统提示", "未获取到关联工单！", false, null);
				}
		    	
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取关联工单失败！", false, null);
			}
		}
    }
    
    /**  工单的一键激活   **/
	private class StateOpenIvrPushActiveAsyncTask extends CommonBaseAsyTask {
		private StateOpenBillVO billVO;

		/**
		 * Runs after the confirmation in ivrPushActive and triggers IVR activation for the bill's
		 * main serial number.
		 */
		public StateOpenIvrPushActiveAsyncTask(Activity activity,StateOpenBillVO billVO) {
			super();
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only this task checks for a null response before reading status.
			if (resultResponse!= null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// 注册IVRPUSHACTIVE动作
					new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),"IVRPUSHACTIVE","IDM_PDA_ANDROID_STATECOSBILL_OPEN", billVO.getRegionId() });
					DialogUtil.displayWarning(activity, "系统提示", "IVR一键激活成功！", false, null);
				} else {
					String mesg = (String) resultResponse.getHashMap().get("message");
					// Only an exact empty string gets the generic text. A null message is
					// concatenated and shows up as "null" after the prefix.
					if("".equals(mesg)){
						mesg = "IVR一键激活失败！IVR执行异常请联系相关部门处理!";
					}else{
						mesg = "IVR一键激活失败！激活接口返回信息："+mesg;
					}
					DialogUtil.displayWarning(activity, "系统提示",mesg, false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示","接口对象返回为空！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", billVO.getMainsn());
			// Uses the same bill type string that sign() sends to the signature screen.
			templateData.putString("billType", "IDB_SVR_STATECOS_OPEN");

			BaseWsResponse response = new WsCaller<String>(templateData,Session.currUserVO.userId,new OpenIvrPushActiveParser())
			.invoke("open_ivrPushActive");
			return response;
		}
	}
	
}
