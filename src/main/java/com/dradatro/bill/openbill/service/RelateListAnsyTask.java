/*
 * Fetches the work orders associated with a bill and opens them in RelateBillListActivity. service
 * sends the login name, main serial and associated apply id to the open_getAsscBillList operation
 * and parses the reply with GetRelateParser. showView opens the list when the status is "0" and at
 * least one bill came back, and shows a warning otherwise.
 */
package com.dradatro.bill.openbill.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.openbill.activity.RelateBillListActivity;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class RelateListAnsyTask extends CommonBaseAsyTask {

	protected LoadingDialog proDialog = null;
	
	private OpenBillVO billVO;
	
	public RelateListAnsyTask(Activity activity,OpenBillVO billVO) {
		this.activity = activity;
		this.billVO = billVO;
	}
	
	@Override
	protected BaseWsResponse service(String... params) {
		TemplateData templateData = new TemplateData();
		
		// Session.currUserVO must already hold the logged-in user.
		templateData.putString("LoginName", Session.currUserVO.loginName);
		templateData.putString("MainSn",billVO.getMainsn());
		templateData.putString("AsscApplyId",billVO.getAsscApplyId());
		

		WsCaller<BaseWsResponse> service = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new GetRelateParser());

		BaseWsResponse response = service.invoke("open_getAsscBillList");
		return response;
	}
	
	@Override
	public void showView(BaseWsResponse result) {
		// Only the exact string "0" counts as success; a null status shows the failure dialog.
		if("0".equals(result.getHashMap().get("status"))){
			//跳转工单显示列表	
			@SuppressWarnings("unchecked")
			List<OpenBillVO> relateList = (List<OpenBillVO>) result.getHashMap().get("relateBillList");
			if(relateList!=null && relateList.size()>0){
				Bundle billBundle = new Bundle();
				// The list is cast to Serializable to fit into the Bundle, so the parsed list type
				// must implement it.
				billBundle.putSerializable("relateBillList", (Serializable) relateList);
				Intent intent = new Intent();
				intent.putExtra("billBundle", billBundle);
				// The "relate" marker tells the target activity that these are associated bills
				// rather than an order group.
				intent.putExtra("isRelate","relate");
				intent.setClass(activity, RelateBillListActivity.class);
				activity.startActivity(intent);
			}else {
				DialogUtil.displayWarning(activity, "系统提示", "未获取到关联工单！", false, null);
			}
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "获取关联工单失败！", false, null);
		}
	}
	
}
