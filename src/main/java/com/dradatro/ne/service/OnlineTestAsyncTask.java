/*
 * Runs the "ipnet_userTest" web-service call for the current user and shows the result as a
 * details screen or a warning dialog. service() passes an OnlineTestParser, which fills the
 * response map with "status", "message" and "onlineTestVO"; showView() reads those same keys, so
 * the key names in both classes must match.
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
import com.dradatro.ne.activity.OnlineTestShowActivity;
import com.dradatro.ne.vo.OnlineTestVO;

public class OnlineTestAsyncTask extends CommonBaseAsyTask{

	private TemplateData templateData;
	
	private OnlineTestVO onlineTestVO;//在线测速信息

	/**
	 * The activity given here is used later by showView for dialogs, string lookup and starting
	 * the details screen.
	 */
	public OnlineTestAsyncTask(Activity activity, TemplateData templateData) {
		super();
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在在线测速...");
	}
	
	@Override
	public void showView(BaseWsResponse resultResponse) {
		// A non-empty fault code overrides everything else: the generic failure string is shown
		// and the map is not read.
		if(resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())){
			int id = R.string.tip_cust_detail_fail_message;
			DialogUtil.displayWarning(activity,"系统信息",activity.getResources().getString(id), false,null);
		}else{
			// Only status "0" counts as success; a success without an onlineTestVO still shows the
			// no-data warning with the service message appended.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				onlineTestVO = (OnlineTestVO) resultResponse.getHashMap().get("onlineTestVO");
				if(onlineTestVO != null){
					Intent intent = new Intent(activity,OnlineTestShowActivity.class);
					intent.putExtra("onlineTestVO", onlineTestVO);
					activity.startActivity(intent);
				}else{
					DialogUtil.displayWarning(activity,"系统提示","当前没有测速信息！" + resultResponse.getHashMap().get("message"), false,null);
				}
			}else{
				DialogUtil.displayWarning(activity,"系统提示","测速失败！" + resultResponse.getHashMap().get("message"), false,null);
			}
		}
	
	}

	@Override
	protected BaseWsResponse service(String... params) {
		// params are ignored; the request comes from templateData, and Session.currUserVO must be
		// non-null because its loginName is read.
		BaseWsResponse ret = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new OnlineTestParser()).invoke("ipnet_userTest");
		return ret;
	}

}
