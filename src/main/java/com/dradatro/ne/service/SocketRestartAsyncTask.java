/*
 * Calls the "ipnet_socketRestart" service for the current user and reports whether the port reset
 * worked. SocketRestartParser puts the RETFLAG value under "status", and showView treats only "S"
 * as success. A fault code shows the generic failure text instead.
 */
package com.dradatro.ne.service;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class SocketRestartAsyncTask extends CommonBaseAsyTask{

	private TemplateData templateData;

	
	public SocketRestartAsyncTask(Activity activity, TemplateData templateData) {
		super();
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在ADSL端口复位...");
	}
	
	@Override
	public void showView(BaseWsResponse resultResponse) {
		if(resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())){
			int id = R.string.tip_cust_detail_fail_message;
			DialogUtil.displayWarning(activity,"系统信息",activity.getResources().getString(id), false,null);
		}else{
			// Unlike the other tasks here, success is the flag "S", not "0"; any other value,
			// including a missing flag, counts as failure.
			if("S".equals(resultResponse.getHashMap().get("status"))){
				DialogUtil.displayWarning(activity,"系统提示","ADSL端口复位成功！", false,null);
			}else{
				// The parser stores no message, so the message may be absent; a null message is
				// replaced with "" rather than appended as text.
				DialogUtil.displayWarning(activity,"系统提示","ADSL端口复位失败！" + (resultResponse.getHashMap().get("message") != null ? resultResponse.getHashMap().get("message") : ""), false,null);
			}
		}
	
	}

	@Override
	protected BaseWsResponse service(String... params) {
		BaseWsResponse ret = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new SocketRestartParser()).invoke("ipnet_socketRestart");
		return ret;
	}

}
