package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector.OnGestureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import com.dradatro.R;
import com.dradatro.business.bill.bo.Bill2PhotoBO;
import com.dradatro.business.bill.cusfaultbill.vo.OpenRequestArgVO;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.Bill2PhotoVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements
		OnGestureListener, OnClickListener, OnItemClickListener {

	ProgressBar rateProBar;// 速率等待条
	TextView adslRateValue;// 速率测试值
	Button adslRateBtn;// 开始测速

	Button workedLightbtn;
	TextView workLightMes;
	ProgressBar proBar;
	String downRate; // 下行速率
	String upRate; // 上行速率
	String downRatePar; // 下行速率
	String upRatePar; // 上行速率
	String rateResult; // 测速结果
	String netRateTemp; // 签约速率(上行|下行)
	boolean powerOpen;
	double lightPower; // 光功率
	TextView title_data;// 时间标题
	TextView tv_time;// 时间view

	private Spinner sp_requestType;
	private Spinner sp_requestCause;
	private TextView tv_requestCause;
	private EditText et_requestRemark;
	private String _v_requestType; // 请求类别
	TextView etDate, etStartTime, etEndTime;
	private String sec_requestCause; // 二级原因
	String startTime;
	String endTime;
	/**
	 * This flag is static, so it is shared by every instance of this activity.
	 */
	public static boolean isSz = false;
	public ArrayList<InstallBillVO> sub_list_temp;
	private ListView list;
	private SelectArgsVO vo;
	private View dialogView;
	private int index;
	Map<String, String> requestTypeMap;// 请求类别
	Map<String, String> requestCauseMap;
	Map<String, String> reqHandCauseArray; // 挂起二级原因数组
	// 预约原因
	Map<String, String> requestCauseArray;
	ArrayList<PhotoInfoVO> photoInfoList;
	private PicPathAdapter picAdapter;
	private String changeIntentType;
	private int picTypeIndex;

	/**
	 * Maps attach type to its position in photoInfoList, which is also the slot key in
	 * billId2PicPath.
	 */
	private Map<String, Integer> picId2Index; // key: attach_type value:
												// index_list对应的index
	public OpenBillDetailVO detailVO;
	private String currentPhotoType; // 当前图片类型

	String gsResult; // 网络下行
	String gsResult2; // 网络上行

	public void checkRateOver(String msg, TestSpeedOnLineVO testSpeedOnLine) {
		String upActualSpeed = null;
		String downActualSpeed = null;

		if (testSpeedOnLine != null) {
			upActualSpeed = testSpeedOnLine.getItem9();
			downActualSpeed = testSpeedOnLine.getItem10();
			upRate = upActualSpeed;
			downRate = downActualSpeed;
		}

		try {
			// The pattern is a regex, so the pipe is escaped. When netRateTemp is null or has no
			// second part, the exception is caught and both contract rates become null.
			upRatePar = netRateTemp.split("\\|")[0];
			downRatePar = netRateTemp.split("\\|")[1];
		} catch (Exception e) {
			upRatePar = null;
			downRatePar = null;
		}
		rateResult = null;
		rateProBar.setVisibility(View.GONE);
		adslRateBtn.setVisibility(View.VISIBLE);
		if ((msg != null && msg.length() > 0)) {
			// If msg contains both phrases, the later check's result wins. In either case msg is
			// shown unchanged.
			if (msg.indexOf("用户不在表里") > -1) {
				rateResult = "用户不在表里";
			}
			adslRateValue.setText(msg);
			if (msg.indexOf("用户不在线") > -1) {
				rateResult = "在线测速不通过,请确认终端处于开机状态。";
			}
		} else {
			adslRateValue.setText("上行:" + upActualSpeed + "kb;" + "下行:"
					+ downActualSpeed + "kb");

			// With no speed data, rateResult stays null.
			if (testSpeedOnLine != null) {
				rateResult = BillUtil.checkAdslRate(upActualSpeed,
						downActualSpeed, netRateTemp, testSpeedOnLine
								.getItem11(), testSpeedOnLine.getItem12(),
						testSpeedOnLine.getItem13(), testSpeedOnLine
								.getItem14(), testSpeedOnLine.getItem15(),
						testSpeedOnLine.getItem16());
			}
		}
	}

	public void showGsTestBtn() {
		workedLightbtn.setVisibility(View.VISIBLE);
	}

	public void checkOver(String item23, String item58, String item44,
			String item45, String item42) {
		workedLightbtn.setVisibility(View.VISIBLE);
		proBar.setVisibility(View.GONE);
		try {
			powerOpen = true;
			gsResult = item23;
			gsResult2 = item42;
			// A null or empty item58 parses as -1. Non-numeric text throws, and lightPower then
			// keeps its earlier value. powerOpen is set to true on both paths.
			lightPower = Double
					.parseDouble(((item58 == null || "".equals(item58)) ? "-1"
							: item58));
			workLightMes.setText("下行:" + gsResult + ",上行:" + gsResult2);
		} catch (Exception e) {
			powerOpen = true;
			e.printStackTrace();
		}
	}

	/**
	 * 把本地数据库中的图片初始化
	 */
	private void getPicFromDb() {
		try {
			List<String> billList = new ArrayList<String>();
			if (sub_list_temp != null && sub_list_temp.size() > 0) {
				for (InstallBillVO vo : sub_list_temp) {
					billList.add(vo.getBillId());
				}
			}
			// The main bill is added after its sub-bills, so detailVO must already be set when
			// this runs.
			billList.add(detailVO.getBillInfo().getBillId());

			Bill2PhotoBO photoBo = new Bill2PhotoBO();
			List<Bill2PhotoVO> list = photoBo.getListByBillIds(billList);
			Map<Integer, String> index2Pic;
			for (Bill2PhotoVO vo : list) {
				index2Pic = Constant.billId2PicPath.get(vo.getBillId());
				if (index2Pic == null)
					index2Pic = new HashMap<Integer, String>();
				// The int is unboxed, so an attach type missing from picId2Index throws. The outer
				// catch then drops the rest of the rows.
				int index = picId2Index.get(vo.getAttachType());
				index2Pic.put(index, vo.getPicPath());
				// The map is stored back because index2Pic may have just been created.
				Constant.billId2PicPath.put(vo.getBillId(), index2Pic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否上传过图片
	 */
	private boolean havedUpload(ArrayList<PhotoInfoVO> photoInfoList) {
		int i = 0;
		boolean flag = false;
		if (sub_list_temp != null && sub_list_temp.size() > 0) {

			Map<Integer, String> index2Pic;
			for (InstallBillVO vo : sub_list_temp) {
				i = 0;
				index2Pic = Constant.billId2PicPath.get(vo.getBillId());
				boolean haveLoad = false;
				for (PhotoInfoVO photoInfo : photoInfoList) {
					// Slot i is the position of the photo type in photoInfoList, so only slots 0
					// to size-1 are checked.
					if (index2Pic != null && index2Pic.get(i) != null) {
						haveLoad = true;
						break;
					}
					i++;
				}
				if (haveLoad) {
					flag = true;
					break;
				}
			}

			// The main bill is checked only when no sub-bill has a photo.
			if (!flag) {
				i = 0;
				index2Pic = Constant.billId2PicPath.get(detailVO.getBillInfo()
						.getBillId());
				for (PhotoInfoVO photoInfo : photoInfoList) {
					if (index2Pic != null && index2Pic.get(i) != null) {
						return true;
					}
					i++;
				}
			}
		} else {
			i = 0;
			Map<Integer, String> index2Pic = Constant.billId2PicPath
					.get(detailVO.getBillInfo().getBillId());
			for (PhotoInfoVO photoInfo : photoInfoList) {
				if (index2Pic != null && index2Pic.get(i) != null) {
					return true;
				}
				i++;
			}

			return false;
		}
		return flag;

	}

	/**
	 * 获取图片的适配器
	 */
	private PicPathAdapter getPicAdapter(String billId,
			ArrayList<PhotoInfoVO> photoInfoList) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		PicPathAdapter picPathAdapter;
		int i = 0;

		Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
		for (PhotoInfoVO vo : photoInfoList) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (index2Pic != null && index2Pic.get(i) != null) {
				// itemImage holds either a path String or a drawable resource id Integer.
				map.put("itemImage", index2Pic.get(i));
			} else {
				map.put("itemImage", R.drawable.bill_revert_takephoto);
			}

			map.put("itemText", vo.getPhotoTypeName());
			map.put("itemId", vo.getPhotoTypeCode());// 图片类型编码
			data.add(map);
			i++;
		}

		picPathAdapter = new PicPathAdapter(OpenBillDetail.this, data);
		return picPathAdapter;
	}

	// 请求对话框
	private void showRequestDialog() {

		dialogView = AlertDialogUtils.alertTextDialog(OpenBillDetail.this,
				R.layout.openbill_request, "请求", "确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String requestInfo = "";
						OpenRequestArgVO argVO = new OpenRequestArgVO();
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String v_remark = et_requestRemark.getText().toString();
						argVO.setRemark(v_remark);
						argVO.setRequestType(_v_requestType);
						String operateMachineIp = Session.currUserVO.mobilePhone;
						argVO.setOperateMachineIp(operateMachineIp);
						argVO.setTaskId(detailVO.getTask().getTaskId());
						argVO.setServiceNo(detailVO.getBillInfo()
								.getServiceNo());
						argVO.setNativeNetId(Session.currUserVO.nativeNetId);
						argVO.setLoginName(Session.currUserVO.loginName);

						// Validation passes when all three time fields are filled, or when all
						// three are hidden. In the suspend case the start field is hidden but
						// still counts in the first test.
						if ((!(TextUtils.isEmpty(etDate.getText().toString())
								|| TextUtils.isEmpty(etStartTime.getText()
										.toString()) || TextUtils.isEmpty(etEndTime
								.getText().toString())))
								|| (etDate.getVisibility() == View.GONE
										&& etStartTime.getVisibility() == View.GONE && etEndTime
										.getVisibility() == View.GONE)) {
							if (TextUtils.isEmpty(v_remark)) {
								DialogUtil.displayWarning(OpenBillDetail.this,
										"系统消息", "备注不能为空", false, null);
							} else {
								if ("REQ_BOOK"
										.equalsIgnoreCase(_v_requestType)) { // 预约
									// ":00" adds seconds. Month and day come from the picker
									// unpadded, and hours and minutes come unpadded too: picking
									// 9:05 gives "9:5", so the time here becomes "9:5:00".
									String startTime = etDate.getText().toString()
											+ " "
											+ etStartTime.getText().toString()
											+ ":00";
									String endTime = etDate.getText().toString()
											+ " "
											+ etEndTime.getText().toString()
											+ ":00";
									argVO.setReqStartTime(startTime);
									argVO.setReqEndTime(endTime);
									// The booking info is sent as "cause;start;end;remark". The
									// suspend info at the next branch omits the start.
									requestInfo = sec_requestCause + ";"
											+ startTime + ";" + endTime + ";"
											+ v_remark;
									argVO.setRequestInfo(requestInfo);
								} else if ("REQ_SUSPEND"
										.equalsIgnoreCase(_v_requestType)) { // 挂起
									String endTime = etDate.getText().toString()
											+ " "
											+ etEndTime.getText().toString()
											+ ":00";
									argVO.setReqStartTime("");
									argVO.setReqEndTime(endTime);
									requestInfo = sec_requestCause + ";"
											+ endTime + ";" + v_remark;
									argVO.setRequestInfo(requestInfo);
								} else {
									requestInfo = "备注：" + v_remark;
									argVO.setRequestInfo(requestInfo);
								}

								// The custom dialog is dismissed only on this path, so both
								// warnings leave it open for correction.
								cusTomDialog.dismiss();
								RequestsAsyTask task = new RequestsAsyTask();
								task.execute(argVO);
							}
						} else {
							DialogUtil.displayWarning(OpenBillDetail.this,
									"系统消息", "时间不能为空", false, null);
						}
					}
				});

		sp_requestType = (Spinner) dialogView
				.findViewById(R.id.openBill$request_sp_rqeustType);
		et_requestRemark = (EditText) dialogView
				.findViewById(R.id.openBill$request_et_remark);

		et_requestRemark.clearFocus();

		SpinnerCreater sc1 = new SpinnerCreater(this, sp_requestType,
				requestTypeMap, true);
		sp_requestType = sc1.onCreat();

		sp_requestType.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The selected spinner text is mapped back to its request type code.
				_v_requestType = requestTypeMap.get(sp_requestType
						.getItemAtPosition(arg2));
				if ("REQ_BOOK".equalsIgnoreCase(_v_requestType)) {
					title_data.setVisibility(View.VISIBLE);
					etDate.setVisibility(View.VISIBLE);
					etStartTime.setVisibility(View.VISIBLE);
					etEndTime.setVisibility(View.VISIBLE);
					tv_time.setVisibility(View.VISIBLE);
					title_data.setText("预约开始与结束时间：");
					etDate.setText("");
					etStartTime.setText("08:00");
					etEndTime.setText("18:00");

					sp_requestCause.setVisibility(View.VISIBLE);
					tv_requestCause.setVisibility(View.VISIBLE);
					showReqCauseSpinner(requestCauseArray);
				} else if ("REQ_SUSPEND".equalsIgnoreCase(_v_requestType)) {
					title_data.setVisibility(View.VISIBLE);
					etDate.setVisibility(View.VISIBLE);
					etStartTime.setVisibility(View.GONE);
					etEndTime.setVisibility(View.VISIBLE);
					title_data.setText("挂起结束时间：");
					tv_time.setVisibility(View.GONE);
					etDate.setText("");
					etEndTime.setText("18:00");

					sp_requestCause.setVisibility(View.VISIBLE);
					tv_requestCause.setVisibility(View.VISIBLE);
					showReqCauseSpinner(reqHandCauseArray);
				} else {
					title_data.setVisibility(View.GONE);
					etDate.setVisibility(View.GONE);
					etStartTime.setVisibility(View.GONE);
					etEndTime.setVisibility(View.GONE);
					title_data.setVisibility(View.GONE);
					tv_time.setVisibility(View.GONE);
					tv_requestCause.setVisibility(View.GONE);
					sp_requestCause.setVisibility(View.GONE);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// The type listener above uses these fields. They are assigned after it is registered, but
		// before any selection reaches it.
		sp_requestCause = (Spinner) dialogView
				.findViewById(R.id.openBill$request_sp_rqeustCause);
		sp_requestCause.setVisibility(View.GONE);
		tv_requestCause = (TextView) dialogView
				.findViewById(R.id.request_cause_title_selec);
		tv_requestCause.setVisibility(View.GONE);

		etDate = (TextView) dialogView.findViewById(R.id.select_date$yyyymmdd);
		// TYPE_NULL keeps the keyboard closed, so values come only from the pickers.
		etDate.setInputType(InputType.TYPE_NULL);
		etStartTime = (TextView) dialogView
				.findViewById(R.id.select_starttime$hhmm);
		etStartTime.setInputType(InputType.TYPE_NULL);
		etEndTime = (TextView) dialogView.findViewById(R.id.select_Endtime$hhmm);
		etEndTime.setInputType(InputType.TYPE_NULL);
		title_data = (TextView) dialogView.findViewById(R.id.request_title_data);
		tv_time = (TextView) dialogView.findViewById(R.id.request_time$textview);

		etDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ids 1, 2 and 3 must match the cases in onCreateDialog. Because showDialog
				// caches each dialog by id, a picker opens at the time it was first created.
				showDialog(1);
			}
		});
		etStartTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(2);

			}
		});
		etEndTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(3);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		AlertDialog dialog = null;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(OpenBillDetail.this,
					new OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// DatePicker months are 0-based, so 1 is added.
							etDate.setText(new StringBuilder().append(year)
									.append("-").append(monthOfYear + 1)
									.append("-").append(dayOfMonth).toString());
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;
		case 2:
			dialog = new TimePickerDialog(OpenBillDetail.this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hour,
								int min) {
							etStartTime
									.setText(new StringBuilder()
											.append(hour).append(":").append(min)
											.toString());
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), false);
			break;
		case 3:
			dialog = new TimePickerDialog(OpenBillDetail.this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hour,
								int min) {
							etEndTime.setText(new StringBuilder().append(hour)
									.append(":").append(min).toString());
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), false);
			break;

		default:
			break;
		}
		return dialog;
	}

	private void showReqCauseSpinner(final Map<String, String> requestCauseMap) {

		SpinnerCreater sp_cause = new SpinnerCreater(this, sp_requestCause,
				requestCauseMap, true);
		sp_requestCause = sp_cause.onCreat();

		sp_requestCause
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						sec_requestCause = requestCauseMap.get(sp_requestCause
								.getItemAtPosition(arg2));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	// 返回时按 changeIntentType 重新装载材料列表
	@Override
	protected void onRestart() {
		super.onRestart();

		// changeIntentType must be non-null whenever dialogView is set, because equals is called
		// on it.
		if (dialogView != null && changeIntentType.equals("mat")
				&& Session.getSession().getAttribute("materialList") != null) {

			Map<String, String> map = (Map<String, String>) Session
					.getSession().getAttribute("materialList");
			LinearLayout ll = (LinearLayout) dialogView
					.findViewById(R.id.material_list_info);
			ll.removeAllViews();
			if (map.size() > 0) {
				// Each entry is rendered as HTML, in the map's iteration order.
				for (String key : map.keySet()) {
					TextView tv = new TextView(this);
					tv.setText(Html.fromHtml(map.get(key)));
					ll.addView(tv);
				}
			}
		} else if (dialogView != null && changeIntentType.equals("extend")) {
			LinearLayout ll = (LinearLayout) dialogView
					.findViewById(R.id.material_list_info);
			ll.removeAllViews();
		}
	}

	public void changePic() {
		if (dialogView != null && changeIntentType.equals("photo")) {
			if (photoInfoList != null && photoInfoList.size() > 0) {
				String billId = detailVO.getBillInfo().getBillId();
				// In isSz mode the photo belongs to the bill returned by haveBuildBill, if that is
				// an InstallBillVO.
				if (isSz) {
					Object obj = haveBuildBill();
					if (obj != null && obj instanceof InstallBillVO) {
						InstallBillVO vo = (InstallBillVO) obj;
						billId = vo.getBillId();
					}
				}
				String picPath = null;
				if (Constant.billId2PicPath.get(billId) != null) {
					Map<Integer, String> index2Path = Constant.billId2PicPath
							.get(billId);
					// Slot -1 holds the newly taken photo's path. It is copied into the slot of
					// the selected photo type.
					if (index2Path.get(-1) != null) {
						picPath = index2Path.get(-1);
					}
				}
				HashMap<String, Object> map =
						(HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
				if (picPath != null) {
					// The map cannot be null here, because picPath is set only when the map
					// exists.
					Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
					// 插入数据库
					Bill2PhotoBO photoBo = new Bill2PhotoBO();
					photoBo.addVO(currentPhotoType, billId, detailVO
							.getBillInfo().getGroupId(), picPath);
					map.put("itemImage", picPath);
				} else {
					map.put("itemImage", R.drawable.bill_revert_takephoto);
				}
				picAdapter.notifyDataSetChanged();
			}
		}
	}
}
