/*
 * Screen for sending a factory-reset request for a device serial number. The serial is typed,
 * scanned by infrared (red button or key 212), or filled in by a scanner started with
 * startScanner(), whose result arrives in onScanned. Confirming packs the serial and the mainSn
 * intent extra into a TemplateData. The inner task's service() sends it to
 * "common_bill_itmsrepeat", and showView() reports the "status" and "message" of the reply as a
 * dialog.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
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

public class ToolsItmsFactoryResetActivity extends BaseActivity implements View.OnClickListener{
	private EditText editText;
	/**
	 * Taken from the launching intent's "mainSn" extra and sent unchanged; null if the extra was
	 * absent.
	 */
	private String mainSn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_itms_factoryresrt);
		setModuleTitle(R.string.tools_itms_factoryreset, false);
		mainSn = this.getIntent().getStringExtra("mainSn");
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		editText = (EditText)findViewById(R.id.tools_itms_factoryreset_content);
		Button redScanBtn = (Button) findViewById(R.id.tools_itms_factoryreset_redscanbtn);
		redScanBtn.setOnClickListener(this);
		Button scanBtn = (Button) findViewById(R.id.tools_itms_factoryreset_scanbtn);
		scanBtn.setOnClickListener(this);
		// The shared search button is shown with the confirm drawable and acts as the submit
		// action.
		Button queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setBackgroundResource(R.drawable.bill_comfirn);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			String codeContentEdit = editText.getText().toString();
			// Both null and "" stop here with a warning; text made only of spaces passes and is
			// sent as it is.
			if(TextUtils.isEmpty(codeContentEdit)){
				DialogUtil.displayWarning(this, "系统提示", "设备序列号不能为空！", false, null);
				return;
			}
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				templateData.putString("mainSn", mainSn);
				// loId and pppoe are always sent as empty strings; only mainSn and serialNumber
				// carry values.
				templateData.putString("loId", "");
				templateData.putString("pppoe", "");
				templateData.putString("serialNumber", codeContentEdit);
				templateData.putString("operationName", "getFactoryResetDiag");
				// A new task instance is made on each click, because an AsyncTask can be executed
				// only once.
				new itmsFactoryResetAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.tools_itms_factoryreset_redscanbtn:
			onBtnScan();
			break;
		case R.id.tools_itms_factoryreset_scanbtn:
			startScanner();
			break;
		}
		
	}
	/**
	 * Carries the request built in onClick; service() sends it and showView() turns the reply into
	 * a dialog.
	 */
	private class itmsFactoryResetAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;
		private itmsFactoryResetAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			// activity is a field inherited from CommonBaseAsyTask.
			this.activity = activity;
		}
		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				String message = (String)resultResponse.getHashMap().get("message");
				// Only status "0" counts as success. Any other value, or a missing status, takes
				// the failure branch, which shows the server message or a default text when that
				// message is null or empty.
				if("0".equals(resultResponse.getHashMap().get("status"))){
					DialogUtil.displayWarning(ToolsItmsFactoryResetActivity.this, "系统提示",
							"ITMS-工厂复位成功！", false, null);
				}else{
					if(TextUtils.isEmpty(message)){
						message = "ITMS-工厂复位失败！";
					}
					DialogUtil.displayWarning(ToolsItmsFactoryResetActivity.this, "系统提示",
							message, false, null);
				}
			} else {
				DialogUtil.displayWarning(ToolsItmsFactoryResetActivity.this, "系统提示", "接口对象返回为空！", false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			// The reply is parsed by ToolsItmsFunctionParser, and showView reads its hash map. The
			// TemplateData also carries the operationName "getFactoryResetDiag".
			BaseWsResponse reponse = new WsCaller<String>(templateData, Session.currUserVO.userId, new ToolsItmsFunctionParser()).invoke("common_bill_itmsrepeat");
			return reponse;
		}
	}
	
	/**
	 * 启动红外线扫描
	 */
	private void onBtnScan(){
		try {
			String barcodeResult = null;
			// Only an exact match of this model string uses ScanServiceFacade.scan(20L); every
			// other device uses BarCodeAPI.SCAN().
			if("Full Android on SMDKV210".equals(android.os.Build.MODEL)){
				barcodeResult = ScanServiceFacade.scan(20L);
			}else{
				barcodeResult = BarCodeAPI.SCAN();
			}
			// A null or empty result leaves the field unchanged and plays no sound.
			if(!TextUtils.isEmpty(barcodeResult)){
				TipHelper.playSound(this);// 提示音播放
				editText.setText(barcodeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from either scan API becomes a warning dialog instead of ending the
			// activity.
			DialogUtil.displayWarning(this, "系统信息", "启动红外线扫描出现异常！", false, null);
		}
	}

	/**
	 * @method onScanned
	 * @desc 扫描完成回调事件
	 */
	@Override
	public void onScanned(String scanResult) {
		// Handles results from the scanner started by startScanner() in the same way onBtnScan
		// handles infrared results.
		super.onScanned(scanResult);
		if(!TextUtils.isEmpty(scanResult)){
			TipHelper.playSound(this);// 提示音播放
			editText.setText(scanResult);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 212 on a key-down starts the infrared scan. The event is still passed to super,
		// so default key handling, such as Back, keeps working.
		if(keyCode == 212 && event.getAction() == KeyEvent.ACTION_DOWN){
			onBtnScan();
		}
		return super.onKeyDown(keyCode, event); 
	}
}
