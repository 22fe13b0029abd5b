/*
 * Sends a remark for a fault bill, identified by a main serial from the intent, as the
 * "cusfault_lineDisp" service call and reports the server's message. The confirm button starts
 * CusfaultBillLineDispAsyTask, whose service method builds the request from the login name, the
 * serial and the edit text. showView shows the returned message, or a default text, and closes the
 * screen only on status "0".
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class CusFaultBillLineDispActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Read from the "mainSn" string extra. It is null when the extra is absent and is sent as is.
	 */
	private String mainSn;//单据流水号
	/**
	 * 中控指令信息
	 */
	private EditText editText;
	
	@Override
	protected void onCreate(Bundle instanceState){
		super.onCreate(instanceState);
		setContentView(R.layout.bill_cusfault_linedisp);
		setModuleTitle("缆纤抢修",false);
		
		mainSn = getIntent().getStringExtra("mainSn");
		
		editText = (EditText)findViewById(R.id.bill$linedisp_et_controlInfo);
		
		Button defineBtn = (Button)findViewById(R.id.bill_cusfault_linedisp_define);
		defineBtn.setOnClickListener(this);
		Button cancelBtn = (Button)findViewById(R.id.bill_cusfault_linedisp_cancel);
		cancelBtn.setOnClickListener(this);
		Button backBtn = (Button)findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bill_cusfault_linedisp_define:{
			// No input is checked before sending, so an empty control-info text is submitted too.
			new CusfaultBillLineDispAsyTask(this).execute();
			break;
		}
		case R.id.bill_cusfault_linedisp_cancel:{
			finish();
			break;
		}
		case R.id.sys$btn_return:{
			finish();
			break;
		}
		}
	}
	
	/**
	 * 缆纤抢修
	 */
	private  class CusfaultBillLineDispAsyTask extends CommonBaseAsyTask {

		public CusfaultBillLineDispAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The base showView runs first, before the message is chosen.
			super.showView(resultResponse);
			String msg = (String) resultResponse.getHashMap().get("message");
			if("0".equals(resultResponse.getHashMap().get("status"))){
				// An empty or missing message is replaced by a default for each outcome. For
				// example, status "0" with no message shows the success text, and the dialog's
				// button then finishes the screen.
				if(TextUtils.isEmpty(msg)){
					msg = "接口调用成功！";
				}
				DialogUtil.displayWarning(CusFaultBillLineDispActivity.this,"系统提示", msg, false, new OnClickListener(){
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			}else{
				// On any non-"0" status the screen stays open after the dialog, so the user can
				// edit and resend.
				if(TextUtils.isEmpty(msg)){
					msg = "接口调用失败！";
				}
				DialogUtil.displayWarning(CusFaultBillLineDispActivity.this,"系统提示", msg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {
			TemplateData templateData = new TemplateData();
	        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
	        templateData.putString("MAINSN", mainSn);
	        // The text is read when service runs, not when the button was pressed.
	        templateData.putString("REMARK", editText.getText().toString());
	        WsCaller<CommonWsResponseParser> wscaller = new WsCaller<CommonWsResponseParser>(
	                templateData, Session.currUserVO.userId, new CommonWsResponseParser());

	        // The login name and the user id both go into the request: one in the template, the
	        // other to WsCaller.
	        BaseWsResponse response = wscaller.invoke("cusfault_lineDisp");
			
	        return response;
		}
		
	}

}
