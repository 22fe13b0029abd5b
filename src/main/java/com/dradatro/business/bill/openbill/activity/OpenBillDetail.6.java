package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.openbill.bo.SetupCheckInfoAsyncTask;
import com.dradatro.business.bill.openbill.bo.SetupSSCheckAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.service.Config0Service;
import com.dradatro.business.bill.openbill.vo.EponInfoVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GroupChangeDispatchService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.message.MessageUtils;
import com.dradatro.common.message.SendMessageAsyTask;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.Camera2;
import com.dradatro.common.utils.CustomDialog;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	public ArrayList<InstallBillVO> childList;
	// 装移工单详情VO
	public OpenBillDetailVO detailVO;
	private LoadingDialog proDialog;	
	private View dialogView;
	private View searchView; // 短信预约
	private EditText et_phone; // 短信号码
	String phone;
	String _message;
	String startTime;
	String endTime;
	private SelectArgsVO vo;

	public ArrayList<InstallBillVO> sub_list_temp;
	public ArrayList<InstallBillVO> check_relatedList;

	public void check() {
		// 获取用户设备预配置信息
		EponInfoVO eponVO = detailVO.getLineInfo().getNewEponInfoVO();
		String productNativeNetId = detailVO.getBillInfo().getNativeNetId();
		String vlan=eponVO.getOnuVlanId();
		String loid_bss=eponVO.getOltVlanId();
		String loid_bss_port=eponVO.getSsNode();
		// Any exception while building or starting either check task shows a warning instead of
		// propagating.
		try {
			if("0002627".equals(specialtyId)){	
				// Specialty "0002627" is checked by phy number and service number; every other
				// specialty is checked by broadband account.
				SetupSSCheckAsyncTask asyncTask = new SetupSSCheckAsyncTask(detailVO.getBillInfo().getPhyNbr(),detailVO.getBillInfo().getServiceNo(), this,productNativeNetId,eponVO.getE8cSN(),vlan,loid_bss,loid_bss_port);
				asyncTask.execute();	
			}else{
			SetupCheckInfoAsyncTask asyncTask = new SetupCheckInfoAsyncTask(
					detailVO.getCustInfo().getBandAccount(), 
					eponVO.getE8cSN(),
					eponVO.getOnuVlanId(), this,productNativeNetId,
					vlan,loid_bss,loid_bss_port);
			asyncTask.execute();
			}
		} catch (Exception e) {
			DialogUtil
					.displayWarning(this, "系统信息", "获取用户设备预配置信息失败,请重新操作",
							false, null);
		}
	}

	/*
	 * 发送短信预约
	 */
	public void sendMessage() {
		String specialtyName;
		Map<String, String> map = new HashMap<String, String>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Maps the specialty id to the display name put into the SMS template; any id not listed
		// falls back to broadband.
		if ("0002644".equals(specialtyId) ||"0002578".equals(specialtyId) 
		||"0002580".equals(specialtyId)	||"8661475".equals(specialtyId) ||"0002626".equals(specialtyId) ||"0002627".equals(specialtyId)){
			specialtyName="固话";
		}else if("0002600".equals(specialtyId) ||"0002621".equals(specialtyId) ||"0002623".equals(specialtyId)
				|| "1690752".equals(specialtyId) ||"1697541".equals(specialtyId)) {
			specialtyName="ITV";
		} else {
			specialtyName="宽带";
		}
		map.put("specialtyName", specialtyName);
		map.put("phone", Session.currUserVO.mobilePhone);
		// The message is built before the dialog so the same text is both shown and sent.
		_message = new MessageUtils().getMsg(R.string.MSG_VISIT, map);
		searchView = AlertDialogUtils.alertTextDialog(this,
				R.layout.send_message, "短信发送", "发送",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String nativenetId = detailVO.getBillInfo().getNativeNetId();
						String billId = detailVO.getBillInfo().getBillId();
						String taskId = detailVO.getTask().getTaskId();
						// The number is read from et_phone when the button is clicked, so edits
						// made in the dialog are what get sent.
						new SendMessageAsyTask(OpenBillDetail.this, proDialog,nativenetId, "0002555", billId, taskId, "2", "MSG", et_phone.getText().toString(), _message).execute();
						String operateMachineIp = Session.currUserVO.mobilePhone;
						// When the user has no mobile number, the SIM subscriber id is recorded as
						// the operator identity instead.
						if (operateMachineIp==null||"".equals(operateMachineIp)){
							TelephonyManager phoneMgr=(TelephonyManager)OpenBillDetail.this.getSystemService(Context.TELEPHONY_SERVICE);
							operateMachineIp= phoneMgr.getSubscriberId();
						}
						InterfaceRecord interfaceRecord = new InterfaceRecord(billId, taskId, "SMS_BOOKING", "短信预约", operateMachineIp);
						interfaceRecord.execute();
					}
				});
		TextView msg = (TextView) searchView.findViewById(R.id.message_content);
		msg.setText(_message);
		
		// et_phone is assigned after the dialog is created but before any click can reach the
		// listener that reads it.
		et_phone = (EditText) searchView.findViewById(R.id.receiver_phone);
		et_phone.setText(phone);
	}

	private void preExecute() {
		// Skips the setup when the dialog is already visible, so repeated calls do not show it
		// again.
		if (!proDialog.isShowing()) {
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
	}

	// 拍照
	private void detailTakePhoto() {
		// With photo types already loaded, a grid dialog is shown; otherwise the camera is opened
		// directly.
		if (photoInfoList != null && photoInfoList.size() > 0) {
			dialogView = AlertDialogUtils.alertTextDialog(this,
					R.layout.bill_openbill_takephoto, "拍照", null);
			MyGridView lay = (MyGridView) dialogView
					.findViewById(R.id.detail$GridView_toolbar);
			lay.setNumColumns(3);
			lay.setGravity(3);
			lay.setHorizontalSpacing(10);
			if (photoInfoList != null && photoInfoList.size() != 0) {
				String billId = detailVO.getBillInfo().getBillId();
				// Special bills take the bill id of the matching build bill when one exists, so
				// photos are filed under it.
				if(isSz){
					Object obj = haveBuildBill();
					if (obj != null && obj instanceof InstallBillVO) {
						InstallBillVO i = (InstallBillVO) obj;
						billId = i.getBillId();
					}
				}
				picAdapter= getPicAdapter(billId, photoInfoList);
				lay.setAdapter(picAdapter);
				lay.setVisibility(View.VISIBLE);
				lay.setOnItemClickListener(this);
			} else {
				lay.setVisibility(View.GONE);
			}
		} else {
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if (operateMachineIp==null||"".equals(operateMachineIp)){
				TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
				operateMachineIp= phoneMgr.getSubscriberId();
			}
			String billId = detailVO.getBillInfo().getBillId();
			String taskId = detailVO.getTask().getTaskId();
			if(isSz){
				Object obj = haveBuildBill();
				if (obj != null && obj instanceof InstallBillVO) {
					InstallBillVO i = (InstallBillVO) obj;
					billId = i.getBillId();
					taskId=i.getTaskId();
				}
			}
			// The camera switch defaults to true, which selects TakePhotoActivity; false selects
			// the system camera.
			Intent camera = new Intent();
			//获取拍照开关，默认开启相机
			if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)){
				camera.setClass(this, TakePhotoActivity.class);
			}else{
				camera.setClass(this, SystemCameraActivity.class);
			}
			camera.putExtra("billId", billId);
			camera.putExtra("taskId", taskId);
			camera.putExtra("actionType", "TAKE_PHOTO");
			camera.putExtra("dealInfo", "拍照上传");
			camera.putExtra("operateMachineIp", operateMachineIp);
			camera.putExtra("groupId", groupId);
			this.startActivity(camera);
		}
	}

	/**
	 * Returns the main detailVO when its own specialty is in the list and its work type is "18";
	 * otherwise returns the first matching sub bill; otherwise returns null. Specialty id and work
	 * type must be non-null, because equals is called on them.
	 */
	private Object haveBuildBill() {
		String specialtyId = detailVO.getBillInfo().getSpecialtyId();
		Object obj = null;
		if ((specialtyId.equals("105036500") || specialtyId.equals("105036279")
				|| specialtyId.equals("105036843")
				|| specialtyId.equals("0002622")
				|| specialtyId.equals("0002628")
				|| specialtyId.equals("0002629")
				|| specialtyId.equals("0002620"))
				&& detailVO.getBillInfo().getWorkType().equals("18")) {
			obj = detailVO;
		} else if(sub_list_temp!=null && sub_list_temp.size()>0){
			for (InstallBillVO i : sub_list_temp) {
				String specialtyId2 = i.getSpecialtyId();
				if ((specialtyId2.equals("105036500") || specialtyId2.equals("105036279")
						|| specialtyId2.equals("105036843")
						|| specialtyId2.equals("0002622")
						|| specialtyId2.equals("0002628")
						|| specialtyId2.equals("0002629")
						|| specialtyId2.equals("0002620"))
						&& i.getWorkType().equals("18")) {
					obj = i;
					break;
				}
			}
		}
		return obj;
	}

	// 拍照
	public void camera() {
		// In the isSz case the photo list is always needed first; QueryPhotoList loads it when it
		// is empty.
		if (isSz) {
			if (photoInfoList != null && photoInfoList.size() > 0) {
				detailTakePhoto();
			} else {
				QueryPhotoList task = new QueryPhotoList(false);
				task.execute();
			}
		} else {
			
			String specialtyId = detailVO.getBillInfo().getSpecialtyId();
			// The same specialty and work type "18" rule as haveBuildBill decides whether the
			// photo grid is used or the camera is opened directly.
			if ((specialtyId.equals("105036500")
					|| specialtyId.equals("105036279")
					|| specialtyId.equals("105036843")
					|| specialtyId.equals("0002622")
					|| specialtyId.equals("0002628")
					|| specialtyId.equals("0002629") 
					|| specialtyId.equals("0002620")) 
					&& detailVO.getBillInfo().getWorkType().equals("18")){
				if (photoInfoList != null && photoInfoList.size() > 0) {
					detailTakePhoto();
				} else {
					QueryPhotoList task = new QueryPhotoList(false);
					task.execute();
				}
			}else{
				String operateMachineIp = Session.currUserVO.mobilePhone;
				if (operateMachineIp==null||"".equals(operateMachineIp)){
					TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
					operateMachineIp= phoneMgr.getSubscriberId();
				}
				String billId = detailVO.getBillInfo().getBillId();
				String taskId = detailVO.getTask().getTaskId();
				Intent camera = new Intent();
				//获取拍照开关，默认开启相机
				if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)){
					camera.setClass(this, TakePhotoActivity.class);
				}else{
					camera.setClass(this, SystemCameraActivity.class);
				}
				camera.putExtra("billId", billId);
				camera.putExtra("taskId", taskId);
				camera.putExtra("actionType", "TAKE_PHOTO");
				camera.putExtra("dealInfo", "拍照上传");
				camera.putExtra("operateMachineIp", operateMachineIp);
				camera.putExtra("groupId", groupId);
				startActivity(camera);
			}
		}
	}

	// 自定义相机的进入方法
	public void camera2() {
		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager phoneMgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = phoneMgr.getSubscriberId();
		}
		Intent camera = new Intent(OpenBillDetail.this, Camera2.class);
		String billId = detailVO.getBillInfo().getBillId();
		String taskId = detailVO.getTask().getTaskId();
		String taskSn = detailVO.getTask().getTaskSn();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		String nativeNetId = detailVO.getBillInfo().getNativeNetId();
		String userid = Session.currUserVO.userId;
		camera.putExtra("userid", userid);
		camera.putExtra("billId", billId);
		// "Y" sends the related childList; "N" sends sub_list instead, so the receiver can tell
		// which list it got.
		if(childList!=null && childList.size()>0){
			camera.putExtra("isReleate", "Y");
			camera.putExtra("sub_list", childList);
		}else{
			camera.putExtra("isReleate", "N");
			camera.putExtra("sub_list", sub_list);
		}
		camera.putExtra("taskId", taskId);
		camera.putExtra("actionType", "TAKE_PHOTO");
		camera.putExtra("dealInfo", "跳纤拍照上传");
		camera.putExtra("taskSn", taskSn);
		camera.putExtra("groupId", groupId);
		camera.putExtra("serviceNo", serviceNo);
		camera.putExtra("nativeNetId", nativeNetId);
		camera.putExtra("operateMachineIp", operateMachineIp);
		camera.putExtra("billInfo", bundle);
		camera.putExtra("latitude", latitude);
		camera.putExtra("longitude", longitude);
		// 用户要联系的人信息传入
		camera.putExtra("name", detailVO.getCustInfo().getSubName());
		camera.putExtra("phone", detailVO.getCustInfo().getLinkPhone());
		camera.putExtra("address", detailVO.getCustInfo().getInstAddr());
		
		// Request code 10 is handled in onActivityResult to read the jumpfinish and clockFinish
		// flags.
		startActivityForResult(camera, 10);
	}

	public void callDisFlowStatus(String flowStatus) {
		// The count covers the main bill plus one per child. For example, 2 children give 3.
		// childList must be non-null here, because size() is called before the null check below.
		flowStatusCount = childList.size() + 1;
		// The static info buffer is cleared before the batch, so results from an earlier batch do
		// not mix in.
		flowStatusInfo.delete(0, flowStatusInfo.length());
		// Only the main bill's task is created with the second flag true; the child tasks pass
		// false.
		JumpBillService task=new JumpBillService(Session.currUserVO.loginName, getParamsMap(flowStatus), OpenBillDetail.this,
				flowStatus, detailVO.getBillInfo().getBillId(),true,true,detailVO.getBillInfo().getServiceNo());
		task.execute();
		if(childList!=null && childList.size()>0){
			for(int i=0;i<childList.size();i++){
				InstallBillVO vo=childList.get(i);
				JumpBillService task1=new JumpBillService(Session.currUserVO.loginName, getParamsMap(vo, flowStatus), OpenBillDetail.this,
						flowStatus, vo.getBillId(),true,false,vo.getServiceNo());
				task1.execute();
			}
		}
	}
	public void acceptBillByRelated() {
		waitDialog.setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		// As with flowStatusCount, the count is the children plus the main bill, and childList
		// must be non-null.
		arriveCount = childList.size() + 1;
		arriveInfo.delete(0, arriveInfo.length());
		acceptBillsAsyTask task=new acceptBillsAsyTask(detailVO.getTask().getTaskId(),detailVO.getBillInfo().getServiceNo(),true,true,detailVO.getBillInfo().getBillId());
		task.execute();
		for(int i=0;i<childList.size();i++){
			InstallBillVO vo=childList.get(i);
			acceptBillsAsyTask task1=new acceptBillsAsyTask(vo.getTaskId(),vo.getServiceNo(),true,false,vo.getBillId());
			task1.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Request code 10 comes from camera2. If clockFinish is also set, changePage(null) is
		// called; otherwise the no-argument changePage is called.
		if (requestCode == 10) {
			if (data != null
					&& data.getBundleExtra("billInfo") != null) {
				boolean jumpfinish = data.getBundleExtra("billInfo")
						.getBoolean("jumpfinish");
				if (jumpfinish) {
					
					boolean clockFinish = data.getBundleExtra("billInfo").getBoolean("clockFinish");
					if(clockFinish){
						changePage(null);
					}else{
						changePage();
					}
				}
			}
		}else if (requestCode == 177) {
			System.out.println("---------");
			changePic();
		} else if (resultCode == 6) {
			check_relatedList =  (ArrayList<InstallBillVO>) data.getSerializableExtra("sub_list");
		} else if (requestCode == 1111) {
			// A null result means no scan came back, so the scan dialog kept in dialogView's tag
			// is dismissed.
			if (data != null) {
				String barCode = data.getStringExtra("SCAN_RESULT");
				getResultByScann(barCode);
			} else {
				if (dialogView != null) {
					CustomDialog customDialog = (CustomDialog) dialogView.getTag();
					customDialog.dismiss();
				}
			}
		}else if(requestCode==121){
			finish();
		}
	}



	public void changeDispatch() {
		// When there are sub bills, the choice goes through showChild; otherwise only the main
		// task is redispatched.
		if (sub_list_temp != null && sub_list_temp.size() > 0) {
			showChild("changedispatch");
		} else {
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					detailVO.getTask().getTaskId(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}
	}
	
	private void changeDispatchRelated(){
		if(childList!=null && childList.size()>0){
			// Builds the task ids as a comma list with the main task first. For example, main T1
			// and children T2 and T3 give "T1,T2,T3" once the trailing comma is removed.
			StringBuffer strs = new StringBuffer(detailVO.getTask().getTaskId());
			strs.append(",");
			for(int i=0;i<childList.size();i++){
				InstallBillVO vo=childList.get(i);
				strs.append(vo.getTaskId()).append(",");
			}
			strs.deleteCharAt(strs.lastIndexOf(","));
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					strs.toString(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}else{
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					detailVO.getTask().getTaskId(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}
		
	}

	/*
	 * 零配置
	 */
	public void config0() {
		// Zero config needs the zxing scanner app; without it, the user is offered an install of
		// the app registered as "zxing".
		if (BillUtil.checkActivity(this, "com.google.zxing.client.android")) {
			dialogView = AlertDialogUtils.alertTextDialog(this,
					R.layout.open_bill_config0, "零配置", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							String account = config0Account.getText().toString();
							// The business account is required, and at least one of device serial
							// and MAC must be non-empty. The dismiss call is only reached when
							// both checks pass.
							if (TextUtils.isEmpty(account)) {
								DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "业务账号不能为空", false, null);
								return;
							}
							String devSn = config0Devcn.getText().toString();
							String mac = config0Mac.getText().toString();
							if (devSn.length() + mac.length() == 0) {
								DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "设备序列号和MAC地址至少一个不为空", false, null);
								return;
							}

							TemplateData templateData = new TemplateData();

							templateData.putString("dev_sn", devSn);
							templateData.putString("serv_account", account);
							templateData.putString("mac", mac);
							templateData.putString("operate_type", "0");
							new Config0Service(OpenBillDetail.this, templateData).execute();
							dialog.dismiss();
						}
					});
			config0Devcn = (EditText) dialogView.findViewById(R.id.openBill$open_bill_detail_config0);
			config0Account = (EditText) dialogView.findViewById(R.id.openBill$config0_account_value);
			// The account field is prefilled with the broadband account when it is non-empty, and
			// with the service number otherwise.
			if (detailVO.getCustInfo().getBandAccount() != null&& !detailVO.getCustInfo().getBandAccount().equals("")) {
				config0Account.setText(detailVO.getCustInfo().getBandAccount());
			} else {
				config0Account.setText(detailVO.getBillInfo().getServiceNo());
			}
			config0Mac = (EditText) dialogView.findViewById(R.id.openBill$config0_mac);
			config0Btn = (Button) dialogView.findViewById(R.id.openBill$config0_btn);
			config0ClearBtn = (Button) dialogView.findViewById(R.id.openBill$config0_clear_btn);
			config0ClearBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing restores the scan button label and empties both scanned fields.
					config0Btn.setText(getResources().getString(R.string.config0_scan));
					config0Mac.setText("");
					config0Devcn.setText("");

				}

			});
			config0Btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fields are emptied before scanning, so a new scan never mixes with old
					// values.
					config0Mac.setText("");
					config0Devcn.setText("");
					startScanner();
				}

			});

		} else {
			final OutSystemVO vo = new OutSystemBO().get("zxing");

			DialogUtil.displayQuestion(activity,
					GlobalInfo.getString("system_tip"), String.format(
							GlobalInfo.getString("sys_uninstall_tip"),
							vo.systemName), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							new SoftwareManager(OpenBillDetail.this)
									.installOtherApk(vo.downloadUrl,
											vo.parameter, vo.systemName);
						}
					}, null);
		}
	}

	Button config0Btn;
	EditText config0Mac, config0Devcn, config0Account;
	Button config0ClearBtn;
	/**
	 * These statics are shared by every instance of this activity, so the counters and buffers are
	 * reset at the start of each batch.
	 */
	public static boolean isSz = false;
	public static int arriveCount = 0; // 到达的个数
	public static StringBuffer arriveInfo = new StringBuffer(); // 记录到达信息
	public static int flowStatusCount = 0; // 流程数
	public static StringBuffer flowStatusInfo = new StringBuffer(); // 记录流程信息
	public static Activity activity;
	Bundle bundle;
	ArrayList<PhotoInfoVO> photoInfoList;
	public LoadingDialog waitDialog;
	String latitude, longitude;
	private PicPathAdapter picAdapter;
	private ArrayList<InstallBillVO> sub_list;
	/**
	 * The field is used by check and sendMessage; haveBuildBill and camera read the specialty id
	 * from the bill instead.
	 */
	private String specialtyId;
	String groupId;
	String dealObjectGroup;
}
