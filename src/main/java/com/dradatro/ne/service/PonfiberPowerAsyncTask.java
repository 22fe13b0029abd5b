/*
 * Runs the "ipnet_getPonFiberPower" web-service call for the current user with a
 * GetPonFiberPowerParser. It then opens PonFiberPowerActivity with the returned PonFiberPowerVO or
 * shows a warning. showView expects the response map to hold "status", "message" and the VO under
 * the "ponFiberPowerVO" key.
 */
package com.dradatro.ne.service;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.activity.PonFiberPowerActivity;
import com.dradatro.ne.vo.PonFiberPowerVO;

public class PonfiberPowerAsyncTask extends CommonBaseAsyTask {

	private TemplateData templateData;
	
	private PonFiberPowerVO ponFiberPowerVO;//EPON光功率测试信息

	/**
	 * The activity is kept so that showView can show dialogs, look up strings and start the result
	 * screen.
	 */
	public PonfiberPowerAsyncTask(Activity activity, TemplateData templateData) {
		super();
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在测试...");
	}
	
	@Override
	public void showView(BaseWsResponse resultResponse) {
		// A non-empty fault code wins over any status and shows only the generic failure string.
		if(resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())){
			int id = R.string.tip_cust_detail_fail_message;
			DialogUtil.displayWarning(activity,"系统信息",activity.getResources().getString(id), false,null);
		}else{
			// Status "0" means success, but the screen opens only when the VO is also present;
			// otherwise the no-data warning is shown with the message appended.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				ponFiberPowerVO = (PonFiberPowerVO) resultResponse.getHashMap().get("ponFiberPowerVO");
				if(ponFiberPowerVO != null){
					Intent intent = new Intent(activity,PonFiberPowerActivity.class);
					intent.putExtra("ponFiberPowerVO", ponFiberPowerVO);
					activity.startActivity(intent);
				}else{
					DialogUtil.displayWarning(activity,"系统提示","当前没有EPON光功率测试信息！" + resultResponse.getHashMap().get("message"), false,null);
				}
			}else{
				DialogUtil.displayWarning(activity,"系统提示","测试失败！" + resultResponse.getHashMap().get("message"), false,null);
			}
		}
	
	}

	@Override
	protected BaseWsResponse service(String... params) {
		// params are ignored; the request is built from templateData and the login name of
		// Session.currUserVO, which must be set.
		BaseWsResponse ret = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new GetPonFiberPowerParser()).invoke("ipnet_getPonFiberPower");
		return ret;
	}

}
