/*
 * Runs the voice line change screen: it checks the staff password, looks up the current resource
 * for a service number, and then submits a line change to a new port or line number. On create it
 * builds the option spinners from ordered label-to-code maps and starts a background lookup that
 * prefills the staff code and password. The query button copies the form into activity fields and
 * starts ResourceQueryTask, which shows the old resource and enables the change button. The change
 * button reuses those stored fields, and KeyChangeAsyncTask repeats the password check and the
 * resource search before calling the change service and opening VoiceChangeLineDetails. Every task
 * puts a non-cancelable loading dialog into the shared proDialog field from onPreExecute.
 */
package com.dradatro.business.voicechg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.voicechg.service.ChangeLineService;
import com.dradatro.business.voicechg.service.CheckPasswordService;
import com.dradatro.business.voicechg.service.SearchResourceService;
import com.dradatro.business.voicechg.service.VoiceUserInfoService;
import com.dradatro.business.voicechg.vo.CheckPasswordResponse;
import com.dradatro.business.voicechg.vo.ResourceInfo;
import com.dradatro.common.CheckLocal;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 更改线路查询页面
 */

public class VoiceChangeLineMain extends Activity implements View.OnClickListener {
	/** 正忙对话框 **/
	private LoadingDialog proDialog = null;

	/** 变更按钮 **/
	private Button keyChange = null;

	/** 默认的返回按钮 **/
	private Button backButton = null;
	
	private TextView title = null;
	/** 是否竣工 **/
	private Spinner isCompleted = null;
	/** 变更类型 **/
	private Spinner changeType = null;
	/** 变更原因 **/
	private Spinner changeReason = null;
	/** 本地网 **/
	private Spinner localLAN = null;
	/** 资源查询按钮 **/
	private Button resourceQuery = null;
	/** 工号 **/
	private EditText staffCode = null;
	/** 密码 **/
	private EditText password = null;
	/** 业务号码 **/
	private EditText accNbr = null;

	/** 新资源编码 **/
	private EditText resourceNO = null;

	/** 显示当前本地网局向 **/
	private TextView tvLocalNet = null;


/** 工号 **/
	private String staffCodeStr = "";
	/** 密码 **/
	private String passwordStr = "";
	/** 业务号码 **/
	private String accNbrStr = "";
	/** 本地网 **/
	private String areaCodeStr = "";

	/**变更类型枚举值**/
	private String accNbrType = "" ;
	
	/** 是否完工 **/
	private String isComplete = "" ;
	
	/**变更原因**/
	private String changeReasonStr = "";
	/**
	 * Locale code from CheckLocal, passed to getStringResult whenever a label is translated.
	 */
	private int local = 0;//标示语言
		
	
	ResourceInfo resourceInfo = null;
	ResourceInfo resourceInfoNew = null;
	/** 是否竣工 **/
	Map<String, String> isCompletedMap = null;
	/** 變更類型 **/
	Map<String, String> changeTypeMap = null;
	/** 變更原因 **/
	Map<String, String> changeReasonMap = null;
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.voicechangeline_main);

		// intData must run first, because setListener attaches to the views it looks up and would
		// hit null fields otherwise.
		intData();// 初始化控件
		setListener();// 设置事件
	}

	/**
	 * 初始化控件
	 */
	private void intData() {
		backButton = (Button) this.findViewById(R.id.com$backButton);
		keyChange = (Button) this.findViewById(R.id.voicechangeline$change);
		// Stays disabled until ResourceQueryTask gets a result of "0", so a change cannot start
		// before a successful query.
		keyChange.setEnabled(false);
		title = (TextView) this.findViewById(R.id.com$tv_title);
		//标题
		local = CheckLocal.getLocale(this);
		title.setText(CheckLocal.getStringResult(local, "设置语音更线"));
		resourceInfo = new ResourceInfo();
		resourceInfoNew = new ResourceInfo();

		isCompleted = (Spinner) this.findViewById(R.id.voicechangeline$isCompleted);

		// LinkedHashMap keeps insertion order for the spinner, and onClick looks up the code by
		// the selected item's text, so the spinner items must equal these keys; for example, the
		// translated completed label gives "1".
		isCompletedMap = new LinkedHashMap<String, String>();
		isCompletedMap.put(CheckLocal.getStringResult(local, "竣工"), "1");
		isCompletedMap.put(CheckLocal.getStringResult(local, "在途"), "0");

		// The spinner returned by onCreat replaces the field, and onClick reads selections from
		// that one.
		SpinnerCreater scIsCompleted = new SpinnerCreater(this, isCompleted, isCompletedMap, true);
		isCompleted = scIsCompleted.onCreat();

		changeType = (Spinner) this.findViewById(R.id.voicechangeline$changeType);

		changeTypeMap = new LinkedHashMap<String, String>();
		changeTypeMap.put(CheckLocal.getStringResult(local, "变更配线"), "1");
		changeTypeMap.put("变更主干", "0");

		SpinnerCreater scChangeType = new SpinnerCreater(this, changeType, changeTypeMap, true);
		changeType = scChangeType.onCreat();

		changeReason = (Spinner) this.findViewById(R.id.voicechangeline$changeReason);

		changeReasonMap = new LinkedHashMap<String, String>();
		changeReasonMap.put(CheckLocal.getStringResult(local, "主干坏（配线坏）"), "2");
		changeReasonMap.put("主干错（配线错）", "1");
		changeReasonMap.put("其他", "3");

		SpinnerCreater scChangeReason = new SpinnerCreater(this, changeReason, changeReasonMap, true);
		changeReason = scChangeReason.onCreat();

		localLAN = (Spinner) this.findViewById(R.id.voicechangeline$localLAN);

		// Positions in this list are used as indexes into R.array.nativeNetValue in the listener,
		// so the two arrays must stay the same length and order.
		ArrayAdapter<String> localLANAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, this.getResources().getStringArray(
						R.array.voiceChangeLine_localLANArray));

		localLANAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// areaCodeStr stays "" until the spinner reports its first selection after layout, which
		// runs the listener below.
		localLAN.setAdapter(localLANAdapter);

		resourceQuery = (Button) this.findViewById(R.id.voicechangeline$query);
		resourceQuery.setEnabled(true);
		staffCode = (EditText) this.findViewById(R.id.voicechangeline_staffCode$value);
		password = (EditText) this.findViewById(R.id.voicechangeline_password$value);
		accNbr = (EditText) this.findViewById(R.id.voicechangeline_businessNum$value);
		resourceNO = (EditText) this.findViewById(R.id.voicechangeline_resourceNO$value);

		
		// Gives the title the initial focus, so none of the edit fields holds it when the screen
		// opens.
		title.setFocusableInTouchMode(true);
		title.requestFocus();
		
		// The params are unused, and doInBackground reads the login name from Session instead.
		UserInfoAsyncTask uiast = new UserInfoAsyncTask();
		uiast.execute((String[]) null);
		
	}

	private void setListener() {
		// 设置变更按钮监听器
		keyChange.setOnClickListener(this);
		// 设置返回按钮监听器
		backButton.setOnClickListener(this);
		// 资源查询按钮监听器
		resourceQuery.setOnClickListener(this);
		// 设置 本地网地三级局向 监听器
		localLAN.setOnItemSelectedListener(new SpinnerOnItemSelectedListenerAreaCode());
	}

	// 为这个spinner添加Listener
	class SpinnerOnItemSelectedListenerAreaCode implements AdapterView.OnItemSelectedListener {

		/** 选择哪个的时候所做的事件 */
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			// 根据操作员的当前局向的三级局向编码来判断是不是地市级还是省级用户
			if (!NativeNetCodeUtils.isProvinceCompany(Session.currUserVO.nativeNetId)) {
				// Users outside the province company get the area code from their own network id,
				// and the position is ignored; the spinner and its label are hidden so the area
				// cannot be chosen.
				areaCodeStr = NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId);
				localLAN.setVisibility(View.GONE);
				tvLocalNet = (TextView) VoiceChangeLineMain.this.findViewById(R.id.voicechangeline$localName);
				tvLocalNet.setVisibility(View.GONE);
			} else {
				String[] nativeValue = getResources().getStringArray(R.array.nativeNetValue);

				// Province users: the selected position indexes the value array, for example
				// position 2 gives the area code of nativeValue[2].
				areaCodeStr = NativeNetCodeUtils.getItmsAreaCode(nativeValue[position]);
			}
		}

		/**
		 * 没有选择任何一项的时候所做的事件
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.com$backButton:
			this.finish();
			break;
		case R.id.voicechangeline$query:
			// These values go into activity fields that the change branch reuses, so edits to
			// these three inputs after a query only count once the query is run again.
			staffCodeStr = staffCode.getText().toString();
			passwordStr = password.getText().toString();
			accNbrStr = accNbr.getText().toString();
			// Turns the selected label into its code; the result is null if the text is not a key
			// of the map.
			accNbrType = changeTypeMap.get(changeType.getSelectedItem().toString());
			isComplete = isCompletedMap.get(isCompleted.getSelectedItem().toString());
			// TextUtils.isEmpty is true for both null and "". The break leaves the switch without
			// starting any task.
			if (TextUtils.isEmpty(staffCodeStr) || TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(accNbrStr)) {

				DialogUtil.displayWarning(this, "系统消息", "您填写的信息不完整", false, null);
				break;
			}

			// areaCodeStr comes from the spinner listener and is still "" if no selection was
			// reported.
			ResourceQueryTask ResourceQueryTask = new ResourceQueryTask(staffCodeStr, passwordStr, areaCodeStr,
					accNbrStr, accNbrType, isComplete);
			ResourceQueryTask.execute((String[]) null);
		
	break;

		case R.id.voicechangeline$change:
			String portOrLineNum=resourceNO.getText().toString();
			// Kept in a field because KeyChangeAsyncTask reads changeReasonStr directly rather
			// than getting it through its constructor.
			changeReasonStr = changeReasonMap.get(changeReason
					.getSelectedItem().toString());
			// Checks the values stored by the last query together with the freshly read resource
			// number, so before any query the three stored strings are "" and the warning shows.
			if (TextUtils.isEmpty(staffCodeStr) || TextUtils.isEmpty(passwordStr)
					|| TextUtils.isEmpty(accNbrStr)||TextUtils.isEmpty(portOrLineNum)) {
				DialogUtil.displayWarning(this, "系统消息", "您填写的信息不完整", false, null);
				break;
			}		
			KeyChangeAsyncTask changeAsyncTask = new KeyChangeAsyncTask(staffCodeStr,passwordStr,areaCodeStr,
					accNbrStr, accNbrType, isComplete, portOrLineNum);
			changeAsyncTask.execute((String[]) null);
			break;
		}
	}

	
	/**
	 * Looks up the stored account for the logged-in user and copies it into the staff code and
	 * password inputs.
	 */
	private class UserInfoAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			VoiceUserInfoService svc = new VoiceUserInfoService();
			return svc.getUserInfo(Session.currUserVO.loginName);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(VoiceChangeLineMain.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			// Shows the same warning when the key is missing or the user name is empty or null.
			// Only a non-empty name fills both inputs.
			if(result.getHashMap().containsKey("userName")){
				String userName = (String) result.getHashMap().get("userName");
				String passWord = (String) result.getHashMap().get("password");
				if("".equals(userName) || userName==null){
					DialogUtil.displayWarning(VoiceChangeLineMain.this,
							"系统消息", "BSS的帐号与密码在后台未配置，请手动填入帐号和密码", false, null);
				}else{
					staffCode.setText(userName);
					password.setText(passWord);
				}
			}else{
				DialogUtil.displayWarning(VoiceChangeLineMain.this,
						"系统消息", "BSS的帐号与密码在后台未配置，请手动填入帐号和密码", false, null);
			}
			// Reached on every branch, so the loading dialog is closed whether or not the inputs
			// were filled.
			proDialog.dismiss();
		}
		
	}
	/**
	 * 密码检查方法
	 * @param staffCodeStr
	 * @param passwordStr
	 * @param areaCode
	 */
	private BaseWsResponse checkPassword(String staffCodeStr,String passwordStr,String areaCode){
		// Called from background threads only. A new service object is created on each call.
		CheckPasswordService checkservice = new CheckPasswordService();
		return checkservice.checkPwd(staffCodeStr, passwordStr, areaCode);
	}
	/**
	 * 得到原资源方法
	 */
	private BaseWsResponse searchOldResource(String accNbr,String accNbrType,String isComplete,
			String areaCode,String staffCode){
		SearchResourceService resourceservice = new SearchResourceService();
		return resourceservice.SearchResource(accNbr, accNbrType, isComplete, areaCode,staffCode);
	}
	/**
	 * 更改线路方法
	 * 
	 */
	private BaseWsResponse changeLineOK(String accNbr,String portOrLineNum,String changeType,String areaCode,
			String isComplete,String reasonType,String staffCode){
		
		ChangeLineService changeService = new ChangeLineService();
		
		return changeService.changeLine(accNbrStr, portOrLineNum, changeType, areaCode, isComplete, reasonType,
				staffCode);
		
	}
	/**
	 * 资源查询线程类
	 */
	private class ResourceQueryTask extends AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Snapshot of the form values taken on the UI thread at click time, used by
		 * doInBackground.
		 */
		private String staffCode;
		private String password;
		private String areaCode;
		private String accNbr;
		private String accNbrType;
		private String isComplete ;

		public ResourceQueryTask(String staffCode, String password, String areaCode, String accNbr, String accNbrType,
				String isComplete) {
			this.staffCode = staffCode;
			this.password = password;
			this.areaCode = areaCode;
			this.accNbr = accNbr;
			this.accNbrType = accNbrType;
			this.isComplete = isComplete;
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {

			// The password result is read only when isEmptyFaultCode returns false. A result of
			// "0" replaces the response with the old-resource search response; otherwise the
			// password response is returned as it is.
			BaseWsResponse checkPasswordResponse = checkPassword(staffCode, password, areaCode);

			if (!FaultCodeUtils.isEmptyFaultCode(checkPasswordResponse)) {
				CheckPasswordResponse checkPasswordVO = (CheckPasswordResponse) checkPasswordResponse.getHashMap().get(
						"checkPasswordResponse");

				if (checkPasswordVO.getResult() != null&&"0".equals(checkPasswordVO.getResult())) {
					checkPasswordResponse = searchOldResource(accNbr, accNbrType, isComplete, areaCode,staffCode);
				}
			}
			return checkPasswordResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(VoiceChangeLineMain.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			// When noNetDialog returns true, it has been given proDialog and this method does
			// nothing more.
			if (!(AlertDialogUtils.noNetDialog(result, VoiceChangeLineMain.this, proDialog))) {
				// After a successful check the result is the search response, so the search reply
				// must also carry a "checkPasswordResponse" entry whose result is "0" for the
				// resource to be shown.
				CheckPasswordResponse tempReponse = (CheckPasswordResponse) result.getHashMap().get(
						"checkPasswordResponse");
				ResourceInfo resourceInfo = (ResourceInfo) result.getHashMap().get("resourceInfo");
				if (tempReponse.getResult() != null&&tempReponse.getResult().equals("0")) {
					// 显示资源信息
					keyChange.setEnabled(true);
					View resultView = AlertDialogUtils.alertResultDialog(VoiceChangeLineMain.this,
							R.layout.voicechangeline_oldresource_query, "原资源信息", "返回", null);
					// 回填表单
					FormsUtils.BackfillForms(resourceInfo, resultView);

				} else {
					DialogUtil.displayWarning(VoiceChangeLineMain.this,
							"系统消息", tempReponse.getResultMsg() == null ? "获取资源失败" : tempReponse.getResultMsg(), false,
							null);
				}
				proDialog.dismiss();
			}
		}

	}

	/**
	 * 更改线路线程类
	 */
	private class KeyChangeAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
		private String staffCode;
		private String password;
		private String areaCode;
		private String accNbr;
		private String accNbrType;
		private String isComplete;
		private String portOrLineNum;
		
		public KeyChangeAsyncTask(String staffCode, String password, String areaCode, String accNbr, String accNbrType,
				String isComplete,String portOrLineNum) {
			this.staffCode = staffCode;
			this.password = password;
			this.areaCode = areaCode;
			this.accNbr = accNbr;
			this.accNbrType = accNbrType;
			this.isComplete = isComplete;
			this.portOrLineNum = portOrLineNum;
		}
		
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// 先判断密码、
			BaseWsResponse checkPasswordResponse = checkPassword(staffCode, password, areaCode);
			if (!FaultCodeUtils.isEmptyFaultCode(checkPasswordResponse)) {
				CheckPasswordResponse checkPasswordVO = (CheckPasswordResponse) checkPasswordResponse.getHashMap().get(
						"checkPasswordResponse");
				// Written to standard output on the background thread.
				System.out.println("返回的结果为： "+checkPasswordVO.getResult());
				if (checkPasswordVO.getResult() != null&&"0".equals(checkPasswordVO.getResult())) {
					// 再获取资源
					BaseWsResponse resourceResponse = searchOldResource(accNbr, accNbrType, isComplete, areaCode, staffCode);
					// When isEmptyFaultCode is true for the search, its response is returned
					// unchanged and no change is sent.
					if (FaultCodeUtils.isEmptyFaultCode(resourceResponse)) {
						checkPasswordResponse = resourceResponse;
					} else {
						CheckPasswordResponse checkPasswordVO1 = (CheckPasswordResponse) resourceResponse.getHashMap().get(
								"checkPasswordResponse");
						if (checkPasswordVO1.getResult() != null&&"0".equals(checkPasswordVO1.getResult())) {
							// 更改线路
							ChangeLineService changeService = new ChangeLineService();
							// accNbrStr, changeReasonStr and staffCodeStr are read from the
							// activity fields, which hold the values set on the UI thread before
							// the task started.
							BaseWsResponse changeOKResponse = changeService.changeLine(accNbrStr, portOrLineNum, accNbrType,
									areaCode, isComplete, changeReasonStr,
									staffCodeStr);
							ResourceInfo resourceInfo =(ResourceInfo)(resourceResponse.getHashMap().get("resourceInfo"));
							// Adds the searched resource to the change response under
							// "oldResource", so the success branch can send both the old and the
							// new resource.
							changeOKResponse.getHashMap().put("oldResource", resourceInfo);
							checkPasswordResponse = changeOKResponse;
						} else {
							checkPasswordResponse = resourceResponse;
						}
					}
					
				}
			}
			return checkPasswordResponse;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(VoiceChangeLineMain.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			if (!(AlertDialogUtils.noNetDialog(result, VoiceChangeLineMain.this, proDialog))) {
				CheckPasswordResponse resultCheckPassword = (CheckPasswordResponse) result.getHashMap().get(
						"checkPasswordResponse");
				ResourceInfo oldresourceInfo = (ResourceInfo) result.getHashMap().get("oldResource");
				ResourceInfo newresourceInfo = (ResourceInfo) result.getHashMap().get("resourceInfo");
				// On success, the detail screen receives one bundle under "resourceShow" with the
				// keys "result", "resourceInfoNew" and "resourceInfoOld". Otherwise the warning
				// uses the server message, or "更改失败" when that message is null.
				if (resultCheckPassword.getResult() != null&&resultCheckPassword.getResult().equals("0")) {
					Intent changeIntent =new Intent();
					Bundle showBundle = new Bundle();
					showBundle.putSerializable("result", resultCheckPassword);
					showBundle.putSerializable("resourceInfoNew", newresourceInfo);
					showBundle.putSerializable("resourceInfoOld", oldresourceInfo);
					changeIntent.putExtra("resourceShow", showBundle);
					changeIntent.setClass(VoiceChangeLineMain.this, VoiceChangeLineDetails.class);
					VoiceChangeLineMain.this.startActivity(changeIntent);
					
				} else {
					DialogUtil.displayWarning(VoiceChangeLineMain.this,
							"系统消息", resultCheckPassword.getResultMsg() == null ? "更改失败" : resultCheckPassword.getResultMsg(), false,
							null);
				}
				proDialog.dismiss();
			}
		}
		
		
		
	}

	

}
