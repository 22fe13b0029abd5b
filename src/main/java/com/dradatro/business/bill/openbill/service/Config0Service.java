/*
 * Runs the "predealInterfaceBO.itvconfig" call off the UI thread as an AsyncTask and reports the
 * outcome in a warning dialog. onPreExecute shows a non-cancelable loading dialog. doInBackground
 * ignores its parameters and passes the TemplateData given to the constructor to callService,
 * which also stores the reply for getMap. onPostExecute dismisses the dialog and picks one of four
 * messages from the reply.
 */
package com.dradatro.business.bill.openbill.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.itv.service.ItvCommonParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

/**
 * 开始配置service
 * 
 * 
 */
public class Config0Service extends AsyncTask<String, Void, BaseWsResponse>{

	private LoadingDialog proDialog;
	
	Activity activity = null;
	BaseWsResponse response = null;
	TemplateData templateData = null;
	
	public Config0Service(Activity activity, TemplateData templateData){
		this.activity = activity;
		this.templateData = templateData;
	}
	
	public BaseWsResponse callService(TemplateData templateData) {
		response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("predealInterfaceBO.itvconfig");
		return response;
	}
	
	public HashMap<String,Object> getMap() {
		return response.getHashMap();
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		// A non-empty fault code takes precedence: the generic failure message is shown and
		// result_flag is never read.
		if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
			DialogUtil.displayWarning(activity, "系统信息", "接口调用失败！", false, null);
		} else {
			String result_flag = null;
			// A missing or empty result_flag leaves the local variable null, which
			// TextUtils.isEmpty treats as the timeout case.
			if(result.getHashMap().get("result_flag")!= null && !"".equals(result.getHashMap().get("result_flag"))){
				result_flag = (String) result.getHashMap().get("result_flag");
			}
			if(TextUtils.isEmpty(result_flag)){
				DialogUtil.displayWarning(activity, "系统信息", "接口平台超时未响应!", false, null);
			}else{
					// Only the exact text "1" counts as success; any other flag, such as "0",
					// shows the reply's "result" entry as the message.
					if("1".equals(result_flag)){
					DialogUtil.displayWarning(activity, "系统信息", "配置成功!", false, null);
				}else{
					DialogUtil.displayWarning(activity, "系统信息", (String) result.getHashMap().get("result"), false, null);
				}
			}
			
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (proDialog == null) {
			proDialog = new LoadingDialog(this.activity);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理,请稍后...");
		}
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		return callService(templateData);
	}

}
