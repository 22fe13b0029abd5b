/*
 * Entry screen for ITV operations: the user types an account number, picks an operation from a
 * spinner filled from ItvMenu, and submits. ItvOperationUtils turns the selected name into a code.
 * The spinner listener uses the code to set the submit caption, the account label and whether the
 * password fields show, and onClick uses it to choose a path. Codes 0 to 7 save the account, store
 * the operation name in the session under "itvType" and start UserStbInfoAsyTask. Codes 8 and up
 * are handled in executeOther by one task that acts on the account directly.
 */
package com.dradatro.business.itv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.service.ItvUserInfService;
import com.dradatro.business.itv.ItvOperationUtils;
import com.dradatro.business.itv.bo.ItvMenu;
import com.dradatro.business.itv.bo.UserStbInfoAsyTask;
import com.dradatro.business.ne.bo.IptvCheckUserStateAsyTask;
import com.dradatro.business.ne.bo.IptvUserPwdModifyAsyTask;
import com.dradatro.business.ne.bo.IptvVlan43BindAsyTask;
import com.dradatro.business.ne.bo.PwdResetTask;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class ItvMainActivity extends Activity implements OnClickListener {

	private Button backBut;
	private Button queryBut;
	private TextView title;
	private Button submit;
	private EditText itvNumber;
	private Spinner operationType;
	private TextView itvNumberLabel;
	private EditText password;// ITV业务密码
	private EditText password2;// 确认密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_main);
		initData();
		setListener();
	}

	private void initData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		title = (TextView) findViewById(R.id.com$tv_title);
		submit = (Button) findViewById(R.id.itvunit$submit);
		itvNumber = (EditText) findViewById(R.id.et_itv_number);
		itvNumberLabel = (TextView) findViewById(R.id.itv_number_label);
		password = (EditText) findViewById(R.id.et_itv_password);
		password2 = (EditText) findViewById(R.id.et_itv_password2);
		// FillDataUtils prefills the account field. Only the device path, codes below 8, calls
		// addItvAccount on submit.
		FillDataUtils.fillItvAccount(itvNumber);
		title.setText("ITV综合网管");
		queryBut.setVisibility(View.GONE);

		operationType = (Spinner) findViewById(R.id.itvunit$operationtype);
		String[] operation = new ItvMenu().getItvMenuName();
		ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				operation);
		operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationType.setAdapter(operationAdapter);
		operationType.setPrompt("请选择操作");
		// The listener is attached here, after password and password2 are looked up, because it
		// hides or shows them on every selection.
		operationType.setOnItemSelectedListener(new SpinnerListener());

		// 解决进来EditText获取焦点操作
		title.setFocusableInTouchMode(true);
		title.requestFocus();
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.itvunit$submit:
			// An empty account stops the submit with a warning. Apart from this check, only code
			// 11 validates input, and it does so in executeOther.
			if (TextUtils.isEmpty(itvNumber.getText().toString())) {
				DialogUtil.displayWarning(this, "系统消息", "您填写的信息不完整", false, null);				
			} else {
				int itvType = ItvOperationUtils.getOperationType(operationType.getSelectedItem().toString());
				// Example: "宽带密码复位" maps to 10, so executeOther runs PwdResetTask. "机顶盒重启" maps to
				// 1, so the device lookup path runs instead.
				if (itvType>=8) {				
					//itvType=8,9,10,11,12,13
					executeOther(itvType, itvNumber.getText().toString());
				}else{
					FillDataUtils.addItvAccount(itvNumber.getText().toString());
					// Stores the operation name, not its code. ItvDevActivity reads this attribute
					// and maps it to a code again.
					Session.getSession().setAttribute("itvType", operationType.getSelectedItem().toString());
					new UserStbInfoAsyTask(this).execute(itvNumber.getText().toString());
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The itvNumber parameter hides the EditText field of the same name, so inside this method it
	 * is the entered account text. Codes 9 and 12 start IptvCheckUserStateAsyTask with the same
	 * arguments. Codes 10 and 13 both pass the current user's nativeNetId and "IPTV".
	 */
	private void executeOther(int itvType,String itvNumber){
		//只有操作类型从IPTV用户信息查询开始才走以下逻辑
		if(itvType==8){
			// Code 8 goes through the generic dialog task with a map holding the logged-in user's
			// login name and the account as "userId".
			IAlterDialogBaseBo iBaseBo = new ItvUserInfService();
			Map<String,String> paramsMap = new HashMap<String,String>();
			paramsMap.put("loginName", Session.currUserVO.loginName);
			paramsMap.put("userId", itvNumber);
			AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(null,this,iBaseBo);
			asyncTask.execute(paramsMap);
			
		} else if(itvType==9){
			new IptvCheckUserStateAsyTask(itvNumber,this).execute();
			
		}else  if(itvType==10){
			new PwdResetTask(itvNumber,Session.currUserVO.nativeNetId,"IPTV",this).execute();
			
		}else  if(itvType==11){
			// Only code 11 reads the password fields, and the spinner listener makes them visible
			// only for that code.
			String pw = password.getText().toString();
			String pw2 = password2.getText().toString();
			//非空判断
			if (pw == null || pw.equals("")) {
				DialogUtil.displayWarning(this, "系统消息", "密码不能为空！", false, null);
				
		    //两次密码输入不一致判断
			} else if (!pw.equals(pw2)) {
				DialogUtil.displayWarning(this, "系统消息", "两次输入密码不一致！", false, null);
			} else {
				// Reached only when the first password is not empty and equals the confirmation,
				// so the confirmation is not empty either.
				new IptvUserPwdModifyAsyTask(itvNumber,pw,this).execute();
			}
			
		}else if(itvType==12){
			new IptvCheckUserStateAsyTask(itvNumber, this).execute(); 
			
		} else if(itvType==13){
			new IptvVlan43BindAsyTask(itvNumber,Session.currUserVO.nativeNetId,"IPTV",this).execute();
			
		}
	}

	private class SpinnerListener implements OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
			// Both fields are hidden first, so moving off code 11 hides them again. Only case 11
			// shows them.
			password.setVisibility(View.GONE);
			password2.setVisibility(View.GONE);
			// Each case sets the submit caption and the label above the account field. Codes 3, 4
			// and 6 all use 查询. A code outside 0 to 13 leaves both texts as they were.
			switch (ItvOperationUtils.getOperationType(operationType.getSelectedItem().toString())) {
			case 0:
				isItvReset(false, "检测", "机顶盒业务账号");
				break;
			case 1:
				isItvReset(false, "查询并重启", "机顶盒业务账号");
				break;
			case 2:
				isItvReset(true, "查询并重置", "ITV宽带账号");
				break;
			case 3:
				isItvReset(false, "查询", "机顶盒业务账号");
				break;
			case 4:
				isItvReset(false, "查询", "机顶盒业务账号");
				break;
			case 5:
				isItvReset(false, "查询并重置", "机顶盒业务账号");
				break;
			case 6:
				isItvReset(false, "查询", "机顶盒业务账号");
				break;
			case 7:
				isItvReset(false, "查询并升级", "机顶盒业务账号");
				break;
			case 8 :
				isItvReset(false, "查询", "ITV用户信息查询");
				break;
			case 9 :
				isItvReset(false, "宽带在线剔除", "ITV宽带在线剔除");
				break;
			case 10 :
				isItvReset(false, "密码复位", "ITV宽带密码复位");
				break;
			case 11 :
				isItvReset(false, "密码修改", "ITV业务账号密码修改");
				//显示密码和确认密码输入框
				password.setVisibility(View.VISIBLE);
				password2.setVisibility(View.VISIBLE);
				break;
			case 12 :
				isItvReset(false, "在线删除", "ITV在线删除");
				break;
			case 13 :
				isItvReset(false, "VLAN43绑定", "ITV-VLAN43绑定");
				break;
			default:
				break;
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	//p2:按钮文本标记
	//p3:输入框标志
	private void isItvReset(boolean isItv, String submitText, String itvNumberLabelText) {
		submit.setText(submitText);
		itvNumberLabel.setText(itvNumberLabelText);
	}
}
