/*
 * Provides a screen where the user picks a local network and one network-element operation from
 * spinners, fills in an account, device IP or business number, and starts the background task for
 * that operation. The list of operations comes from the InitRight permission lookup, unless the
 * launching intent passes billOpType, which limits the list to that single entry. SpinnerListener
 * reshapes the form for each operation and prefills it from the SelectArgsVO kept in the session
 * under "args". action() validates the input, writes it back into that object and runs the
 * matching task. Both dispatch chains compare the same label strings, so a new operation needs a
 * branch in each.
 */
package com.dradatro.business.ne.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.complex.itms.service.ItmsPasswordResetService;
import com.dradatro.business.ne.bo.ADSLPortResetSyncTask;
import com.dradatro.business.ne.bo.ADSLPortSpeedSyncTask;
import com.dradatro.business.ne.bo.BindAccountModifyTask;
import com.dradatro.business.ne.bo.EponCloseOperateAsyTask;
import com.dradatro.business.ne.bo.EponUpOperateAsyTask;
import com.dradatro.business.ne.bo.IpossOperateFaultAsyTask;
import com.dradatro.business.ne.bo.IpossOperateSearchAsyTask;
import com.dradatro.business.ne.bo.IptvCheckUserStateAsyTask;
import com.dradatro.business.ne.bo.IptvUserPwdModifyAsyTask;
import com.dradatro.business.ne.bo.IptvVlan43BindAsyTask;
import com.dradatro.business.ne.bo.MegauploadpwdResetTask;
import com.dradatro.business.ne.bo.PwdResetTask;
import com.dradatro.business.ne.bo.RaduisSyncTask;
import com.dradatro.business.ne.bo.ReActiveAccountTask;
import com.dradatro.business.ne.bo.TenMinAlarmAsyTask;
import com.dradatro.business.ne.bo.TerminalUpdate;
import com.dradatro.business.ne.bo.TestOnLineSpeedAsyTask;
import com.dradatro.business.ne.bo.TriggerOdmServiceAsyTask;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class NetUnitMain extends Activity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	private Spinner nativeNet = null;
	private Spinner operationtype = null;
	private Button submit = null;
	private Spinner numberTypeData = null;

	/**
	 * The three inputs change meaning with the operation: args1 holds the account, IP, number or
	 * parameter, and args2 and args3 hold the new password and its repeat for the ITV password
	 * operations.
	 */
	private EditText args1;
	private EditText args2;
	private EditText args3;
	private Spinner wideType;
	private Spinner spWideType;
	private TableRow selectArea = null;
	private TableRow spArea = null;
	private LinearLayout wide_type = null;
	private LinearLayout lin_args2;
	private LinearLayout lin_args3;
	private LinearLayout number_type = null;
	private TextView tvArgs1;
	private TextView tvArgs2;
	private TextView tvArgs3;

	/**
	 * Holds the remembered selections (local network, account, business type, business number)
	 * that FillDataUtils reads to prefill the form and writes after a submit. For users below
	 * province level it is the same object stored in the session under "args".
	 */
	SelectArgsVO argsVO = null;

	/**
	 * When the screen is opened with both billId and taskId, the broadband password reset also
	 * saves an interface-call record against them.
	 */
	String billId;
	String taskId;

	/**
	 * If set by the caller, this becomes the only operation on offer and replaces the
	 * permission-based list.
	 */
	String billOpType;

	/**
	 * Operation labels shown in the operationtype spinner, in adapter order. SpinnerListener
	 * indexes this array by spinner position, so it must always be the same array that the adapter
	 * was built from.
	 */
	String[] type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window title bar is dropped before setContentView, because window features must be
		// requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ne_main_1);
		this.billId = this.getIntent().getStringExtra("billId");
		this.taskId = this.getIntent().getStringExtra("taskId");
		this.billOpType = this.getIntent().getStringExtra("billOpType");
		// Order matters: intRight fills type, intData builds the operation adapter from type, and
		// setListener needs the buttons that intData finds.
		intRight();
		intData();
		setListener();
	}

	private void intRight() {
		InitRight ir = new InitRight();
		// The second argument is the no-permission message text, passed as-is. The returned labels
		// become the selectable operations.
		String[] testType = ir.getModuleName("IDM_PDA_ANDROID_NE", "无权限，请联系管理员配置权限");
		// Copies the labels element by element into a new array, so the later replacement of type
		// in intData leaves the returned array untouched.
		type = new String[testType.length];
		for (int i = 0; i < testType.length; i++) {
			type[i] = testType[i];
		}
	}

	private void intData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		// The query button is hidden, and onClick has no case for it, so it never does anything on
		// this screen.
		queryBut.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("网元操作");
		nativeNet = (Spinner) findViewById(R.id.netunit$nativeNet);
		ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.nativeNet));
		specialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		nativeNet.setAdapter(specialAdapter);
		nativeNet.setPrompt("请选择本地网");
		// Selecting a local network writes both its position and its code into argsVO through
		// NetSpinnerListener.
		nativeNet.setOnItemSelectedListener(new NetSpinnerListener());
		FillDataUtils.fillCurrLocalNet(nativeNet, argsVO);
		operationtype = (Spinner) findViewById(R.id.netunit$operationtype);

		ArrayAdapter<String> operationAdapter;
		// Without billOpType, every permitted operation is listed. With it, type is rebuilt as a
		// one-element array so the spinner, SpinnerListener and the tasks that receive type all
		// see only that entry.
		if (billOpType == null) {
			operationAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, type);
		} else {
			type = new String[1];
			type[0] = billOpType;
			operationAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, type);
		}
		operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationtype.setAdapter(operationAdapter);
		operationtype.setPrompt("请选择操作");
		operationtype.setOnItemSelectedListener(new SpinnerListener());

		wideType = (Spinner) findViewById(R.id.wide_type_data);
		ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.net_type));
		wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wideType.setAdapter(wideTypeAdapter);
		wideType.setPrompt("请选择宽带类型");

		selectArea = (TableRow) findViewById(R.id.select_area);
		spArea = (TableRow) findViewById(R.id.sp_area);

		numberTypeData = (Spinner) findViewById(R.id.number_type_data);
		ArrayAdapter<String> numTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.num_type));
		numTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numberTypeData.setAdapter(numTypeAdapter);
		numberTypeData.setPrompt("请选择参数类型");

		// For a user whose native network is not the province company, the shared args object is
		// reused or created, pinned to the user's own native net code and saved back to the
		// session. The area rows are then hidden so that no other network can be chosen. Province
		// users keep the area selectors and set the code through NetSpinnerListener.
		String nativeNetCode = Session.currUserVO.nativeNetId;
		if (!NativeNetCodeUtils.isProvinceCompany(nativeNetCode)) {
			this.argsVO = (SelectArgsVO) Session.getSession().getAttribute("args");
			if (this.argsVO == null) {
				this.argsVO = new SelectArgsVO();
				this.argsVO.setNativeNetCode(nativeNetCode);
			} else {
				this.argsVO.setNativeNetCode(nativeNetCode);
			}
			Session.getSession().setAttribute("args", this.argsVO);

			selectArea.setVisibility(View.GONE);
			spArea.setVisibility(View.GONE);

		}

		submit = (Button) findViewById(R.id.netunit$submit);
		submit.setEnabled(true);

		wide_type = (LinearLayout) findViewById(R.id.wide_type);
		lin_args2 = (LinearLayout) findViewById(R.id.adsl_wide_account);
		lin_args3 = (LinearLayout) findViewById(R.id.business_number);
		number_type = (LinearLayout) findViewById(R.id.number_type);
		// spWideType is looked up from the same view id as wideType, so both fields refer to one
		// spinner.
		spWideType = (Spinner) findViewById(R.id.wide_type_data);
		args2 = (EditText) findViewById(R.id.et_adsl_wide_account);
		args3 = (EditText) findViewById(R.id.et_business_number);
		args1 = (EditText) findViewById(R.id.et_wide_account);
		tvArgs1 = (TextView) findViewById(R.id.args1);
		tvArgs2 = (TextView) findViewById(R.id.args2);
		tvArgs3 = (TextView) findViewById(R.id.args3);
		// The starting operation index comes from the intent and defaults to 0. It has to be a
		// valid position; when billOpType is given, only position 0 exists. SpinnerListener then
		// lays out the form for that entry.
		operationtype.setSelection(getIntent().getIntExtra("operationtype", 0));
		
		// Moves the initial focus to the first label, so no input field starts out focused.
		tvArgs1.setFocusableInTouchMode(true);  
		tvArgs1.requestFocus();  
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only submit and back are handled. Any other view, including the hidden query button,
		// falls through to default.
		switch (v.getId()) {
		case R.id.netunit$submit:
			action();
			break;
		case R.id.com$backButton:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the operation currently shown in the spinner. Most branches follow one pattern: require
	 * args1, show a warning dialog if it is empty, otherwise store the input in argsVO (so it is
	 * prefilled next time) and read the native net code from the session "args" object. The branch
	 * then starts the task. A label that matches no branch does nothing.
	 */
	public void action() {
		String selectStr = (String) operationtype.getItemAtPosition(operationtype
				.getSelectedItemPosition());

		// FTTH rate change and ADSL port speed sync use the same task class, and differ only in
		// the last argument ("31" here, "3" below). This branch does not store the account in
		// argsVO.
		if (selectStr.equals("FTTH更改速率")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带账号不能为空", false, null);
			} else {
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaId = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				// The area code is derived from the native net code, so both values always refer
				// to the same local network.
				new ADSLPortSpeedSyncTask(userId, nativeNetCode, areaId, this, "31").execute();
			}
		} else if (selectStr.equals("十分钟历史告警查询")) {
			String deviceIp = args1.getText().toString();
			if (TextUtils.isEmpty(deviceIp)) {
				DialogUtil.displayWarning(this, "系统信息", "设备IP不能为空", false, null);
			} else {
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				// The task also receives the selected spinner position and the full type array.
				new TenMinAlarmAsyTask(this, nativeNetCode, areaCode, deviceIp,
						operationtype.getSelectedItemPosition(), type).execute();
			}
		} else if (selectStr.equals("在线测速")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				// This task is started with the single parameter "Y", unlike the other tasks,
				// which receive no parameters or a null array.
				new TestOnLineSpeedAsyTask(userId, nativeNetCode, areaCode, this,
						operationtype.getSelectedItemPosition(), type).execute("Y");
			}
		} else if (selectStr.equals("重新捆绑帐号")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				// The broadband type chosen in wideType is remembered and also passed to the task
				// as its display string.
				FillDataUtils.addWideType(wideType.getSelectedItem().toString(), argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();

				// Casting null to String[] calls the varargs execute with a null parameter array
				// instead of an array holding one null.
				new BindAccountModifyTask(userId, nativeNetCode, wideType.getSelectedItem()
						.toString(), this).execute((String[]) null);

			}
		} else if (selectStr.equals("重新激活帐号")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				FillDataUtils.addWideType(wideType.getSelectedItem().toString(), argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();

				new ReActiveAccountTask(userId, nativeNetCode, wideType.getSelectedItem()
						.toString(), this).execute((String[]) null);
			}
		} else if (selectStr.equals("宽带密码复位")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				FillDataUtils.addWideType(wideType.getSelectedItem().toString(), argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				// The reset task is only started here; the interface record below does not wait
				// for it, so a record is saved even if the reset later fails.
				new PwdResetTask(userId, nativeNetCode, wideType.getSelectedItem().toString(), this)
						.execute((String[]) null);
				// 记录了billId、taskId时，保存接口调用记录
				if (billId != null && taskId != null) {
					// The operator is identified by the current user's phone number, or by the SIM
					// subscriber ID when that number is null or empty. Reading the subscriber ID
					// requires the phone-state permission and may itself return null.
					String operateMachineIp = Session.currUserVO.mobilePhone;
					if (operateMachineIp == null || "".equals(operateMachineIp)) {
						operateMachineIp = ((TelephonyManager) this
								.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
					}
					new InterfaceRecord(billId, taskId, "password_reset", "障碍单密码重置",
							operateMachineIp).execute();
				}
			}
		} else if (selectStr.equals("互联星空密码复位")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				// The account is stored, but no broadband type or area code is used for this
				// reset.
				new MegauploadpwdResetTask(userId, nativeNetCode, this).execute((String[]) null);
			}
		} else if (selectStr.equals("宽带帐号速率同步")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				FillDataUtils.addWideType(wideType.getSelectedItem().toString(), argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				new RaduisSyncTask(userId, nativeNetCode, wideType.getSelectedItem().toString(),
						this).execute((String[]) null);
			}
		} else if (selectStr.equals("ADSL端口复位")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaId = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				new ADSLPortResetSyncTask(userId, nativeNetCode, areaId, this).execute((String[]) null);
			}
		} else if (selectStr.equals("ADSL端口速率同步")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaId = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				// Same task as the FTTH branch, with "3" as its last argument.
				new ADSLPortSpeedSyncTask(userId, nativeNetCode, areaId, this, "3").execute();
			}
		} else if (selectStr.equals("触发网管")) {
			String serviceNO = args1.getText().toString();
			if (TextUtils.isEmpty(serviceNO)) {
				DialogUtil.displayWarning(this, "系统信息", "业务号码不能为空", false, null);
			} else {
				// The value is remembered as a business number rather than a broadband account,
				// matching fillBusinessNumber in SpinnerListener for this operation.
				FillDataUtils.addBusinessNumber(serviceNO, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				// The task receives the current user's login name along with the entered number.
				new TriggerOdmServiceAsyTask(Session.currUserVO.loginName, serviceNO,
						nativeNetCode, this).execute((String[]) null);
			}
		} else if (selectStr.equals("故障定位")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				// General fault location and EPON fault location share IpossOperateFaultAsyTask
				// and differ in the argument "4" or "8".
				new IpossOperateFaultAsyTask(userId, nativeNetCode, areaCode, this,
						operationtype.getSelectedItemPosition(), "4", type).execute((String[]) null);
			}
		} else if (selectStr.equals("EPON故障定位")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				// The EPON branch accepts an account, SN or loid in the same field and does not
				// store it in argsVO.
				DialogUtil.displayWarning(this, "系统信息", "请填写宽带账号/SN/loid", false, null);
			} else {
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				new IpossOperateFaultAsyTask(userId, nativeNetCode, areaCode, this,
						operationtype.getSelectedItemPosition(), "8", type).execute((String[]) null);
			}
		} else if (selectStr.equals("EPON端口激活")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				new EponUpOperateAsyTask(userId, nativeNetCode, areaCode, this).execute();
			}
		} else if (selectStr.equals("EPON端口关闭")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				new EponCloseOperateAsyTask(userId, nativeNetCode, areaCode, this).execute((String[]) null);
			}
		} else if (selectStr.equals("EPON信息查询")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);

			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				String areaCode = NativeNetCodeUtils.getAreaCode(nativeNetCode);
				new IpossOperateSearchAsyTask(userId, nativeNetCode, areaCode, this,
						operationtype.getSelectedItemPosition(), type).execute((String[]) null);
			}
		} else if (selectStr.equals("ITV业务账号密码修改")) {
			String userId = args1.getText().toString();
			String password = args2.getText().toString();
			String pwdAgain = args3.getText().toString();

			// All three fields are required, and the two password entries must match exactly
			// before the task runs. For example, "abc1" and "abc1 " differ, so the mismatch
			// warning is shown.
			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)
					|| TextUtils.isEmpty(pwdAgain)) {
				DialogUtil.displayWarning(this, "系统信息", "输入参数不能为空", false, null);
			} else {
				if (!password.equals(pwdAgain)) {
					DialogUtil.displayWarning(this, "系统信息", "两次密码输入不一致", false, null);
				} else {
					new IptvUserPwdModifyAsyTask(userId, password, this).execute((String[]) null);
				}
			}
		} else if (selectStr.equals("ITV接入账号复位及业务密码修改")) {
			String userId = args1.getText().toString();
			String password = args2.getText().toString();
			String pwdAgain = args3.getText().toString();

			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)
					|| TextUtils.isEmpty(pwdAgain)) {
				DialogUtil.displayWarning(this, "系统信息", "输入参数不能为空", false, null);
			} else {
				if (!password.equals(pwdAgain)) {
					DialogUtil.displayWarning(this, "系统信息", "两次密码输入不一致", false, null);
				} else {
					// This operation runs two calls one after the other without waiting: the ITV
					// password change first, then an ITMS reset through a non-cancelable dialog
					// task.
					new IptvUserPwdModifyAsyTask(userId, password, this).execute((String[]) null);

					// Itms
					IAlterDialogBaseBo iBaseBo = new ItmsPasswordResetService();
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("loginName", Session.currUserVO.loginName); // 登录用户唯一标示
					String businessType = "IPTV";
					paramsMap.put("businessType", businessType);
					String nativenetIdText = Session.currUserVO.nativeNetId;
					// Unlike the other branches, the ITMS local-net value comes from the logged-in
					// user's own nativeNetId rather than from the session "args" object.
					String areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
					paramsMap.put("userId", userId);
					paramsMap.put("localNet", areaCodeTexy);
					if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(userId)) {
						DialogUtil.displayWarning(this, "系统信息", "输入的参数不能为空", false, null);
					} else {
						Dialog alertDialog = new Dialog(this);
						alertDialog.setCancelable(false);
						// The false flag is passed unchanged to AlterDialogComAsyncTask along with
						// the service and the non-cancelable dialog.
						AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(alertDialog,
								this, iBaseBo, false);
						asyncTask.execute(paramsMap);
					}

				}
			}
		} else if (selectStr.equals("ITV在线删除")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				// Only the account is passed; this task receives no network or area code.
				new IptvCheckUserStateAsyTask(userId, this).execute();
			}
		} else if (selectStr.equals("ITV-VLAN43绑定")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {
				FillDataUtils.addWideNumber(userId, argsVO);
				FillDataUtils.addWideType(wideType.getSelectedItem().toString(), argsVO);
				String nativeNetCode = ((SelectArgsVO) Session.getSession().getAttribute("args"))
						.getNativeNetCode();
				new IptvVlan43BindAsyTask(userId, nativeNetCode, wideType.getSelectedItem()
						.toString(), this).execute((String[]) null);
			}
		} else if (selectStr.equals("终端版本升级")) {
			String userId = args1.getText().toString();
			if (TextUtils.isEmpty(userId)) {
				DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
			} else {

				// The parameter type spinner is shown only for this operation. Any label
				// containing "SN" selects type "2" and everything else selects "1". For example, a
				// label "SN号" gives "2", and a label without "SN" keeps "1".
				String numType = this.numberTypeData.getSelectedItem().toString();

				String typeStr = "1";

				if (numType != null) {
					if (numType.indexOf("SN") > -1)
						typeStr = "2";
				}

				// The ITMS area code is derived from the native net code stored in the session.
				String areaCode = NativeNetCodeUtils.getItmsAreaCode(((SelectArgsVO) Session
						.getSession().getAttribute("args")).getNativeNetCode());

				new TerminalUpdate(this, typeStr, userId, areaCode).execute();

			}
		}
	}

	/**
	 * Keeps argsVO in step with the local-network spinner.
	 */
	private class NetSpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The position is stored first so the spinner can be restored later. The code is then
			// chosen by user level.
			FillDataUtils.addCurrLocalNet(argsVO, position);
			// Below province level the code is always the user's own, whatever is picked. Province
			// users get the entry at the same index in R.array.nativeNetValue, so that array must
			// list codes in the same order as R.array.nativeNet. For example, picking position 2
			// stores nativeNetValue[2].
			if (!NativeNetCodeUtils.isProvinceCompany(Session.currUserVO.nativeNetId)) {
				FillDataUtils.addNativeNetCode(Session.currUserVO.nativeNetId, argsVO);
			} else {
				FillDataUtils.addNativeNetCode(getResources().getStringArray(R.array.nativeNetValue)[position], argsVO);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	/**
	 * Adapts the form to the chosen operation: it shows or hides the broadband-type spinner and
	 * the two password rows, relabels the first input and the submit button, and prefills args1
	 * from argsVO.
	 */
	private class SpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The hint is cleared on every change because only the EPON fault location branch sets
			// one. Without this, its hint would stay on the field for later operations.
			args1.setHint("");

			// An empty operation list leaves the form as laid out and avoids indexing into type.
			if (type == null || type.length == 0)
				return;

			// type[position] is used because the adapter was built from this same array, so
			// positions match.
			if (type[position].equals("FTTH更改速率")) {

				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带账号");
				submit.setText("FTTH更改速率");

			} else if (type[position].equals("十分钟历史告警查询")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("设备IP");
				submit.setText("历史告警查询");
			} else if (type[position].equals("在线测速")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("在线测速");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("重新捆绑帐号")) {
				// Operations that need a broadband type show the wide_type row and restore the
				// last chosen type from argsVO before the account.
				wide_type.setVisibility(View.VISIBLE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("重新捆绑帐号");
				FillDataUtils.fillBusinessType(wideType, argsVO);
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("重新激活帐号")) {
				wide_type.setVisibility(View.VISIBLE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("重新激活帐号");
				FillDataUtils.fillBusinessType(wideType, argsVO);
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("宽带密码复位")) {
				wide_type.setVisibility(View.VISIBLE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("宽带密码复位");
				FillDataUtils.fillBusinessType(wideType, argsVO);
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("互联星空密码复位")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("互联星空密码复位");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("宽带帐号速率同步")) {
				wide_type.setVisibility(View.VISIBLE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("宽带帐号速率同步");
				// Reads the session "args" object into a local that the following lines do not
				// use; the fill calls work on argsVO.
				SelectArgsVO vo = (SelectArgsVO) Session.getSession().getAttribute("args");
				FillDataUtils.fillBusinessType(wideType, argsVO);
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("ADSL端口复位")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("ADSL宽带帐号");
				submit.setText("ADSL端口复位");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("ADSL端口速率同步")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("ADSL宽带帐号");
				submit.setText("ADSL端口速率同步");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("触发网管")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				// This operation takes a business number, so the field is prefilled from the
				// remembered business number, not the broadband account.
				tvArgs1.setText("业务号码");
				submit.setText("提交");

				FillDataUtils.fillBusinessNumber(args1, argsVO);
			} else if (type[position].equals("故障定位")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("故障定位查询");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("EPON端口激活")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("EPON宽带帐号");
				submit.setText("端口激活");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("EPON端口关闭")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("EPON宽带帐号");
				submit.setText("端口关闭");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("EPON信息查询")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("EPON宽带帐号");
				submit.setText("查询");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("ITV业务账号密码修改")) {
				wide_type.setVisibility(View.GONE);
				// Only the two ITV password operations show the second and third input rows, which
				// action() reads as the new password and its repeat.
				lin_args2.setVisibility(View.VISIBLE);
				lin_args3.setVisibility(View.VISIBLE);
				tvArgs1.setText("请输入ITV帐号");
				tvArgs2.setText("输入新密码");
				tvArgs3.setText("再次输入新密码");
				submit.setText("更改");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("ITV接入账号复位及业务密码修改")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.VISIBLE);
				lin_args3.setVisibility(View.VISIBLE);
				tvArgs1.setText("请输入ITV帐号");
				tvArgs2.setText("输入新密码");
				tvArgs3.setText("再次输入新密码");
				submit.setText("复位更改");
				FillDataUtils.fillWideNumber(args1, argsVO);
			}

			else if (type[position].equals("EPON故障定位")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("参数");
				args1.setHint("宽带账号/SN/loid");
				submit.setText("查询");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("终端版本升级")) {
				// Terminal upgrade is the only branch that does not prefill args1, so whatever
				// text was already in the field stays.
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("参数");
				submit.setText("版本升级");
			} else if (type[position].equals("ITV在线删除")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("ITV在线删除");
				FillDataUtils.fillWideNumber(args1, argsVO);
			} else if (type[position].equals("ITV-VLAN43绑定")) {
				wide_type.setVisibility(View.GONE);
				lin_args2.setVisibility(View.GONE);
				lin_args3.setVisibility(View.GONE);
				tvArgs1.setText("宽带帐号");
				submit.setText("Vlan43绑定");
				FillDataUtils.fillWideNumber(args1, argsVO);
			}

			// Kept outside the chain so the parameter-type row is hidden for every other
			// operation, including labels that match no branch above.
			if (type[position].equals("终端版本升级")) {
				number_type.setVisibility(View.VISIBLE);
			} else {
				number_type.setVisibility(View.GONE);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}
}
