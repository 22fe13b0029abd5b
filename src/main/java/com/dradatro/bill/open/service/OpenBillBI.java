/*
 * Routes operations on an installation/relocation work order to the screen, external app or
 * web-service call that performs each one. dealBill maps a menu code to a private handler, while
 * the public methods (speed tests, broadband and ITV tools, signing, H check and others) are
 * called directly with the bill and its detail VOs. Most handlers copy bill fields into Intent
 * extras or a Bundle and start an activity through the held Activity. Network steps run as
 * CommonBaseAsyTask subclasses whose service method builds a TemplateData request for WsCaller and
 * whose showView method reacts to the parsed status. Some of these tasks chain into later tasks,
 * for example dictionary lookup, then signature count, then the sign or revert screen. The
 * logged-in user in Session.currUserVO supplies user id, login name and local-network id to almost
 * every request.
 */
package com.dradatro.bill.open.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.bill.commom.activity.BillOperateScanLabelActivity;
import com.dradatro.bill.commom.activity.BillOperateScanLabelNewActivity;
import com.dradatro.bill.commom.activity.CablefaultActivity;
import com.dradatro.bill.commom.activity.ResourceSupplementActivity;
import com.dradatro.bill.commom.activity.SignActivity;
import com.dradatro.bill.commom.service.BackBillReasonBO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetOrgParser;
import com.dradatro.bill.commom.service.GetWeiXinExtendUrlAsyTask;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.marginal.activity.MarginalActivity;
import com.dradatro.bill.material.activity.MatTabSwitchActivity;
import com.dradatro.bill.open.activity.BookingActivity;
import com.dradatro.bill.open.activity.ChangeActivity;
import com.dradatro.bill.open.activity.ChangeDispatchActivity;
import com.dradatro.bill.open.activity.DownloadImage;
import com.dradatro.bill.open.activity.OpenBillIMerchantBindActivity;
import com.dradatro.bill.open.activity.OpenBillChangeLineTypeActivity;
import com.dradatro.bill.open.activity.OpenBillFeedBackActivity;
import com.dradatro.bill.open.activity.OpenBillFtthListActivity;
import com.dradatro.bill.open.activity.OpenBillItvZeroConfActivity;
import com.dradatro.bill.open.activity.OpenBillIwifiGetMacAddrActivity;
import com.dradatro.bill.open.activity.OpenGetBigReturnReasonActivity;
import com.dradatro.bill.open.activity.RevertBillActivity;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.tools.activity.ToolsBdDetailQueryActivity;
import com.dradatro.tools.activity.ToolsBdPasswordActivity;
import com.dradatro.tools.activity.ToolsBdQueryActivity;
import com.dradatro.tools.activity.ToolsFindLabelActivity;
import com.dradatro.tools.activity.ToolsItmsFunctionActivity;
import com.dradatro.tools.activity.ToolsItvOperateActivity;
import com.dradatro.tools.activity.ToolsItvQueryActivity;
import com.dradatro.tools.activity.ToolsKeyPushActivity;
import com.dradatro.tools.activity.ToolsOnuConfigurationActivity;
import com.dradatro.tools.activity.ToolsOtherTestSpeedActivity;
import com.dradatro.tools.activity.ToolsOthersCollectForTypeActivity;
import com.dradatro.tools.activity.ToolsTestBillActivity;
import com.dradatro.tools.activity.ToolsTestSpeedActivity;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.encrypt.DESUtil;
import com.mapgis.phone.cfg.Cfg;
import com.mapgis.phone.cfg.OtherSysParam;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Holds the launching Activity plus lists filled by the inner tasks. Every launch, dialog and
 * inner task uses the activity field, so any instance that will handle a bill operation must be
 * built with the Activity constructor.
 */
public class OpenBillBI extends BaseBI {
	/**
	 * Stays false except during inputMaterial, which sets it to true only while it writes the flag
	 * into the launch bundle.
	 */
	private Boolean REVERFLAG = false;										//是否是调用自己的倒换资源界面
	/**
	 * Overwritten by GetChangeAsyncTask.showView on each successful fetch of the
	 * reassignment-cause dictionary.
	 */
	private List<ItemInfoVO> reasonItemInfoList; 							//存字典数据
	/**
	 * Filled by GetChangeOpraAsyncTask.showView from the getOrgInfo response.
	 */
	private List<OrgVO> orgInfoList;										//封装组织对象
	/**
	 * Filled by GetBackInfoAsyncTask.showView from the open_getBackInfo response before being
	 * handed to BackBillReasonBO.
	 */
	private List<BackBillInfoVO> backBillInfoList;
	/**
	 * Set by AcceptBillAsyTask.showView from each accept result: true for status "0", false
	 * otherwise.
	 */
	private boolean isAcceptOk;
	/**
	 * Every Intent, dialog and inner task in this class uses this reference as its context.
	 */
	private Activity activity;
	/**
	 * Leaves activity null, so none of the launching methods can be used on an instance built this
	 * way.
	 */
	public OpenBillBI() {
		super(null);
	}

	public OpenBillBI(Activity activity) {
		super(null);
		this.activity = activity;
	}

	/**
	 * 受理，预约，改派，装移，退单等菜单操作分发
	 * @param menuVO		界面传递过来的菜单信息
	 * @param billVO		界面传递过来的业务信息
	 * @param sourceStr 	回单来源
	 */
	public void dealBill(MenuVO menuVO, OpenBillVO billVO, String sourceStr) {
		// Only the first matching branch runs, and an unknown or null menu code does nothing
		// because equals on a constant returns false for null. The codes from SIGN through ERWEIMA
		// are compared ignoring case, and all the others must match exactly.
		if ("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT".equals(menuVO.menuCode)) {											// 接单
			this.accept(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_BOOKING".equals(menuVO.menuCode)) {									// 预约
			this.book(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_REVERT".equals(menuVO.menuCode)) {										// 回单
			this.revert(billVO, menuVO, sourceStr);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_CHANGE".equals(menuVO.menuCode)) {										// 改派
			this.change(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_BACKBILL".equals(menuVO.menuCode)) {									// 退单
			this.backBill(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_CHANGEDISPATCH".equals(menuVO.menuCode)) {									// 转派
			this.changeDis(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_PRINT".equals(menuVO.menuCode)) {								// 尾纤打印
			this.tailFinePrint(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_BATCHPRINT".equals(menuVO.menuCode)) {						// 尾纤批量打印
			this.batchTailFinePrint(billVO, menuVO);
		}else if("IDM_PDA_ANDROID_BILL_OPEN_INPUT_MATERIAL".equals(menuVO.menuCode)) {								// 录入资源信息
			this.inputMaterial(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_SIGN".equalsIgnoreCase(menuVO.menuCode)) {							// 去签字
			this.sign(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_GENGRESOURCE".equalsIgnoreCase(menuVO.menuCode)) {						// 倒换资源
			this.changeResource(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_SNCONFIG".equalsIgnoreCase(menuVO.menuCode)) {							// SN(ONU码)配置
			this.snConfig(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL".equalsIgnoreCase(menuVO.menuCode)) {						// 扫标签
			this.scanLabel(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_FINDLABEL".equalsIgnoreCase(menuVO.menuCode)) {						// 查找标签
			this.findLabel(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_FEEDBACK".equalsIgnoreCase(menuVO.menuCode)) {							// 反馈
			this.feedback(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_IVRPUSHACTIVE".equalsIgnoreCase(menuVO.menuCode)) {					// IVR一键激活
			this.ivrPushActive(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_ONEKEYCHARGE".equalsIgnoreCase(menuVO.menuCode)) {					// 一键收费
			this.oneKeyCharge(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA".equalsIgnoreCase(menuVO.menuCode)) {							// 二维码办理
			// The QR-code branch has no private handler and starts the dictionary lookup task
			// directly.
			new GetErWeiMaAddressAsyTask(activity, billVO).execute();
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_OTHERSCOLLECT".equals(menuVO.menuCode)) {								// 其他资源收集
			this.othersCollect(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_SCENEACCEPT".equals(menuVO.menuCode)) {								// 现场受理
			this.sceneAccept(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_IWIFI".equals(menuVO.menuCode)) {										// IWIFI
			this.iwifi(billVO, menuVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL_NEW".equals(menuVO.menuCode)) {								// 新扫标签
			this.newScanLabel(billVO);
		}else if ("IDM_PDA_ANDROID_BILL_OPEN_MERCHANT_BIND".equals(menuVO.menuCode)) {								// 绑定商家
			// Merchant binding is opened without any bill data.
			activity.startActivity(new Intent(activity, OpenBillIMerchantBindActivity.class));
		}
		
		
	}
	
	private void newScanLabel(OpenBillVO billVO) {
		// The new label scanner receives the order id as orderNo and the bill's clogCode as
		// snCode, unlike scanLabel, which sends mainSn and accessAccount.
		Intent intent = new Intent(activity,BillOperateScanLabelNewActivity.class);
		intent.putExtra("orderNo", billVO.getOrderId());
		intent.putExtra("snCode", billVO.getClogCode());
		activity.startActivity(intent);
		
	}

	//IWIFI
	private void iwifi(OpenBillVO billVO, MenuVO menuVO) {
		// The whole bill is passed serialized inside a Bundle stored under the extra "bundle", so
		// the target reads it in two steps.
		Intent intent = new Intent(activity, OpenBillIwifiGetMacAddrActivity.class);
		
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		intent.putExtra("bundle", b);
		activity.startActivity(intent);
	}

	/** ITV一键开通 */
	public void itvZeroConf(OpenBillVO billVO,BillDetailInfoVO billDetailInfo) {
		Intent intent = new Intent(activity, OpenBillItvZeroConfActivity.class);
		String clogCode = billVO.getClogCode();
		if (!TextUtils.isEmpty(clogCode)) {
			// Removes every "@itv" and then every remaining "tv". For example, "12345@itv" becomes
			// "12345" and "tv888" becomes "888". A null or empty code is passed on unchanged.
			clogCode = clogCode.replace("@itv", "").replace("tv", "");
		}
		
		intent.putExtra("clogCode", clogCode);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("regionId", billVO.getRegionId());
		// The same business code is sent as billType or businessCode by the sign, speed and charge
		// paths.
		intent.putExtra("type", "IDB_SVR_TEL97"); //业务编码
		
		activity.startActivity(intent);
	}
	
	/** 微装机           微商机 
	 * 
	 * @param billVO
	 * @param billDetailInfo
	 */
	public void weiExtend(OpenBillVO billVO,BillDetailInfoVO billDetailInfo){
		//记录日志
		new CommonActionRegisterAsyTask().execute(new String[]{
				billVO.getMainsn(),"WEIEXTEND","IDM_PDA_ANDROID_BILL_OPEN" ,billVO.getRegionId()
		});
		String orderNum=""; //	工单编号
		String tel="";		//宽带帐号/固定电话号码/IPTV账号
		String userType=""; 	//客户类型
		String productType=""; 	//业务类型
		String area=""; 		//地市
		if(billVO!=null){
			orderNum=billVO.getMainsn();
			// The specialty is matched against fixed codes, and only the matched group sets tel
			// and productType. For fixed line, tel comes from clogCode; for the broadband and ITV
			// groups it comes from bandAccounts. A specialty that matches none of the groups
			// leaves both fields empty in the JSON.
			if(billVO.getSpecialty().equals("95658AF1AC09A2F81CE5B89E4CD4D027")){ //固话
				tel=billVO.getClogCode();
				productType="固话";
			}else if(billVO.getSpecialty().equals("82D76523229DDD51B031B8EFDACC06BC") ||
					billVO.getSpecialty().equals("FA696CF4D4D281FA59C730E78EDCA708")){//宽带ADSL,宽带局域网
				tel=billVO.getBandAccounts();
				productType="宽带";
			}else if(billVO.getSpecialty().equals("A9E25B0027E588602EDF2E3953FAA017") ||
					billVO.getSpecialty().equals("809D2C41C17651EAE41678535AA47429")){//ITV,ITV猫
				tel=billVO.getBandAccounts();
				productType="ITV";
			}
			// An empty or null region name is normalised to "", so the JSON never holds the text
			// null for area.
			if(TextUtils.isEmpty(billDetailInfo.getRegionName())){
				area="";
			}else{
				area=billDetailInfo.getRegionName();
			}
					
		}
		if(billDetailInfo!=null){
			String subClVipFlag=billDetailInfo.getSubClVipFlag();//政企客户/个人客户如果是政企，翻译成“单位客户”
			if(!TextUtils.isEmpty(subClVipFlag)){
				// Keeps the part before the first "/" when there is one. For example, "政企客户/个人"
				// gives "政企客户", which maps to "单位客户". Any other non-empty prefix maps to "个人客户",
				// and an empty flag leaves userType as "".
				userType=subClVipFlag.indexOf("/")<0?subClVipFlag:subClVipFlag.substring(0,subClVipFlag.indexOf("/"));
				if("政企客户".equals(userType)){
					userType="单位客户";
				}else{
					userType="个人客户";
				}
			}
		}
		//组成json串
		String json="{\"orderType\":\"装移单\","+
						"\"orderNum\":\""+orderNum+"\","+		
						"\"tel\":\""+tel+"\","+
						"\"userType\":\""+userType+"\","+
						"\"productType\":\""+productType+"\","+
						"\"lan\":\""+CommonUtils.convertNativeNetIdToName(Session.currUserVO.nativeNetId)+"\","+
						"\"area\":\""+area+"\","+
						"\"workerName\":\""+Session.currUserVO.userName+"\","+
						"\"workerNum\":\""+Session.currUserVO.loginName+"\"}";
		// The JSON is built by plain concatenation with orderType fixed, lan converted from the
		// user's nativeNetId by CommonUtils, and the worker fields taken from Session.currUserVO.
		System.out.println("----"+json);
					
		// The assembled JSON is the only input the WeiXin extend-URL task receives from this
		// method.
		new GetWeiXinExtendUrlAsyTask(activity, json).execute();
	}

	/** 现场受理 */
	private void sceneAccept(OpenBillVO billVO, MenuVO menuVO) {
		// Scene acceptance only records an action on the server through the task below; no screen
		// is opened.
		new CommonActionRegisterForSceneAcceptAsyTask(activity, billVO).execute();
	}

	/** 其他资源收集(装移单) */	
	private void othersCollect(OpenBillVO billVO, MenuVO menuVO) {
		// Tools screens receive the same mainSn, regionId and billType "OPEN" trio, which
		// identifies the source bill to the shared tool activities.
		Intent intent = new Intent(activity,ToolsOthersCollectForTypeActivity.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("regionId", billVO.getRegionId());
		
		intent.putExtra("billType","OPEN");
		activity.startActivity(intent);
	}

	/** start->获取二维码调用连接  */
	public String visitUrlForErWeiMa(String url) {
		// 获取通用访问地址
		String str = null;
		try {
			// The URL is fetched as a JSON string and then reduced by CommonUtils.jsonToObj to the
			// value returned. Any exception in either step lands in the catch, which returns null.
			// This method is called from AsyncTask.doInBackground, so the warning is posted
			// through runOnUiThread instead of being shown directly.
			str = CommonUtils.getJsonString(url);
			str = CommonUtils.jsonToObj(str);
			return str;
		} catch (Exception e) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					DialogUtil.displayWarning(activity, "系统提示",
							"没有能够获取到二维码", false, new OnClickListener() {
								public void onClick(View s) {
									// Dismissing the QR-code failure warning also closes the
									// current activity.
									activity.finish();
								}
							});
				}
			});
			str = null;
		}
		return str;
	}
	/** end->获取二维码调用连接 */


	/** 补录资源*/
	 public void resSupplement(OpenBillVO billVO, BillDetailInfoVO billDetailInfo) {
		// 截取订单属性字段SUBCLVIPFLAG中“/”前面的客户类型
		 String type = billDetailInfo.getSubClVipFlag();
		 // The customer type is the part of SubClVipFlag before the first "/". For example,
		 // "政企客户/VIP" gives "政企客户" and a value with no slash is sent whole. An empty or null flag
		 // sends "".
		 String customersType = "";
		 if(!TextUtils.isEmpty(type)){
			 String[] array = type.split("/");
			 if(array.length>0){
				 customersType = array[0];
			 }
		 }
		 Intent intent = new Intent(activity, ResourceSupplementActivity.class);
		 intent.putExtra("srcMainSn", billVO.getMainsn());
		 // Bill fields are renamed for the supplement screen: panel1 goes out as xhbm and
		 // infoPointNum as wgbm.
		 intent.putExtra("xhbm", billVO.getPanel1());
		 intent.putExtra("wgbm", billVO.getInfoPointNum());
	 	 intent.putExtra("xstwg", billVO.getXstWg());
	 	 intent.putExtra("contactor", billVO.getContactor());
	 	 intent.putExtra("contactphone", billVO.getContactphone());
	 	 intent.putExtra("address", billVO.getAddress());
	 	 intent.putExtra("customersType", customersType);
	 	 
	 	 intent.putExtra("regionId", billVO.getRegionId());
	 	 intent.putExtra("billType", "OPEN");
	 	 activity.startActivity(intent);

	}

	/** 线路类型变更 */
	public void changeAccess(OpenBillVO billVO,BillDetailInfoVO billDetailInfo, OpenServicesInfoVO openServicesInfo) {
		Intent intent = new Intent(activity, OpenBillChangeLineTypeActivity.class);
		
		Bundle b = new Bundle();
		b.putSerializable("billVO", billVO);
		b.putSerializable("billDetailInfo", billDetailInfo);
		b.putSerializable("openServicesInfo", openServicesInfo);
		intent.putExtra("bundle", b);
		
		// The result comes back to the host activity's onActivityResult under this request code,
		// so the host must check for the same number.
		activity.startActivityForResult(intent, 14121501);
		
	}

	/** 机顶盒管理平台功能重做 */
	public void ITMSrepeat(OpenBillVO billVO,MenuVO menuVO) {
		// The set-top-box function redo screen receives mainSn, clogCode and bandAccounts so it
		// can act on either account.
		Intent intent = new Intent(activity,ToolsItmsFunctionActivity.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("clogCode", billVO.getClogCode());
		intent.putExtra("bandAccounts", billVO.getBandAccounts());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
		
	}

	/**
	 * 反馈
	 * 
	 * @param billVO
	 */
	private void feedback(OpenBillVO billVO, MenuVO menuVO) {
		
		// The bill is serialized into the Bundle sent under the "bundle" extra.
		Intent intent=new Intent(activity,OpenBillFeedBackActivity.class);
		Bundle bundle=new Bundle();
		intent.putExtra("bundle", bundle);
		bundle.putSerializable("billVO", billVO);
		
		activity.startActivity(intent);
	}

	/** 边界盒查询 */
	public void marginal(BillDetailInfoVO billDetailInfoVO) {
		// Only the detail VO is forwarded; the marginal-box query needs no list-level bill.
		Intent intent=new Intent(activity,MarginalActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("billDetailInfoVO", billDetailInfoVO);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	/** 查找标签 **/
	public void findLabel(OpenBillVO billVO) {
		// Label lookup is keyed only by mainSn and regionId.
		Intent intent = new Intent(activity,ToolsFindLabelActivity.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
		
	 	activity.startActivity(intent);
	}

	/** 扫描标签*/
	public void scanLabel(OpenBillVO billVO) {
		// The clogCode is sent as accessAccount here, while the new scanner sends it as snCode.
		Intent intent = new Intent(activity,BillOperateScanLabelActivity.class);
		intent.putExtra("mainSn", billVO.getMainsn());
		intent.putExtra("accessAccount", billVO.getClogCode());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}

	/** 宽带资料查询*/
	public void bdQuery(BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		// The broadband tools read the account from the detail VO and the main SN from the list
		// VO.
		Intent intent = new Intent(activity,ToolsBdQueryActivity.class);
		intent.putExtra("accounts", billDetailInfo.getBandAccounts());
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}
	
	/** 宽带改密*/
	public void bdPassword(BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		// The stored broadband password is forwarded together with the account so the password
		// screen starts from the current value.
		Intent intent = new Intent(activity,ToolsBdPasswordActivity.class);
		intent.putExtra("accounts", billDetailInfo.getBandAccounts());
		intent.putExtra("accountPwd", billDetailInfo.getBandAccPwd());
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}
	
	/** 宽带明细查询*/
	public void bdDetailQuery(BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		Intent intent = new Intent(activity,ToolsBdDetailQueryActivity.class);
		intent.putExtra("accounts", billDetailInfo.getBandAccounts());
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}
	
	/** itv解绑*/
	public void unbind(BillDetailInfoVO billDetailInfo,OpenBillVO billVO) {
		// ITV unbinding uses the detail's clogCode as the account.
		Intent intent = new Intent(activity,ToolsItvOperateActivity.class);
		intent.putExtra("accounts", billDetailInfo.getClogCode());
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}	
	
	/** itv查询*/
	public void itvQuery(BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		Intent intent = new Intent(activity,ToolsItvQueryActivity.class);
		intent.putExtra("accounts", billDetailInfo.getClogCode());
		// Unlike the other tools, the ITV query takes mainSn from the detail VO instead of billVO.
		intent.putExtra("mainSn", billDetailInfo.getMainSn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}
	

	/** 测单*/
	public void testBill(BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		Intent intent = new Intent(activity,ToolsTestBillActivity.class);
		// The broadband account wins when it is not the empty string and is sent with LINE_TYPE
		// "1". Otherwise a clogCode containing "SN" is sent with LINE_TYPE "4". When neither
		// applies, no assMainSn or LINE_TYPE extra is added. A null account fails the empty check
		// and still takes the first branch.
		if(!"".equalsIgnoreCase(billDetailInfo.getBandAccounts())){//当宽带帐号不为空时带宽带帐号
			intent.putExtra("assMainSn", billDetailInfo.getBandAccounts());
			intent.putExtra("LINE_TYPE", "1");//线路类型  宽带帐号
		}else if(!"".equalsIgnoreCase(billDetailInfo.getClogCode())){//帐号不为空
			// A clogCode without "SN" adds nothing, so the test screen opens with only mainsn and
			// USER_TYPE.
			if(billDetailInfo.getClogCode().contains("SN")) {
				intent.putExtra("assMainSn", billDetailInfo.getClogCode());
				intent.putExtra("LINE_TYPE", "4");//线路类型
			}
		}
		intent.putExtra("mainsn", billDetailInfo.getMainSn());
		intent.putExtra("USER_TYPE", "1");//用户类型 装机单
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}
	
	/** 密码一键推送*/
	public void keyPush(OpenServicesInfoVO openServicesInfoVO, BillDetailInfoVO billDetailInfo, OpenBillVO billVO) {
		Intent intent = new Intent(activity,ToolsKeyPushActivity.class);
		Bundle bundle = new Bundle();
		// Missing VOs fall back to empty strings so every key exists in the Bundle the push screen
		// reads.
		if(openServicesInfoVO!=null){
			bundle.putString("accessWay", openServicesInfoVO.getPlaneName());
		}else{
			bundle.putString("accessWay", "");
		}
		if(billDetailInfo!=null){
			bundle.putString("accessAccount", billDetailInfo.getBandAccounts());
			bundle.putString("accessPwd", billDetailInfo.getBandAccPwd());
			
			bundle.putString("specialAccount", billDetailInfo.getClogCode());
		}else{
			bundle.putString("accessAccount", "");
			bundle.putString("accessPwd", "");
			bundle.putString("specialAccount", "");
		}
		
		// The special-account password is a fixed value and is not taken from either VO.
		bundle.putString("specialPwd", "111111");
		intent.putExtra("bundle", bundle);
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
	}

	/** SN码配置（只适用于装机单）**/
	private void snConfig(OpenBillVO billVO) {
		// The ONU configuration screen uses the bill's clogCode as its loid.
		Intent intent = new Intent(activity,ToolsOnuConfigurationActivity.class);
		intent.putExtra("loid", billVO.getClogCode());
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
		
	}
	
	/** start->H核查 */
	public void hCheck(OpenServicesInfoVO billVO) {
		// The H check runs in another installed app, addressed by an explicit package and activity
		// class.
		ComponentName componentName = new ComponentName("cn.com.gxlu",
		"cn.com.gxlu.frame.impl.module.FtthMainActive");
		// All steps sit inside this try, so any exception thrown here, including failure to start
		// the external activity, shows the not-installed warning.
		try{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			
			String str = billVO.getFiberInfo();
			
			// Bills whose fiber info lacks this marker get the "no H check needed" warning and
			// nothing is launched.
			int position = str.indexOf("571@E");
			
			if(position<0){
				DialogUtil.displayWarning(activity, "系统提示", "该工单不需要进行"+"'H核查'", false,new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				
			}else{
				// Takes 15 characters starting at the marker. For example, "ab571@E1234567890cd"
				// gives a position of 2 and the code "571@E1234567890".
				String code = str.substring(position, position+15);
				
				// The external app receives the login name, the network name converted from
				// nativeNetId, the raw nativeNetId, a fixed source tag and the extracted optic
				// code.
				bundle.putString("username", Session.currUserVO.loginName);
				bundle.putString("areacode", CommonUtils.convertNativeNetIdToName(Session.currUserVO.nativeNetId));
				bundle.putString("nativenetid",Session.currUserVO.nativeNetId);
				bundle.putString("source","kediao_ftth");
				bundle.putString("opticcode", code);
				intent.putExtras(bundle);
				intent.setComponent(componentName);
				activity.startActivity(intent);
			}
			 
		} catch (Exception e) {
		//没有找到应用进行提示
			DialogUtil.displayWarning(activity, "系统提示", "没有找到"+"H核查"+"应用程序，请检查是否已装!", false,new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		}
	}
	/** end->H核查 */
	
	/** 倒换资源(GIS)*/
	private void changeResource(OpenBillVO billVO) {
		// Cfg and OtherSysParam are serialized into the Bundle, and the GIS app reads them under
		// the keys "cfg" and "otherSysParam".
		Cfg cfg=new Cfg();
		cfg.setArea("571");
		cfg.setFrom("CCS");
		cfg.setMainActivity("com.mapgis.phone.activity.changefiber.MainActivity");	//(GIS)倒换界面地址
		
		OtherSysParam otherSysParam=new OtherSysParam();
		// The change flag and the bill's clogCode tell the GIS login screen which code to switch.
		otherSysParam.setChangeFlag("1");
		otherSysParam.setChangeCode(billVO.getClogCode());
		
		String newPackage="com.mapgis.phoneires";//(GIS)
		// The package is chosen according to whether CommonUtils reports the app as online, before
		// the explicit component is built.
		if (!CommonUtils.isOnlineAnotherApp(activity, newPackage)) {
			newPackage = "com.mapgis.phoneires";//非在线包名(GIS)
		}
		try {
			//com.mapgis.phone.activity.LoginActivity是(GIS)初始化的activity名字
				ComponentName toActivity = new ComponentName(newPackage,"com.mapgis.phone.activity.LoginActivity");//包名、初始化界面路径
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("cfg", cfg);
				bundle.putSerializable("otherSysParam", otherSysParam);
				intent.putExtras(bundle);
				intent.setComponent(toActivity);
				// The action is registered only after startActivity returns without throwing, so a
				// missing GIS app records nothing.
				intent.setAction("android.intent.action.VIEW");
				activity.startActivity(intent);
				//记录日志
				new CommonActionRegisterAsyTask().execute(new String[]{
						billVO.getMainsn(),"CHANGERESOURCE","IDM_PDA_ANDROID_BILL_OPEN" ,billVO.getRegionId()});
		} catch (Exception e) {// 没有找到应用进行提示
			DialogUtil.displayWarning(activity, "系统提示",
					"没有找到GIS应用程序，请检查是否已装!", false,
					new OnClickListener() {
						public void onClick(View s) {
							// Dismissing the missing-GIS warning closes the current activity.
							activity.finish();
						}
					});
		}
		
	}

	/**
	 * 录入资源信息
	 */
	private void inputMaterial(OpenBillVO billVO, MenuVO menuVO) {
		//装移单
		REVERFLAG = true; //是否是调用自己的倒换资源界面
		// isShowRecycle is always true on this path.
		Boolean isInstall = true;
		Intent intent = new Intent(activity,MatTabSwitchActivity.class);
		
		intent.putExtra("isShowRecycle", isInstall);
		Bundle bl = new Bundle();
		bl.putSerializable("OPEN_BILLVO", billVO);
		// putBoolean stores the primitive value, so resetting REVERFLAG after startActivity does
		// not change what the material screen receives.
		bl.putBoolean("REVERFLAG", REVERFLAG);
		intent.putExtra("OPEN_BUNDLE", bl);
		intent.putExtra("mainSn", billVO.getMainsn());
		
		intent.putExtra("regionId", billVO.getRegionId());
	 	intent.putExtra("billType", "OPEN");
	 	
		activity.startActivity(intent);
		// Returns the shared flag to false so later bundles built from it do not carry true.
		REVERFLAG = false;
	}

	/**
	 * 运行尾纤批量打印程序
	 * @param billVO
	 * @param menuVO
	 */
	private void batchTailFinePrint(OpenBillVO billVO , MenuVO menuVO) {
		// 记录本地log
		new CommonActionRegisterAsyTask().execute(new String[]{
			billVO.getMainsn(),"BATCHTAILFINEPRINT","IDM_PDA_ANDROID_BILL_OPEN" ,billVO.getRegionId()
		});

		// Batch printing first logs the action and then opens the FTTH list screen with the
		// serialized bill.
		Intent intent=new Intent(activity,OpenBillFtthListActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("bundle", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}
	
	/**
	 * 运行尾纤打印程序
	 * @param billVO
	 * @param menuVO
	 */
	private void tailFinePrint(OpenBillVO billVO , MenuVO menuVO) {
		// Single printing hands an XML request to an external print app addressed by explicit
		// component and action.
		ComponentName componentName = new ComponentName("com.acexe",
				"com.acexe.MainActivity");
		
		try{
			StringBuffer strBuf = new StringBuffer();
			// The XML declares GBK encoding and wraps a fixed header and a body with a From tag,
			// fixed contact fields and zero or one BillInfo entry.
			strBuf.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
			strBuf.append("<Root>");
			//接口标识头
			strBuf.append("<Header>");
			strBuf.append("</Header>");
			//参数
			strBuf.append("<Body>");
			//从哪个平台展开
	    	strBuf.append("<From>CCS</From>");
	    	//接入单位客户联系人 
	    	strBuf.append("<LinkMan>linkman</LinkMan>");
	    	//联系人电话
	    	strBuf.append("<LinkPhone>13000000000</LinkPhone>");
	    	strBuf.append("<BillInfos>");
	    	//单据信息
	    	if(billVO!=null){
	        	// String.valueOf turns a null clogCode or address into the text "null", and
	        	// htmlEncode escapes characters such as & and < so the values cannot break the
	        	// XML.
	        	strBuf.append("<BillInfo>");
	        	//标识号
	        	strBuf.append("<ServiceNO>");strBuf.append(TextUtils.htmlEncode(String.valueOf(billVO.getClogCode())));strBuf.append("</ServiceNO>");
	        	//用户地址
	        	strBuf.append("<UserAddr>");strBuf.append(TextUtils.htmlEncode(String.valueOf(billVO.getAddress())));strBuf.append("</UserAddr>");
	        	strBuf.append("</BillInfo>");
	    	}
	    	strBuf.append("</BillInfos>");
			strBuf.append("</Body>");
			strBuf.append("</Root>");
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("sendMsgXml", strBuf.toString());
			 
			intent.putExtras(bundle);
			intent.setComponent(componentName);
			// Both the component and this action must match what the print app declares for the
			// launch to resolve.
			intent.setAction("com.invtek.print.cnet.zhejiang");
			// If the print app is absent, startActivity throws and the catch shows the warning, so
			// the log below is skipped.
			activity.startActivity(intent);
			
			//记录日志
			new CommonActionRegisterAsyTask().execute(new String[]{
				billVO.getMainsn(),"TAILFINEPRINT","IDM_PDA_ANDROID_BILL_OPEN" ,billVO.getRegionId()
			});
		
			
		} catch (Exception e) {
			// 没有找到应用进行提示
			DialogUtil.displayWarning(activity, "系统提示", "没有找到"
					+ "尾纤打印" + "应用程序，请检查是否已安装！", false, null);
		}
	}

	/**
	 * 转派
	 */
	private void changeDis(OpenBillVO billVO,MenuVO menuVO) {
		// Reassignment first fetches the reassignment-cause dictionary and opens
		// ChangeDispatchActivity only when causes come back.
		new GetChangeAsyncTask(activity,billVO).execute();
	}
	
	/**
	 * 预约
	 * @param billVO		界面传递过来的业务信息
	 * @param menuVO		界面传递过来的菜单信息
	 */
	private void book(OpenBillVO billVO, MenuVO menuVO) {
		//代办/在途单预约
		Intent intent = new Intent(activity,BookingActivity.class);
		// The booking screen reads the serialized bill from the Bundle under the extra "b".
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}
	
	/**
	 * 退单
	 * @param menuVO	界面传递过来的菜单信息
	 * @param billVO	界面传递过来的业务信息
	 */
	private void backBill(OpenBillVO billVO, MenuVO menuVO) {
		//在途单退单
		new GetBackInfoAsyncTask(activity, billVO).execute();
	}
	
	/**
	 * 改派
	 * @param menuVO	界面传递过来的菜单信息
	 * @param billVO	界面传递过来的业务信息
	 */
	private void change(OpenBillVO billVO, MenuVO menuVO) {
		//在途单改派
		Intent intent = new Intent(activity,ChangeActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("b", b);
		b.putSerializable("billVO", billVO);
		activity.startActivity(intent);
	}
	
	/**
	 * 回单
	 * @param billVO
	 * @param menuVO
	 * @param sourceStr 
	 */
	private void revert(OpenBillVO billVO, MenuVO menuVO, String sourceStr) {
		// 改、装工单先判断本地网是否需要查询签字图片
		if ("改".equals(billVO.getWorkAction()) || "装".equals(billVO.getWorkAction())) {
			// Only change ("改") and install ("装") bills go through the local-network
			// signature-image check. All other work actions go straight to the signed-or-not
			// prompt.
			new GetLimitNativeNetIdAsyTask(activity,billVO,sourceStr).execute();
		}else {
			isSignOK(billVO, sourceStr);
		}
	}
	
	private void isSignOK(final OpenBillVO billVO,final String sourceStr) {
		// text_color_red
		SpannableStringBuilder style = new SpannableStringBuilder("注：工单是否已签字？");
		// The span covers characters 0 to 10, which is the whole 10-character prompt, so the
		// entire text is drawn red.
		style.setSpan(new ForegroundColorSpan(Color.RED), 0, 10,
		Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView viewTv = new TextView(activity);
		viewTv.setText(style);
		
		CustomDialog confirmDialog = new CustomDialog(activity, viewTv);
		confirmDialog.setTitle("系统提示");
		confirmDialog.setCancelable(true);
		// Fixed content height used for this prompt.
		confirmDialog.setDescHeight(48);
		confirmDialog.setPositiveButton("确认", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 批量工单回单
				Intent intent = new Intent(activity, RevertBillActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				b.putSerializable("billVO", billVO);
				// Request code 1 marks a revert result for the host activity. The sign paths use
				// 111 instead.
				activity.startActivityForResult(intent,
						1);
			}
		});
		confirmDialog.setNegativeButton("去签名", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Identity confirmation is needed only when IsConfirmIdCard is "Y" (case ignored)
				// and the id number is longer than 6 characters. Otherwise the sign screen opens
				// at once.
				String idCardNo = billVO.getIdCardNo();
				if ("Y".equalsIgnoreCase(billVO.getIsConfirmIdCard())) {
					if (!TextUtils.isEmpty(idCardNo) && idCardNo.length() > 6) {
						// For example, "110101199001011234" gives "011234" as the value the
						// customer must type.
						final String lastSix = idCardNo.substring(
								idCardNo.length() - 6, idCardNo.length());
						final EditText numET = new EditText(activity);
						
						final CustomDialog confirmDialog = new CustomDialog(activity,
								numET);
						confirmDialog.setTitle("请用户输入身份证后6位");
						confirmDialog.setDescHeight(100);
						confirmDialog.setPositiveButton("确定",
								new OnClickListener() {
									public void onClick(View s) {
										// The comparison is exact and untrimmed, so extra spaces
										// or a lowercase x fail. A mismatch shows an error and
										// leaves the input dialog open.
										if (numET.getText().toString()
												.equals(lastSix)) {
											Intent ints = new Intent(activity,
													SignActivity.class);
											ints.putExtra("billId",
													billVO.getOrderId());
											ints.putExtra(
													"billMainSn",
													billVO.getMainsn());
											ints.putExtra("billType",
													"IDB_SVR_TEL97");
											// Unlike sign(), the revert path passes sourceStr on
											// to the sign screen.
											ints.putExtra("sourceStr", sourceStr);
											ints.putExtra("returnImagePath", true);
											ints.putExtra("isShowLastImage", false);
											ints.putExtra("billVO", billVO);
											activity.startActivityForResult(ints,
													111);
										} else {
											DialogUtil.displayWarning(activity,
													"系统提示",
													"身份证后6位错误！", false, null);
										}
									}
								});
						confirmDialog.setNegativeButton("取消",
								new OnClickListener() {
									@Override 
									public void onClick(View arg0) {
									}
								});
						confirmDialog.show();
					} else {
						// An id of 6 characters or fewer, or an empty id, skips the check even
						// when confirmation is required.
						Intent ints = new Intent(activity, SignActivity.class);
						ints.putExtra("billId", billVO.getOrderId());
						ints.putExtra("billMainSn", billVO.getMainsn());
						ints.putExtra("billType", "IDB_SVR_TEL97");
						ints.putExtra("sourceStr", sourceStr);
						ints.putExtra("returnImagePath", true);
						ints.putExtra("isShowLastImage", false);
						ints.putExtra("billVO", billVO);
						activity.startActivityForResult(ints,
								111);
					}
				} else {
					// 无需身份证确认，直接签字
					Intent ints = new Intent(activity, SignActivity.class);
					ints.putExtra("billId", billVO.getOrderId());
					ints.putExtra("billMainSn", billVO.getMainsn());
					ints.putExtra("billType", "IDB_SVR_TEL97");
					ints.putExtra("sourceStr", sourceStr);
					ints.putExtra("returnImagePath", true);
					ints.putExtra("isShowLastImage", false);
					ints.putExtra("billVO", billVO);
					activity.startActivityForResult(ints,
							111);
				}

			}
		});
		confirmDialog.show();
	}
	
	/**
	 * 接单
	 * @param billVO		界面传递过来的业务信息
	 * @param menuVO		界面传递过来的菜单信息
	 */
	private void accept(OpenBillVO billVO, MenuVO menuVO) {
		// Acceptance has no local side effects. Everything happens in the task's service and
		// showView.
		new AcceptBillAsyTask(billVO, activity, menuVO).execute();
		
	}

	public void onComplete(boolean sucess, MenuVO menuVO, OpenBillVO billVO) {
		new GetChangeAsyncTask(activity,billVO);
	}

	/**
	 * Sends the accept request for one bill and reports the outcome in a warning dialog.
	 */
	public class AcceptBillAsyTask extends CommonBaseAsyTask {
		private OpenBillVO billVO;
		private MenuVO menuVO;
		
		public AcceptBillAsyTask(OpenBillVO billVO, Activity activity, MenuVO menuVO) {
			this.billVO = billVO;
			// This activity is the field inherited from CommonBaseAsyTask, because this refers to
			// the task rather than the outer object.
			this.activity = activity;
			this.menuVO = menuVO;
		}

		@Override
		protected BaseWsResponse service(String... urls) {
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("MAINSN", billVO.getMainsn());
			// Invokes open_accept with the current user id and the bill's main SN, and the
			// response is parsed by CommonWsResponseParser.
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("open_accept");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only status "0" counts as success. Any other value, including a missing one, reports
			// failure.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示",
						"接单成功！", false, null);
				isAcceptOk = true;
				// On success the accept action is also registered in the log under INCEPTBILL.
				onComplete(isAcceptOk, menuVO,billVO);
				// 记录日志
                new CommonActionRegisterAsyTask().execute(new String[]{
                        billVO.getMainsn(),"INCEPTBILL","IDM_PDA_ANDROID_BILL_OPEN" ,billVO.getRegionId()
                });
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"接单失败！", false, null);
				isAcceptOk = false;
			}
		}
	}
	
	/**
	 * Loads the reassignment causes and opens ChangeDispatchActivity with them and the bill.
	 */
	public class GetChangeAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null ;
		private OpenBillVO billVO;
		
		public GetChangeAsyncTask(Activity activity,OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... urls) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
			
			// Requests the IDD_SVR_APPOINTCAUSE dictionary items for the current login name
			// through getDictionaryItems.
			BaseWsResponse result = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser())
			.invoke("getDictionaryItems");
			return result;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap()
					.get("status"))) {
				// The result is kept in the outer field as well as passed on, so the last fetch
				// stays available to the whole object.
				reasonItemInfoList = (List<ItemInfoVO>) result.getHashMap()
						.get("itemInfoList");
				if (reasonItemInfoList != null && reasonItemInfoList.size() > 0) {
					Intent intent = new Intent(activity,ChangeDispatchActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					// The cast needs the parser's list to be Serializable at runtime; otherwise it
					// throws ClassCastException.
					b.putSerializable("reasonItemInfoList", (Serializable) reasonItemInfoList);
					activity.startActivity(intent);
				} else {
					// A null or empty cause list blocks reassignment with a warning.
					DialogUtil.displayWarning(activity,
							"系统提示", "未获取到指派原因，无法指派！",
							false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"获取指派原因失败！", false, null);
			}
		}
		
	}

	/**
	 * 获取可选转派人员
	 */
	private class GetChangeOpraAsyncTask extends CommonBaseAsyTask {
		/**
		 * Fetches selectable organisations and opens ChangeActivity with them and the bill.
		 */
		private OpenBillVO billVO;
		
		public GetChangeOpraAsyncTask(Activity activity, OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Changes the loading text on proDialog inherited from CommonBaseAsyTask, after the
			// superclass's pre-execute step.
			proDialog.setLoadingName("系统正在获取可选转派人员...");
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			
			// Requests the organisation list for the current login name through getOrgInfo, parsed
			// by GetOrgParser.
			BaseWsResponse result = new WsCaller<>(templateData, Session.currUserVO.userId, new GetOrgParser())
			.invoke("getOrgInfo");
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				orgInfoList = (List<OrgVO>) resultResponse.getHashMap().get("orgInfoList");
				// Only a null list is refused; an empty list still opens ChangeActivity.
				if (orgInfoList != null) {
					Intent intent = new Intent(activity, ChangeActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("orgInfoList", (Serializable) orgInfoList);
					activity.startActivity(intent);
				} else {
					DialogUtil.displayWarning(activity, "系统提示",
							"获取转派人员失败！", false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"获取转派人员失败！", false, null);
			}
		}
	}

	public void speed(BillDetailInfoVO billDetailInfoVO, OpenServicesInfoVO openServicesInfoVO, OpenBillVO billVO) {
		// Users whose nativeNetId equals this fixed id (case ignored) get ToolsTestSpeedActivity,
		// and everyone else gets ToolsOtherTestSpeedActivity. Both receive the same extras.
		if ("3612B5463CA9C38CE040007F01000F00".equalsIgnoreCase(Session.currUserVO.nativeNetId)) {
			Intent ints = new Intent(activity, ToolsTestSpeedActivity.class);
			ints.putExtra("applyRate", openServicesInfoVO.getApplyRate());
			ints.putExtra("pppoeUserName", billDetailInfoVO.getBandAccounts());
			ints.putExtra("pppoeUserPwd", billDetailInfoVO.getBandAccPwd());
			
			ints.putExtra("mainSn", billVO.getMainsn());
			ints.putExtra("regionId", billVO.getRegionId());
			ints.putExtra("businessCode", "IDB_SVR_TEL97"); //业务编码
	 	
			activity.startActivity(ints);
		} else {
			Intent ints = new Intent(activity, ToolsOtherTestSpeedActivity.class);
			ints.putExtra("applyRate", openServicesInfoVO.getApplyRate());
			ints.putExtra("pppoeUserName", billDetailInfoVO.getBandAccounts());
			ints.putExtra("pppoeUserPwd", billDetailInfoVO.getBandAccPwd());
			
			ints.putExtra("mainSn", billVO.getMainsn());
			ints.putExtra("regionId", billVO.getRegionId());
			ints.putExtra("businessCode", "IDB_SVR_TEL97"); //业务编码
			
			activity.startActivity(ints);
		}
	}
	
	public void speedForFf(BillDetailInfoVO billDetailInfoVO, OpenServicesInfoVO openServicesInfoVO, OpenBillVO billVO) {
		// Always opens the generic speed test, whatever the user's local network.
		Intent ints = new Intent(activity, ToolsOtherTestSpeedActivity.class);
		ints.putExtra("applyRate", openServicesInfoVO.getApplyRate());
		ints.putExtra("pppoeUserName", billDetailInfoVO.getBandAccounts());
		ints.putExtra("pppoeUserPwd", billDetailInfoVO.getBandAccPwd());
		
		ints.putExtra("mainSn", billVO.getMainsn());
		ints.putExtra("regionId", billVO.getRegionId());
		ints.putExtra("businessCode", "IDB_SVR_TEL97"); //业务编码
		
		activity.startActivity(ints);
	}
	
	/** start->去签字 */
	public void sign(final OpenBillVO billVO) {
		// Same identity rules as the revert sign path: "Y" plus an id longer than 6 characters
		// asks for the last six digits first. This path sends no sourceStr.
		if ("Y".equalsIgnoreCase(billVO.getIsConfirmIdCard())) {
			String idCardNo = billVO.getIdCardNo();
			
			if (!TextUtils.isEmpty(idCardNo) && idCardNo.length() > 6) {
				// For example, an 18-character id keeps characters 12 to 17.
				final String lastSix = idCardNo.substring(idCardNo.length() - 6, idCardNo.length());
				final EditText numET = new EditText(activity);
				
				final CustomDialog confirmDialog = new CustomDialog(activity, numET);
				confirmDialog.setTitle("请用户输入身份证后6位");
				confirmDialog.setDescHeight(100);
				confirmDialog.setPositiveButton("确定", new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Only an exact match opens the sign screen; a wrong entry shows an error
						// and leaves the input dialog in place.
						if (numET.getText().toString().equals(lastSix)) {
							Intent ints = new Intent(activity, SignActivity.class);
							ints.putExtra("billId", billVO.getOrderId());
							ints.putExtra("billMainSn", billVO.getMainsn());
							ints.putExtra("billType", "IDB_SVR_TEL97");
							ints.putExtra("returnImagePath", true);
							ints.putExtra("isShowLastImage", false);
							ints.putExtra("billVO", billVO);
							activity.startActivityForResult(ints, 111);
						} else {
							DialogUtil.displayWarning(activity, "系统提示",
									"身份证后6位错误！", false, null);
						}
					}
				});
				confirmDialog.setNegativeButton("取消", new OnClickListener(){
					@Override
					public void onClick(View arg0) {
						
					}
				});
				confirmDialog.show();
				
				
			} else {
				// 无需校验身份证，直接签字
				Intent ints = new Intent(activity, SignActivity.class);
				// The sign screen's result comes back under request code 111.
				ints.putExtra("billId", billVO.getOrderId());
				ints.putExtra("billMainSn", billVO.getMainsn());
				ints.putExtra("billType", "IDB_SVR_TEL97");
				ints.putExtra("returnImagePath", true);
				ints.putExtra("isShowLastImage", false);
				ints.putExtra("billVO", billVO);
				activity.startActivityForResult(ints, 111);
			}
		} else {
			// 无需校验身份证，直接签字
			Intent ints = new Intent(activity, SignActivity.class);
			ints.putExtra("billId", billVO.getOrderId());
			ints.putExtra("billMainSn", billVO.getMainsn());
			ints.putExtra("billType", "IDB_SVR_TEL97");
			ints.putExtra("returnImagePath", true);
			ints.putExtra("isShowLastImage", false);
			ints.putExtra("billVO", billVO);
			activity.startActivityForResult(ints, 111);
		}
		
	}
	/** end->去签字 */

	/** start->IVR一键激活   */
	private void ivrPushActive(final OpenBillVO billVO, MenuVO menuVO) {
		//(1)提示框弹出提示确认是否进行IVR一键激活操作？（注：固话取业务号码,IPTV取业务号码或ITV账号，其他取宽带账号进行激活）
		SpannableStringBuilder style = new SpannableStringBuilder("请再次确认是否进行激活操作？（注：固话取业务号码,IPTV取业务号码或ITV账号，其他取宽带账号进行激活）");
		// Characters 15 to 52 cover the note from "注" to the last "活". The closing parenthesis at
		// index 52 lies outside the span, so it stays uncoloured in the 53-character text.
		style.setSpan(new ForegroundColorSpan(Color.RED), 15, 52, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView viewTv = new TextView(activity);
		viewTv.setText(style);
		// (2)点击确定调用激活接口
		DialogUtil.displayQuestion(activity, "系统提示", viewTv, 80,
				new OnClickListener() {
					public void onClick(View arg0) {
						// Only the confirm button sends the activation request; the other button
						// just closes the dialog.
						new OpenIvrPushActiveAsyncTask(activity, billVO).execute();
					}
				}, new OnClickListener() {
					public void onClick(View s) {
					}
		});
	}
	/**
	 * Sends the IVR one-key activation request for a bill and shows the server's result.
	 */
	private class OpenIvrPushActiveAsyncTask extends CommonBaseAsyTask {
		private OpenBillVO billVO;
		public OpenIvrPushActiveAsyncTask(Activity activity, OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... urls) {
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", billVO.getMainsn());
			
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new OpenIvrPushActiveParser()).invoke("open_ivrPushActive");
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null){
				// On success the action is logged as IVRPUSHACTIVE before the success dialog is
				// shown.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// 记录日志
					new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),
										"IVRPUSHACTIVE",
										"IDM_PDA_ANDROID_BILL_OPEN",
										billVO.getRegionId() });
					
					DialogUtil.displayWarning(activity,"系统提示", "IVR一键激活成功！", false, null);
				}else {
					String mesg = (String)resultResponse.getHashMap().get("message");
					// Only an empty message is replaced by the default text; a null message is
					// passed on unchanged.
					if("".equals(mesg)){
						mesg = "IVR一键激活失败！";
					}
					DialogUtil.displayWarning(activity, "系统提示", mesg, false, null);
				}
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "接口对象返回为空！", false, null);
			}
		
		}
	}
	/** end->IVR一键激活*/

	/** 尾缆故障录入 */
	public void cablefault(OpenBillVO billVO, BillDetailInfoVO billDetailInfo) {
		// The fault-entry screen gets the bill's main SN as source, the sub-apply time as alarm
		// time and the detail address.
		Intent intent = new Intent(activity,CablefaultActivity.class);
		intent.putExtra("srcMainSn", billVO.getMainsn());
		intent.putExtra("alarmTime", billDetailInfo.getSubApplyTime());
		intent.putExtra("faultAddr", billDetailInfo.getAddress());
		activity.startActivity(intent);
	}

	/** start->一键收费   */
	private void oneKeyCharge(OpenBillVO billVO, MenuVO menuVO) {
		// One-key charge runs in two steps: this task reads the charge address from a dictionary,
		// then OpenoneKeyChargeAsyncTask calls the service and opens the browser.
		new OpenoneKeyChargeAddressAsyncTask(activity, billVO).execute();
	}
	
	/** 一键收费调用的地址 */
	private class OpenoneKeyChargeAddressAsyncTask extends CommonBaseAsyTask {
		/**
		 * Looks up the one-key charge base address and, if found, starts the charge task with it.
		 */
		private OpenBillVO billVO;
		
		public OpenoneKeyChargeAddressAsyncTask(Activity activity, OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... urls) {
			TemplateData templateData = new TemplateData();
			// The base address is the item code of the IDD_SVR_OPEN_ONEKEYCHARGE dictionary.
			templateData.putString("DictionaryCode",
					"IDD_SVR_OPEN_ONEKEYCHARGE");
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new GetItemInfoParser())
					.invoke("getItemInfo"); 
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse
					.getHashMap().get("status"))) {
				String address = "";
				List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse
						.getHashMap().get("itemInfoList");
				// Each pass overwrites address, so the last item's code wins. For example, with
				// three items the third code is used, and an empty list leaves "", which triggers
				// the warning below.
				for (int i = 0; i < itemVOList.size(); i++) {
					address = itemVOList.get(i).getItemCode();
				}
				if (!TextUtils.isEmpty(address)) {
					// The address is handed on so the charge task can build its browser URL after
					// the service call.
					new OpenoneKeyChargeAsyncTask(activity,billVO,address).execute();
				} else {
					DialogUtil.displayWarning(activity,
							"系统提示", "获取字典配置“一键收费调用地址”为空！", false, null);
				}
			} else {
				String mesg = (String)resultResponse.getHashMap().get("message");
				if(TextUtils.isEmpty(mesg)){
					mesg = "获取字典配置“一键收费调用地址”失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", mesg, false, null);
			}
		}

	}
	/** 一键收费 */
	private class OpenoneKeyChargeAsyncTask extends CommonBaseAsyTask {
		/**
		 * address is not sent to the service; it is used only to build the URL after a successful
		 * call.
		 */
		public OpenBillVO billVO;
		public String address;
		
		public OpenoneKeyChargeAsyncTask(Activity activity, OpenBillVO billVO, String address) {
			this.activity = activity;
			this.billVO = billVO;
			this.address = address;
		}
		@Override
		protected BaseWsResponse service(String... urls) {
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", billVO.getMainsn());
			
			// Posts the user id and main SN to open_oneKeyCharge. A status of "0" is needed before
			// any URL is opened.
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser()).invoke("open_oneKeyCharge");
			
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null){
				String mesg = (String)resultResponse.getHashMap().get("message");
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					Intent intent = new Intent();
					// The parameters are appended directly after address, so the dictionary value
					// must already end in "?" or "&". Login name, order id and main SN each pass
					// through DESUtil.getCrypt and then byteToString2, while the order type is
					// fixed and the work type is appended as read.
					intent.setData(Uri
						.parse(address
							+ "s.un="
							+ DESUtil.byteToString2(DESUtil.getCrypt(Session.currUserVO.loginName))
							+ "&s.no="
							+ DESUtil.byteToString2(DESUtil.getCrypt(billVO.getOrderId()))
							+ "&s.sn="
							+ DESUtil.byteToString2(DESUtil.getCrypt(billVO.getMainsn()))
							+ "&s.ot=IDB_SVR_TEL97&s.wt="
							+ billVO.getWorkType()));
					// A VIEW intent with only data set lets the system pick the app that handles
					// the URL.
					intent.setAction("android.intent.action.VIEW");
					activity.startActivity(intent);
				}else {
					if(TextUtils.isEmpty(mesg)){
						mesg = "一键收费失败！";
					}
					DialogUtil.displayWarning(activity, "系统提示", mesg, false, null);
				}
				
			}else{
				DialogUtil.displayWarning(activity, "系统提示", "接口对象返回为空！", false, null);
			}
			
		}
	}
	/** end->一键收费   */
	
	
	/** start->二维码办理   */
	private class GetErWeiMaAddressAsyTask extends CommonBaseAsyTask {
		/**
		 * Reads the QR-code base address from a dictionary, fetches the image URL in the
		 * background and opens DownloadImage with it.
		 */
		private OpenBillVO billVO;
		
		
		public GetErWeiMaAddressAsyTask(Activity activity,
				OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		/**
		 * 网络交互逻辑实现
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The base address is the item code of the IDD_SVR_OPEN_ERWEIMA dictionary.
			templateData.putString("DictionaryCode",
					"IDD_SVR_OPEN_ERWEIMA");
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new GetItemInfoParser())
					.invoke("getItemInfo");

			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse
					.getHashMap().get("status"))) {
				String address = "";
				List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse
						.getHashMap().get("itemInfoList");
				// As in the charge lookup, only the last item's code is kept.
				for (int i = 0; i < itemVOList.size(); i++) {
					address = itemVOList.get(i).getItemCode();
				}

				if (!TextUtils.isEmpty(address)) {
					try {
						// Builds address +
						// "acid=<bandAccounts>&crmid=<orderId>&actype=net&phone=<mobile>&name=<encoded
						// name>", so the dictionary address must end with a separator.
						StringBuilder sb = new StringBuilder().append(address)
								.append("acid=")
								.append(billVO.getBandAccounts())
								.append("&crmid=").append(billVO.getOrderId())
								.append("&actype=net")
								.append("&phone=")
								.append(Session.currUserVO.mobilePhone)
								.append("&name=")
								.append(URLEncoder.encode(
										Session.currUserVO.userName, "UTF-8"));

						final String url = sb.toString();
						// The URL is fetched in a separate AsyncTask so that visitUrlForErWeiMa
						// runs off the UI thread. onPostExecute opens DownloadImage with whatever
						// string it returned. The ERWEIMA log below is registered right after this
						// task starts, without waiting for its result.
						new AsyncTask<Void, Void, String>() {
							@Override
							protected String doInBackground(Void... params) {
								return visitUrlForErWeiMa(url);
							}

							@Override
							protected void onPostExecute(String erWeiMaUrl) {
								Intent intent = new Intent(activity,DownloadImage.class);
								intent.putExtra("url", erWeiMaUrl);
								System.out.println(erWeiMaUrl);
								activity.startActivity(intent);
							}
						}.execute();

						// 记录日志
						new CommonActionRegisterAsyTask().execute(new String[] {billVO.getMainsn(),
										"ERWEIMA",
										"IDM_PDA_ANDROID_BILL_OPEN",
										billVO.getRegionId() });

					} catch (UnsupportedEncodingException e) {
						// URLEncoder throws this exception only for an unknown charset. When it
						// does, no URL is built and nothing is logged.
						e.printStackTrace();
					}
				} else {
					DialogUtil.displayWarning(activity,
							"系统提示", "获取字典配置“二维码调用地址”为空！",
							false, null);
				}
			} else {
				// A null or empty server message falls back to the default failure text.
				String mesg = (String) resultResponse.getHashMap().get("message");
				if(TextUtils.isEmpty(mesg)){
					mesg = "获取字典配置“二维码调用地址”失败！";
				}
				DialogUtil.displayWarning(activity, "系统提示", mesg, false, null);
			}
		}

	}
	/** end->二维码办理   */
	
	private class CommonActionRegisterForSceneAcceptAsyTask extends CommonBaseAsyTask {
		/**
		 * Registers the scene-acceptance action directly through sys_actionRegister and reports
		 * the result in a dialog.
		 */
		private OpenBillVO billVO;
		
		public CommonActionRegisterForSceneAcceptAsyTask(Activity activity, OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("MAINSN", billVO.getMainsn());
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("LOCAL", Session.currUserVO.nativeNetId);
			// The fixed action type and module code identify this entry. The other paths log
			// through CommonActionRegisterAsyTask with a String array instead.
			templateData.putString("ACTIONTYPE", "SCENEACCEPT");
			templateData.putString("MODULECODE", "IDM_PDA_ANDROID_BILL_OPEN_SCENEACCEPT");
			templateData.putString("REGIONID", billVO.getRegionId());
			
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("sys_actionRegister");

			return result;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The superclass's showView runs before this class's dialog.
			super.showView(resultResponse);
			if("0".equals(resultResponse.getHashMap().get("status"))){
				DialogUtil.displayWarning(activity, "系统提示", "记录成功！", false, null);
			}else{
				// On failure the server message is shown as returned.
				String message = (String)resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(activity, "系统提示", message, false, null);
			}
		}
	}
	
	/**
	 * 获取退单原因的网络连接
	 * 
	 */
	private class GetBackInfoAsyncTask extends CommonBaseAsyTask {
		/**
		 * Loads back-bill reasons, stores them through BackBillReasonBO and opens the
		 * reason-category screen.
		 */
		private OpenBillVO billVO;
		
		public GetBackInfoAsyncTask(Activity activity, OpenBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Sets the loading text on the inherited proDialog after the superclass prepares it.
			proDialog.setLoadingName("系统正在获取退单原因...");
		}

		/**
		 * 网络交互逻辑实现
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			
			// Reasons are requested for the bill's realFaultSpecialty together with the user id,
			// and GetBackBillTextParser parses the reply.
			templateData .putString("realFaultSpecialty", billVO.getRealFaultSpecialty());
			templateData.putString("USERID", Session.currUserVO.userId);
			
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new GetBackBillTextParser()).invoke("open_getBackInfo");
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// 将解析后的对象,返回到该方法
			if ("0".equals(resultResponse
					.getHashMap().get("status"))) {
				// The list is kept in the outer field and then written through BackBillReasonBO.
				backBillInfoList = (List<BackBillInfoVO>) resultResponse
						.getHashMap().get("backBillInfoList");
				boolean isSuccess = false;
				BackBillReasonBO bo = null;

				if (backBillInfoList != null && backBillInfoList.size() > 0) {
					bo = new BackBillReasonBO();
					// isSuccess becomes true only when the list is non-empty and update reports
					// success, so an empty list ends in the category-failure warning.
					isSuccess = bo.update(backBillInfoList);
				}
				if (isSuccess) {
					if (bo == null) {
						bo = new BackBillReasonBO();
					}
					// The categories sent to the next screen are read back from BackBillReasonBO,
					// not taken from the response list.
					List<BackBillInfoVO> bigReasonList = bo.getAllData();
					
					Intent intent=new Intent(activity,OpenGetBigReturnReasonActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("bigReasonList", (Serializable) bigReasonList);
					activity.startActivity(intent);
				} else {
					DialogUtil.displayWarning(activity,
							"系统提示", "获取退单原因大类失败！", false,
							null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"获取退单原因失败！", false, null);
			}
		}
	}
	
	/**
	 * 判断当前本地网是否需要检查签字图片
	 * 
	 */
	private class GetLimitNativeNetIdAsyTask extends CommonBaseAsyTask {
		/**
		 * Checks whether the user's local network is listed in IDD_SVR_OPEN_LIMIT_NATIVE and
		 * routes revert to the signature-count check or straight to the signed-or-not prompt.
		 */
		private OpenBillVO billVO;
		private String sourceStr;
		
		public GetLimitNativeNetIdAsyTask(Activity activity, OpenBillVO billVO,String sourceStr) {
			this.activity = activity;
			this.billVO = billVO;
			this.sourceStr = sourceStr;
		}

		/**
		 * 网络交互逻辑实现
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Each item code of this dictionary is searched for the current nativeNetId.
			templateData.putString("DictionaryCode", "IDD_SVR_OPEN_LIMIT_NATIVE");//字典表
			
			BaseWsResponse result = new WsCaller<>(templateData,Session.currUserVO.userId, new GetItemInfoParser())
			.invoke("getItemInfo");
			
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			super.showView(resultResponse);
			String errorMsg = null;
			
			// 将解析后的对象,返回到该方法
			if(resultResponse!=null){
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					//判断本地网是否在字典表
					List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
					if(itemVOList!=null&&itemVOList.size()>0){
						boolean isContain = false;
						for(int i=0; i<itemVOList.size(); i++){
							// Uses contains, so one item code can list several ids. For example,
							// an item code "A1,B2" matches the user id "B2". The loop keeps
							// scanning after a match, but the result is the same.
							if(itemVOList.get(i).getItemCode().contains(Session.currUserVO.nativeNetId)){
								isContain = true;
							}
						}
						if(isContain){
							// For listed networks the server counts the existing signature images
							// before revert can continue.
							new countPictureOfSignForOpenAsyTask(activity, billVO, sourceStr).execute();
						}else {
							isSignOK(billVO, sourceStr);
						}
					}else {
						// An empty or null dictionary means no network is restricted, so the
						// normal prompt is shown.
						isSignOK(billVO, sourceStr);
					}
				}else{
					// A null or empty server message falls back to the text naming the dictionary
					// to check.
					errorMsg = (String) resultResponse.getHashMap().get("message");
					if(TextUtils.isEmpty(errorMsg)){
						errorMsg = "获取\"回单需上传签字图片限制\"的本地网失败！"
							+"请查看字典‘IDD_SVR_OPEN_LIMIT_NATIVE’是否正确";
					}
					DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
				}
			}else{
				DialogUtil.displayWarning(activity, "系统提示",
						"获取\"回单需上传签字图片限制\"的本地网失败！请查看字典‘IDD_SVR_OPEN_LIMIT_NATIVE’是否正确！", false, null);
			}
		}
	}
	
	/**
	 * 判断签字图片数量
	 * 
	 */
	private class countPictureOfSignForOpenAsyTask extends CommonBaseAsyTask {
		/**
		 * Asks the server how many signature images the bill has, then either forces signing or
		 * opens the revert screen.
		 */
		private OpenBillVO billVO;
		private String sourceStr;
		
		public countPictureOfSignForOpenAsyTask(Activity activity, OpenBillVO billVO,String sourceStr) {
			this.activity = activity;
			this.billVO = billVO;
			this.sourceStr = sourceStr;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The count is requested with login name, local network id, main SN and order id, and
			// countPictureOfSignForOpenParser parses the reply.
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
			templateData.putString("MAINSN", billVO.getMainsn());
			templateData.putString("ORDERID", billVO.getOrderId());
			
			BaseWsResponse result = new WsCaller<>(templateData, Session.currUserVO.userId, new countPictureOfSignForOpenParser())
			.invoke("open_countPictureForSign");
			return result;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The outer status checks that the call succeeded; the count string decides the route.
			if("0".equals(resultResponse.getHashMap().get("status"))){//接口调用成功
				// count is compared as the string "0". Any other value, including a missing count,
				// is treated as signed and goes straight to revert.
				if("0".equals(resultResponse.getHashMap().get("count"))){//无签字图片, 正常做法，进入签字窗口
					DialogUtil.displayQuestion(activity, "系统提示",
							"该订单未签名或签名上传不成功", new OnClickListener() {
						public void onClick(View s) {
							// 进入签字窗口
							String idCardNo = billVO.getIdCardNo();
							
							if ("Y".equalsIgnoreCase(billVO.getIsConfirmIdCard())) {
								// The sign steps repeat the identity rules of sign() and also pass
								// sourceStr, so the sign screen knows where the revert began.
								if (!TextUtils.isEmpty(idCardNo) && idCardNo.length() > 6) {
									final String lastSix = idCardNo.substring(idCardNo.length() - 6, idCardNo.length());
									final EditText numET = new EditText(activity);
									
									final CustomDialog confirmDialog = new CustomDialog(activity, numET);
									confirmDialog.setTitle("请用户输入身份证后6位");
									confirmDialog.setDescHeight(100);
									confirmDialog.setPositiveButton("确定", new OnClickListener(){
										@Override
										public void onClick(View v) {
											if (numET.getText().toString().equals(lastSix)) {
												Intent ints = new Intent(activity, SignActivity.class);
												ints.putExtra("billId", billVO.getOrderId());
												ints.putExtra("billMainSn", billVO.getMainsn());
												ints.putExtra("billType", "IDB_SVR_TEL97");
												ints.putExtra("sourceStr", sourceStr);
												ints.putExtra("returnImagePath", true);
												ints.putExtra("isShowLastImage", false);
												ints.putExtra("billVO", billVO);
												activity.startActivityForResult(ints, 111);
											} else {
												DialogUtil.displayWarning(activity, "系统提示",
														"身份证后6位错误！", false, null);
											}
										}
									});
									confirmDialog.setNegativeButton("取消", new OnClickListener(){
										@Override
										public void onClick(View arg0) {
											
										}
									});
									confirmDialog.show();
									
									
								} else {
									// 无需校验身份证，直接签字
									Intent ints = new Intent(activity, SignActivity.class);
									ints.putExtra("billId", billVO.getOrderId());
									ints.putExtra("billMainSn", billVO.getMainsn());
									ints.putExtra("billType", "IDB_SVR_TEL97");
									ints.putExtra("sourceStr", sourceStr);
									ints.putExtra("returnImagePath", true);
									ints.putExtra("isShowLastImage", false);
									ints.putExtra("billVO", billVO);
									activity.startActivityForResult(ints, 111);
								}
							} else {
								Intent ints = new Intent(activity, SignActivity.class);
								ints.putExtra("billId", billVO.getOrderId());
								ints.putExtra("billMainSn", billVO.getMainsn());
								ints.putExtra("billType", "IDB_SVR_TEL97");
								ints.putExtra("sourceStr", sourceStr);
								ints.putExtra("returnImagePath", true);
								ints.putExtra("isShowLastImage", false);
								ints.putExtra("billVO", billVO);
								activity.startActivityForResult(ints, 111);
							}
						}
					}, new OnClickListener() {
						public void onClick(View s) {
						}
					});
				}else {//有签字图片，直接回单，不需要签字
					// Bills that already have signature images open RevertBillActivity with
					// request code 1, the same as the prompt's confirm button.
					Intent intent = new Intent(activity, RevertBillActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					activity.startActivityForResult(intent,
							1);
				}
			}else { //接口调用失败
				// On failure the raw server message is appended to the fixed prefix.
				String message = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(activity, "系统提示", "调用open_countPictureForSign失败!"+message, false, null);
			}
		}
	}
}
