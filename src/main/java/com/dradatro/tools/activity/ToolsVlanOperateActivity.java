/*
 * Lets the user type or scan one or more iTV account numbers and send them to the remote
 * "tools_itv_unbind" web-service call, then shows a success dialog. onCreate fills the number
 * field from the "accounts" intent extra. onBtnScan adds each new scanned code to scanCodeStore
 * and rewrites the field from it. The search button hands the field text to the inner async task.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsIptvWsResponseParser;
import com.dradatro.utils.RandomSequenceName;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

public class ToolsVlanOperateActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_return;       //返回
	private Button macButton;
	private Button queryBtn;
	
    /**
     * Lower-cased, comma-separated record of the codes scanned in this activity; it only grows, so
     * a code already recorded is not added again.
     */
    private StringBuffer scanCodeStore;
	private Spinner spItvOperateType; //itv受理类型
	private EditText itvNumEt;      //itv账号
	private String clogCode; //itv账号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set up before anything else in onCreate; onBtnScan adds nothing while this buffer is
		// null.
		scanCodeStore = new StringBuffer();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tools_vlan_operate);
		this.setModuleTitle(R.string.tools_vlan_hangdown_Title, false);
	    
		Intent intent = this.getIntent();
		clogCode = intent.getStringExtra("accounts");
		
		itvNumEt = (EditText)this.findViewById(R.id.tools_itv_num);
		// A missing extra becomes "", so the field starts empty instead of receiving null.
		if(clogCode == null){
			clogCode = "";
		}
		itvNumEt.setText(clogCode);
		
		macButton = (Button)this.findViewById(R.id.itv_operate_twocode_mac);
		macButton.setVisibility(View.VISIBLE);
		macButton.setOnClickListener(this);
		
		// 返回
		btn_return = (Button) this.findViewById(R.id.sys$btn_return);
		btn_return.setOnClickListener(this);
		
		queryBtn = (Button)this.findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.sys_search: 
			// The whole field text, including text built from several scans, goes to the task as
			// one USERID value.
			String itvNumEtStr = itvNumEt.getText().toString();
			if(TextUtils.isEmpty(itvNumEtStr)){
				DialogUtil.displayWarning(this, "系统提示", " 号码 不能为空！", false, null);
				break;
			}
		    try {
		    	ToolsItvOperateAsyTask task = new ToolsItvOperateAsyTask(this);
				task.execute(itvNumEtStr);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.itv_operate_twocode_mac:
			onBtnScan();
			break;
		}
	}
	
	/**
	 * 红外扫描
	 */
	private void onBtnScan() {
		try {
			String barcodeResult = null;
			// Devices reporting exactly this model string scan through ScanServiceFacade with the
			// argument 20L; all others use BarCodeAPI.
			if ("Full Android on SMDKV210".equals(Build.MODEL)) {
				barcodeResult = ScanServiceFacade.scan(20L);
			} else {
				barcodeResult = BarCodeAPI.SCAN();
			}
			if(!TextUtils.isEmpty(barcodeResult)){
				barcodeResult =barcodeResult.toLowerCase();
			    if(scanCodeStore!=null){
				    // indexOf is a substring test, so a code found anywhere in the stored text,
				    // even inside a longer earlier code, counts as already scanned; for example,
				    // after "ab12," a scan of "b1" is skipped.
				    if(scanCodeStore.toString().indexOf(barcodeResult)<0){
				    	TipHelper.playSound(this);
				    	scanCodeStore.append(barcodeResult).append(",");
				    	itvNumEt.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), ","));
				    }
			   }
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.displayWarning(this, "系统信息", "启动红外线扫描出现异常！", false, null);
		}
	}
	
	private class ToolsItvOperateAsyTask extends CommonBaseAsyTask{
		
		public ToolsItvOperateAsyTask(Activity context){
			super();
			this.activity = context;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Shows the success text without reading anything from resultResponse.
			DialogUtil.displayWarning(ToolsVlanOperateActivity.this, "系统提示", "vlan解绑成功！", false, null);
		}
		
		@Override
		protected BaseWsResponse service(String... parmas) {
	        // This sequence ID appears only in the log line; the request below sends SEQUENCEID as
	        // an empty string.
	        String sequenceID = RandomSequenceName.getGenerateSeqName();
	        Logger.info("dradatro.mop", "---iTV解绑---iTV号码："+parmas[0]+"---序列号："+sequenceID);
	        
			TemplateData templateData = new TemplateData();
	        templateData.putString("USERID", parmas[0]);
	        templateData.putString("SEQUENCEID", "");
	        
	        // Sends the template under the current session user's ID and parses the reply with
	        // ToolsIptvWsResponseParser.
	        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.userId,
	                new ToolsIptvWsResponseParser()).invoke("tools_itv_unbind");
			return response;
		}

	
    }
}
