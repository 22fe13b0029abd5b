package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.bo.FaultLocationBo;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.cusfaultbill.vo.RequestArgVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.service.GroupChangeDispatchService;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.business.complex.itms.activity.DevicePasswordDialog;
import com.dradatro.business.complex.itms.activity.ItmsReleaseDialog;
import com.dradatro.business.complex.userinf.activity.UserWrongInfDialog;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.voicechg.activity.VoiceChangeLineMain;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.DatePickerDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户故障工单详情
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener,
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private View dialogView;
	// 工单详情
	private CusBillDetailVO detailVO;
	// 拍照相关字段
	private String changeIntentType;
	private PicPathAdapter picAdapter;
	private int picTypeIndex;
	Boolean REVERFLAG;

	// 请求类型
	private String _v_requestType;
	private Spinner sp_requestType;
	Map<String, String> requestTypeMap;

	// 挂起原因
	private String _v_suspendCode;
	private Spinner sp_suspendCode;
	Map<String, String> suspendCodeMap;

	private TextView tv_suspendCode;
	private LinearLayout ly_time;

	// 历史信息分页
	public int length;
	public int begin;

	/** 请求 **/
	public void request() {
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.bill_cusfaultbill_request, "请求", "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						String v__begin_date = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_begin_date))
								.getText().toString();
						String v_begin_time = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_begin_time))
								.getText().toString();

						String v_end_date = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_end_date))
								.getText().toString();
						String v_end_time = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_end_time))
								.getText().toString();

						// The date and time fields are joined with one space. Two empty fields
						// yield " ".
						String v_suspendBeginTime = new StringBuilder(
								v__begin_date).append(" ").append(v_begin_time)
								.toString();
						String v_suspendEndTime = new StringBuilder(v_end_date)
								.append(" ").append(v_end_time).toString();

						String v_remark = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_remark))
								.getText().toString();
						RequestArgVO argVO = new RequestArgVO();
						argVO.setRequestType(_v_requestType);
						argVO.setSuspendBeginTime(v_suspendBeginTime);
						argVO.setSuspendEndTime(v_suspendEndTime);
						argVO.setRemark(v_remark);
						argVO.setSuspendCode(_v_suspendCode);
						argVO.setLonginName(Session.currUserVO.loginName);
						argVO.setTaskId(detailVO.getCusTaskVO().getTaskId());
						// Fixed source marker sent with every request.
						argVO.setOperateWay("PDA");
						argVO.setOperateSrc(detailVO.getCusBillVO()
								.getDealCode());
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						// Submission and dismissal happen only when the remark is non-empty. An
						// empty remark only shows a warning.
						if (TextUtils.isEmpty(argVO.getRemark())) {
							DialogUtil.displayWarning(
									CusfaultBillDetail.this, "系统消息", "备注不能为空",
									false, null);
						} else {
							cusTomDialog.dismiss();
							new RequestsAsyTask().execute(argVO);
						}
					}
				});

		sp_requestType = (Spinner) dialogView
				.findViewById(R.id.cusfaultBill$request_sp_rqeustType);// 请求类型

		requestTypeMap = MapUtils
				.array2map(R.array.cus_bill_requestType, "=");

		String bookingBeginTime = detailVO.getCusBillVO().getBookingBeginTime();

		// Only the leading yyyy-MM-dd part is parsed. Any booking after midnight of 2000-01-01
		// removes "请求挂起", a booking exactly at that instant keeps it, and unparseable text also
		// keeps it.
		if (bookingBeginTime != null && !bookingBeginTime.equals("")) {
			// 预约开始时间晚于2000-01-01时，不提供"请求挂起"
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				long t1 = dateFormat.parse("2000-01-01").getTime();
				long t2 = dateFormat.parse(bookingBeginTime).getTime();
				if (t2 > t1) {
					// Keys are the spinner labels and values the request codes, so removal goes by
					// label.
					requestTypeMap.remove("请求挂起");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		SpinnerCreater sc1 = new SpinnerCreater(this, sp_requestType,
				requestTypeMap, true);
		// onCreat returns the spinner to use, so the field is reassigned.
		sp_requestType = sc1.onCreat();
		// 原因Tv
		tv_suspendCode = (TextView) dialogView
				.findViewById(R.id.cusfaultBill$th_suspendCode);

		ly_time = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$ly_time);

		// 请求类型选择监听
		sp_requestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the selected label back to its request code.
				_v_requestType = requestTypeMap.get((String) sp_requestType
						.getItemAtPosition(position));
				// Each code sets which fields are visible. An unlisted code leaves the current
				// visibility unchanged.
				if ("op_hangup_apply".equalsIgnoreCase(_v_requestType)) {// 申请挂起

					tv_suspendCode.setVisibility(View.VISIBLE);
					sp_suspendCode.setVisibility(View.VISIBLE);
					ly_time.setVisibility(View.VISIBLE);
				} else if ("op_booking_apply".equalsIgnoreCase(_v_requestType)) {// 预约

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.VISIBLE);
				} else if ("op_add_dispatch_apply".equalsIgnoreCase(_v_requestType)) {// 加派

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_chg_dispatch_apply".equalsIgnoreCase(_v_requestType)) {// 改派

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_busi_resume_apply".equalsIgnoreCase(_v_requestType)) {// 申请恢复

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_receipt_apply".equalsIgnoreCase(_v_requestType)) {

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The request-type listener reads this field when it fires, so it sees the spinner
		// assigned here.
		sp_suspendCode = (Spinner) dialogView
				.findViewById(R.id.cusfaultBill$request_sp_suspendCode);// 挂起原因

		suspendCodeMap = MapUtils.array2map(
				R.array.bill_suspendCode, "=");

		SpinnerCreater sc2 = new SpinnerCreater(this, sp_suspendCode,
				suspendCodeMap, true);
		sp_suspendCode = sc2.onCreat();

		sp_suspendCode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Holds the last selected reason code. request() sends it whatever request
						// type is chosen.
						_v_suspendCode = suspendCodeMap.get((String) sp_suspendCode
								.getItemAtPosition(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		EditText et_begin_date = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_begin_date);
		EditText et_begin_time = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_begin_time);
		EditText et_end_date = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_end_date);
		EditText et_end_time = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_end_time);

		DatePickerDialogUtils.initDate(this, et_begin_date, et_begin_time,
				et_end_date, et_end_time, 1);
	}

	/** 绑定状态 **/
	public void bindInfo() {
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.bill_cusfaultbill_itmsrepair, "绑定状态", "", null);
	}

	/**
	 * 宽带发码
	 **/
	public void snsetting() {
		Intent intent = new Intent(this, SnCfgDemoActivity.class);
		intent.putExtra("bandAccount", detailVO.getCusBillVO().getNetAccount());
		intent.putExtra("e8cSN", detailVO.getLineInfoVO().getE8C_SN());
		intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
		intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
		// The session mobile number is passed as operateMachineIp.
		intent.putExtra("operateMachineIp", Session.currUserVO.mobilePhone);

		startActivity(intent);
	}

	public void snCheck() {
	}

	/** 业务发放 **/
	public void distribute() {
		Intent ie = new Intent(this, ItmsDevOnlineAct.class);
		ie.putExtra("lineCode", detailVO.getLineInfoVO().getEquipment());
		startActivity(ie);
	}

	/** 端口设备密码查询 **/
	public void queryDevicePassword() {
		DevicePasswordDialog dialog = new DevicePasswordDialog();
		Session.getSession();
		dialog.showAlterDialog(this, Session.currUserVO.loginName);
	}

	/** 宽带密码复位 **/
	public void resetNetPassword() {
		Intent intent = new Intent();
		intent.setClass(this, NetUnitMain.class);
		intent.putExtra("billOpType", "宽带密码复位");
		intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
		intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
		startActivity(intent);
	}

	/** 语音转户 **/
	public void voivechg() {
		Intent intent = new Intent();
		intent.setClass(this, VoiceChangeLineMain.class);
		startActivity(intent);
	}

	/** ITMS释放 **/
	public void adslpass() {
		new ItmsReleaseDialog().showAlterDialog(this, Session.currUserVO.loginName);
	}

	/** 故障定位 **/
	public void faultLocation() {
		new FaultLocationBo(this, detailVO.getLineInfoVO().getAccessType(),
				detailVO.getCusBillVO().getDealCode()).execute();
	}
	/** 物资 **/
	public void material() {
		// 未标记退回时清空已选物资
		if(!REVERFLAG){
			Session.getSession().removeAttribute("selectMatVOList2");
			Session.getSession().removeAttribute("selectMatVOList");
		}
		Intent intent = new Intent(this, MatTabSwitch.class);
		Bundle bl = new Bundle();
		bl.putSerializable("CUSBILLVO", detailVO.getCusBillVO());
		bl.putSerializable("CUSTASKVO", detailVO.getCusTaskVO());
		bl.putBoolean("REVERFLAG", REVERFLAG);
		// isCusfault标识由用户修障发起的物资处理
		bl.putBoolean("isCusfault", true);
		bl.putString("businessId", "0001024");
		intent.putExtra("CUSBUNDLE", bl);
		intent.putExtra("isShowRecycle", true);
		startActivity(intent);
		// Resets after each launch, so the next call clears the selections again unless the flag
		// is set once more.
		REVERFLAG = false;
	}

	/** 照相 **/
	public void camera() {
		String billId = detailVO.getCusBillVO().getBillId();
		String taskId = detailVO.getCusTaskVO().getTaskId();
		String operateMachineIp = Session.currUserVO.mobilePhone;
		// With no mobile number in the session, the subscriber ID from TelephonyManager is sent as
		// operateMachineIp instead.
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		}
		Intent intent = new Intent();
		// Unless the preference is stored as false, TakePhotoActivity is used.
		if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
			intent.setClass(this, TakePhotoActivity.class);
		} else {
			intent.setClass(this, SystemCameraActivity.class);
		}
		intent.putExtra("billId", billId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("actionType", "TAKE_PHOTO");
		intent.putExtra("dealInfo", "拍照上传");
		intent.putExtra("operateMachineIp", operateMachineIp);
		startActivity(intent);
	}

	/** 重载方法照相 **/
	public void camera(String billId, String taskId, String actionType,
			String dealInfo,  String operateMachineIp, String groupId,
			String type) {
		Intent intent = new Intent();
		if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
			intent.setClass(this, TakePhotoActivity.class);
		} else {
			intent.setClass(this, SystemCameraActivity.class);
		}
		intent.putExtra("billId", billId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("groupId", groupId);
		intent.putExtra("type", type);
		intent.putExtra("operateMachineIp", operateMachineIp);
		// Started for a result with request code 777, unlike the no-argument camera().
		startActivityForResult(intent, 777);
	}
	
	/** 群障改派 **/
	public void changeDispatch() {
		 new GroupChangeDispatchService(this, detailVO
				.getCusTaskVO().getTaskId(), detailVO.getCusTaskVO().getTaskSn()
				, detailVO.getCusBillVO().getSpecialtyId(),"2", detailVO
				.getCusTaskVO().getDealObjectGroup()).execute();
	}
	
	/** 历史 **/
	public void searchHistory() {
		// History needs the user's local network id. Without it, only a warning is shown.
		if (Session.currUserVO.nativeNetId != null && !Session.currUserVO.nativeNetId.equals("")) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("dealCode", detailVO.getCusBillVO().getDealCode());
			paramsMap.put("loginName", Session.currUserVO.loginName);
			paramsMap.put("nativenetId", Session.currUserVO.nativeNetId);
			paramsMap.put("specialtyId", detailVO.getCusBillVO()
					.getSpecialtyId());
			paramsMap.put("complaintSrc", "");
			// The paging fields go out as decimal strings and are 0 unless set beforehand.
			paramsMap.put("length", String.valueOf(length));
			paramsMap.put("begin", String.valueOf(begin));
			new CusfaultHistoryTask(this, paramsMap, true).execute();
		} else {
			DialogUtil.displayWarn(this, "当前用户本地网为空，无法进行历史查询！", null);
			return;
		}

	}

	/** 用户信息错误 **/
	public void error() {
		UserWrongInfDialog dialog = new UserWrongInfDialog();
		Session.getSession();
		dialog.showAlterDialog(this, Session.currUserVO.loginName);
	}

	
	/**
	 * 生命周期方法
	 **/

	@Override
	protected void onResume() {
		super.onResume();
		// "Y" is reset to "N" before finishing, so the flag closes this screen only once.
		Object obj = Session.getSession().getAttribute("isVisitOver");
		if (obj != null && String.valueOf(obj).equals("Y")) {
			Session.getSession().setAttribute("isVisitOver", "N");
			this.finish();
		}
	}

	/** 返回时刷新物资信息或照片 **/
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestart() {
		super.onRestart();
		// Which refresh runs depends on the last screen opened: "mat" rebuilds the material list
		// from the session, "extend" empties it, and "photo" refreshes the tapped tile, but only
		// for this one specialty id.
		if (dialogView != null && changeIntentType.equals("mat")
				&& Session.getSession().getAttribute("materialList") != null) {
			Map<String, String> map = (Map<String, String>) Session.getSession()
					.getAttribute("materialList");
			LinearLayout layout = (LinearLayout) dialogView
					.findViewById(R.id.sa_material_list_info);

			// Old rows are cleared first so that returning several times does not stack duplicate
			// lists. Each map value is rendered as HTML.
			layout.removeAllViews();
			if (map.size() > 0) {
				for (String key : map.keySet()) {
					TextView textView = new TextView(this);
					textView.setText(Html.fromHtml(map.get(key)));
					layout.addView(textView);
				}
			}
		} else if (dialogView != null && changeIntentType.equals("extend")) {
			LinearLayout layout = (LinearLayout) dialogView
					.findViewById(R.id.sa_material_list_info);
			layout.removeAllViews();
		} else if (dialogView != null && changeIntentType.equals("photo")
				&& detailVO.getCusBillVO().getSpecialtyId().equals("36137323")) {
			// 刷新照片
			String billId = detailVO.getCusBillVO().getBillId();
			String picPath = null;
			if (Constant.billId2PicPath.get(billId) != null
					&& Constant.billId2PicPath.get(billId).get(-1) != null) {
				// Only a non-null path in slot -1 counts as a fresh capture for the tile the user
				// tapped.
				picPath = Constant.billId2PicPath.get(billId).get(-1);
			}
			HashMap<String, Object> map = (HashMap<String, Object>) picAdapter
					.getItem(picTypeIndex);
			if (picPath != null) {
				// Stores the capture under the tile's index so the photo stays tied to that tile
				// for this bill. Without a capture, the tile goes back to the placeholder
				// drawable.
				Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
				map.put("itemImage", picPath);
			} else {
				map.put("itemImage", R.drawable.bill_revert_takephoto);
			}
			picAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			int position, long id) {
		picTypeIndex = position;
		changeIntentType = "photo";
		final String billId = detailVO.getCusBillVO().getBillId();
		final String taskId = detailVO.getCusTaskVO().getTaskId();
		if (Constant.billId2PicPath.get(billId) == null) {
			// The first photo for a bill creates its empty index-to-path map.
			Map<Integer, String> index2Path = new HashMap<Integer, String>();
			Constant.billId2PicPath.put(billId, index2Path);
		} else {
			// Clears slot -1 before the camera opens. Slot -1 holds the path of the newest
			// capture, and onRestart treats any non-null value there as a photo for the tile at
			// picTypeIndex, so a leftover path must not be claimed by another tile.
			Constant.billId2PicPath.get(billId).put(-1, null);
		}
		String operateMachineIp = Session.currUserVO.mobilePhone;

		final HashMap<String, Object> map = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		// An Integer itemImage is the placeholder drawable, meaning no photo yet, so the camera
		// opens at once. Any other value is read as a file path and shown in a preview with a
		// retake option.
		if (map.get("itemImage") instanceof Integer) {
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			}
			// The bill serial number goes out as groupId and the tile's itemId as type.
			camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传",
					operateMachineIp,detailVO.getCusBillVO().getBillSn(),
					String.valueOf(map.get("itemId")));
		} else {
			AlertDialog.Builder buide = new AlertDialog.Builder(this)
					.setPositiveButton("关闭", null);
			try {
				buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String picPathOld = String.valueOf(map.get("itemImage"));
						File file = new File(picPathOld);
						// A retake deletes the old file before the camera opens again, so a
						// retaken photo leaves no orphan file behind.
						if (file.exists()) {
							file.delete();
						}
						String operateMachineIp = Session.currUserVO.mobilePhone;
						if (operateMachineIp == null || "".equals(operateMachineIp)) {
							operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
						}
						camera(billId, taskId, "TAKE_PHOTO",
								map.get("itemText") + "上传", operateMachineIp,detailVO.getCusBillVO().getBillSn(),
								String.valueOf(map.get("itemId")));
					}
				});
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				// Decodes at half width and half height, a quarter of the pixels. For example, a
				// 4000x3000 image becomes 2000x1500.
				options.inSampleSize = 2;
				Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")),
						options);
				LayoutInflater layout = LayoutInflater.from(this);
				View diaLoagView = layout.inflate(R.layout.loadphoto_image,
						null);
				ImageView image1 = (ImageView) diaLoagView
						.findViewById(R.id.Load_bigimage);
				image1.setImageBitmap(bi);
				ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
				WindowManager manager = getWindowManager();
				// The preview takes 60% of display height and 80% of width. On a 1280x720 display
				// that is 768 x 576.
				layoutParams.height = (int) (manager.getDefaultDisplay().getHeight() * 0.6);
				layoutParams.width = (int) (manager.getDefaultDisplay().getWidth() * 0.8);
				image1.setLayoutParams(layoutParams);
				buide.setView(diaLoagView);
				buide.show();
			} catch (Exception e) {
				Logger.debug("出现异常：" + e.getMessage());
			}
		}
	}
}
