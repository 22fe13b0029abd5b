/*
 * Resends an ITMS factory-reset request for a line identified by LOID, PPPoE account, or both. The
 * caller passes mainSn, clogCode and bandAccounts as intent extras: the last two prefill the
 * editable fields, and mainSn is sent unchanged. The search button reads both fields again,
 * requires at least one to be filled, and starts an inner async task. That task calls
 * common_bill_itmsrepeat with operationName factoryReset and shows the outcome in a dialog.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * 
 * 功能：ITMS重发
 */
public class ToolsItmsRepeatActivity extends BaseActivity implements View.OnClickListener {

	private EditText loIdET, pppoeET;
	/**
	 * These start as intent extras and are null when an extra is absent; each search overwrites
	 * clogCode and bandAccounts with the current field contents.
	 */
	private String mainSn,clogCode,bandAccounts;
	
	@Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_itmsrepeat);
        setModuleTitle(R.string.bill_itmsrepeat,false);
        mainSn = getIntent().getStringExtra("mainSn");
		clogCode = getIntent().getStringExtra("clogCode");
		bandAccounts = getIntent().getStringExtra("bandAccounts");
        
        loIdET = (EditText) findViewById(R.id.bill_LOID$value);
        // Prefills the field from the extra; a null extra leaves the field empty.
        loIdET.setText(clogCode);
        pppoeET = (EditText) findViewById(R.id.bill_PPPOEcode$value);
        pppoeET.setText(bandAccounts);
        
        Button search = (Button)findViewById(R.id.sys_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			// Reads the fields again here, so any edits made after prefilling are the values that
			// get sent.
			clogCode = loIdET.getText().toString();
			bandAccounts = pppoeET.getText().toString();
			// Rejected only when both fields are empty; for example, LOID "" with PPPoE "abc"
			// passes, and loId is then sent as "".
			if(TextUtils.isEmpty(clogCode)&&TextUtils.isEmpty(bandAccounts)){
				DialogUtil.displayWarning(ToolsItmsRepeatActivity.this,"系统提示","LOID与PPPOE帐号必须有一个不为空！",false,null);
				return ;
			}
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				// mainSn comes straight from the intent and may be null when the caller gave none.
				templateData.putString("mainSn", mainSn);
				templateData.putString("loId", clogCode);
				templateData.putString("pppoe", bandAccounts);
				templateData.putString("serialNumber", "");
				templateData.putString("operationName", "factoryReset");
				new itmsRepeatTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
	
	
	private class itmsRepeatTask extends CommonBaseAsyTask{
    	
    	private TemplateData templateData = null;
    	
    	private itmsRepeatTask(TemplateData templateData,Activity activity){
    		this.templateData = templateData;
    		this.activity = activity;
    	}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse != null){
        		String message = (String)resultResponse.getHashMap().get("message");
        		if("0".equals(resultResponse.getHashMap().get("status"))){
        			// On success the server message is appended as is, so a null message shows as
        			// the text "null".
        			DialogUtil.displayWarning(ToolsItmsRepeatActivity.this, "系统提示", "ITMS重发成功！消息："+message, false, null);
        		}else{
        			if(TextUtils.isEmpty(message))
        				message = "ITMS重发失败！";
        			DialogUtil.displayWarning(ToolsItmsRepeatActivity.this, "系统提示", message, false, null);
        		}
        	}else{
        		DialogUtil.displayWarning(ToolsItmsRepeatActivity.this,"系统提示","接口对象返回为空！",false,null);
        	}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Same service name and parser as the GPON unbind screen; only the TemplateData
			// contents differ.
			BaseWsResponse reponse = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.userId,new ToolsItmsFunctionParser()).invoke("common_bill_itmsrepeat");
			return reponse;
		}
	}
}
