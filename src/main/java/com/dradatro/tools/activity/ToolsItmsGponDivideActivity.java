/*
 * Lets the user type or scan a device serial number, sends an unbind request for it to a backend
 * web service, and shows the result in a dialog. The serial number reaches the text field in one
 * of three ways: the on-device scanner started by a button, hardware key 212, or the framework's
 * onScanned callback after startScanner. The unbind button checks the field, builds a TemplateData
 * with userId, serialNumber and operationName filled in, and passes it to an inner async task. The
 * task's service() makes the call and its showView() reports the parsed status and message.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsItmsFunctionParser;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

/**
 * 
 * 功能：GPON解绑
 */
public class ToolsItmsGponDivideActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Holds the serial number; filled by typing or by either scan path, and read when the unbind
	 * button is pressed.
	 */
	private EditText editText;
	
	@Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_itms_gpon_onu_querydivide);
        setModuleTitle(R.string.tools_gpon_onu_querydivide, false);
        init();
    }
    
    /**
     * Must run after setContentView in onCreate, because every findViewById here looks up a view
     * in that layout; a view missing from it would throw on setOnClickListener.
     */
    private void init(){
    	Button backBtn = (Button) findViewById(R.id.sys$btn_return);
    	backBtn.setOnClickListener(this);
    	
    	editText = (EditText) findViewById(R.id.tools_gpon_onu_querydivide_content);
    	Button redScanBtn = (Button) findViewById(R.id.tools_gpon_onu_querydivide_redscanbtn);
    	redScanBtn.setOnClickListener(this);
    	Button scanBtn = (Button) findViewById(R.id.tools_gpon_onu_querydivide_scanbtn);
    	scanBtn.setOnClickListener(this);
    	Button divideBtn = (Button) findViewById(R.id.tools_gpon_onu_querydivide_btn);
    	divideBtn.setOnClickListener(this);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.tools_gpon_onu_querydivide_redscanbtn:
			onBtnScan();
			break;
		case R.id.tools_gpon_onu_querydivide_scanbtn:
			startScanner();
			break;
		case R.id.tools_gpon_onu_querydivide_btn:
			String codeContentEdit = editText.getText().toString();
			// Only an empty field is rejected; any non-empty text is sent exactly as typed.
			if (TextUtils.isEmpty(codeContentEdit)) {
				DialogUtil.displayWarning(this,"系统提示","17位设备序列号不能为空！",false,null);
				return ;
			}
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				// Same key set as the resend screen's request to the same common_bill_itmsrepeat
				// service; the two requests differ only in which keys carry values and in
				// operationName.
				templateData.putString("mainSn", "");
				templateData.putString("loId", "");
				templateData.putString("pppoe", "");
				templateData.putString("serialNumber", codeContentEdit);
				templateData.putString("operationName", "unbindWorkTicket");
				new gponDivideAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
	}
	
	private void onBtnScan(){
		String barcodeResult;
		try {
			// Chooses the scanner API by device model: one exact model string uses
			// ScanServiceFacade.scan with 20L, and every other device uses BarCodeAPI.SCAN. An
			// empty or null result leaves the field unchanged, and any exception becomes a warning
			// dialog.
			if( "Full Android on SMDKV210".equals( Build.MODEL ) ) {
	    		barcodeResult = ScanServiceFacade.scan(20L);
	        } else {
	        	barcodeResult = BarCodeAPI.SCAN();
	        }
			if (!TextUtils.isEmpty(barcodeResult)) {
				TipHelper.playSound(this);
				editText.setText(barcodeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.displayWarning(this,"系统信息","启动红外线扫描出现异常！",false,null);
		}
	}
	
	@Override
	public void onScanned(String scanResult) {
		super.onScanned(scanResult);
		// Same handling as onBtnScan: a sound plays and the field is replaced only for a non-empty
		// result.
		if(!TextUtils.isEmpty(scanResult)){
			TipHelper.playSound(this);
			editText.setText(scanResult);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Scans on the key's down event only; the event still goes to super so default key
    	// handling also runs.
    	if(keyCode == 212&&event.getAction() == KeyEvent.ACTION_DOWN){  // 红外触发按钮
    		onBtnScan();
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
	private class gponDivideAsyncTask extends CommonBaseAsyTask{
    	
    	/**
    	 * Built in onClick and passed through the constructor, so each task sends the values
    	 * captured at the moment the button was pressed.
    	 */
    	private TemplateData templateData = null;
    	
    	private gponDivideAsyncTask(TemplateData templateData,Activity activity){
    		this.templateData = templateData;
    		this.activity = activity;
    	}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse != null){
        		String message = (String)resultResponse.getHashMap().get("message");
        		// Status "0" means success; the server message is shown only on failure, with a
        		// default text when the server sends none.
        		if("0".equals(resultResponse.getHashMap().get("status"))){
        			DialogUtil.displayWarning(ToolsItmsGponDivideActivity.this, "系统提示", "GPON解绑成功！", false, null);
        		}else{
        			if(TextUtils.isEmpty(message))
        				message = "GPON解绑失败！";
        			DialogUtil.displayWarning(ToolsItmsGponDivideActivity.this, "系统提示", message, false, null);
        		}
        	}else{
        		DialogUtil.displayWarning(ToolsItmsGponDivideActivity.this,"系统提示","接口对象返回为空！",false,null);
        	}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the stored TemplateData under the current session user's id;
			// ToolsItmsFunctionParser builds the response whose hash map showView reads.
			BaseWsResponse reponse = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.userId,new ToolsItmsFunctionParser()).invoke("common_bill_itmsrepeat");
			return reponse;
		}
	}
	
}
