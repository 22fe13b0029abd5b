/*
 * Calls the "aaa_chgAcctPwd" service for the current user with a ChgAcctPwdParser and reports the
 * outcome in a dialog. A fault code gives the generic failure text. Otherwise status "0" gives a
 * success message and any other status gives a failure message, each with the service message
 * appended.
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

public class PwdChgAsyTask extends CommonBaseAsyTask{

	private TemplateData templateData;

	
	public PwdChgAsyTask(Activity activity, TemplateData templateData) {
		super();
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading label is set only after the base onPreExecute has run.
		proDialog.setLoadingName("系统正在复位密码...");
	}
	
	@Override
	public void showView(BaseWsResponse resultResponse) {
		if(resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())){
			int id = R.string.tip_cust_detail_fail_message;
			DialogUtil.displayWarning(activity,"系统信息",activity.getResources().getString(id), false,null);
		}else{
			if("0".equals(resultResponse.getHashMap().get("status"))){
				// The success text tells the user the new password is 123456, and the service
				// message is added after it.
				DialogUtil.displayWarning(activity,"系统提示","修改密码成功！新密码重置为123456。" + resultResponse.getHashMap().get("message"), false,null);
			}else{
				DialogUtil.displayWarning(activity,"系统提示","修改密码失败！" + resultResponse.getHashMap().get("message"), false,null);
			}
		}
	
	}

	@Override
	protected BaseWsResponse service(String... params) {
		// Request contents come from templateData and Session.currUserVO.loginName, not from
		// params.
		BaseWsResponse ret = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new ChgAcctPwdParser()).invoke("aaa_chgAcctPwd");
		return ret;
	}

}
