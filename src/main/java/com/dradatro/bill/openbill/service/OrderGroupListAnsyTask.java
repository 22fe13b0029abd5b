/*
 * Fetches the order-group work orders that belong to a bill and opens them in
 * RelateBillListActivity. service sends the current login name, main serial, group id and group
 * count to the open_getOneBillList operation and parses the reply with GetRelateParser. showView
 * acts on the returned response: it opens the list if the status is "0" and the list is non-empty,
 * and otherwise shows a warning.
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

public class OrderGroupListAnsyTask extends CommonBaseAsyTask {

	protected LoadingDialog proDialog = null;
	
	private OpenBillVO billVO;
	
	public OrderGroupListAnsyTask(Activity activity, OpenBillVO billVO) {
		this.activity = activity;
		this.billVO = billVO;
	}
	
	@Override
	protected BaseWsResponse service(String... params) {
		TemplateData templateData = new TemplateData();
		
		// Reads the logged-in user from Session, so a user must be set before this task runs.
		templateData.putString("LoginName", Session.currUserVO.loginName);
		templateData.putString("MainSn", billVO.getMainsn());
		templateData.putString("Ordergroupid", billVO.getOrdergroupid());
		templateData.putString("OrderGroupCount", billVO.getOrderGroupCount());

		WsCaller<BaseWsResponse> service = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new GetRelateParser());

		BaseWsResponse response = service.invoke("open_getOneBillList");
		return response;
	}
	
	@Override
	public void showView(BaseWsResponse result) {
		// Status is compared as the string "0"; a missing or any other status falls to the failure
		// warning.
		if("0".equals(result.getHashMap().get("status"))){
			//跳转工单显示列表	
			@SuppressWarnings("unchecked")
			List<OpenBillVO> relateList = (List<OpenBillVO>) result.getHashMap().get("relateBillList");
			if(relateList!=null && relateList.size()>0){
				Bundle billBundle = new Bundle();
				// Bundle needs a Serializable, so the parsed list implementation must be
				// serializable or this cast throws.
				billBundle.putSerializable("relateBillList", (Serializable) relateList);
				Intent intent = new Intent();
				intent.putExtra("billBundle", billBundle);
				// The "orderGroup" marker tells the target activity which kind of related list it
				// is showing.
				intent.putExtra("isRelate","orderGroup");
				intent.setClass(activity, RelateBillListActivity.class);
				activity.startActivity(intent);
			}else {
				DialogUtil.displayWarning(activity, "系统提示", "未获取到一单清工单！", false, null);
			}
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "获取一单清工单失败！", false, null);
		}
	}
	
}
