/*
 * Checks whether the current number has in-transit orders before a rollback, and starts the
 * rollback task only when the check returns "0". service joins four session attributes into one
 * DataNumber value and calls DYS_queryOrderIng through QryOrderIngParser, which fills "status" and
 * "message". showView then branches on that status.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class MultifactorchgRollBackHandleAsyncTask extends CommonBaseAsyTask {

	public MultifactorchgRollBackHandleAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在查询在途单...");
	}

	@Override
	public void showView(BaseWsResponse result) {
		Object status = result.getHashMap().get("status");
		// String.valueOf turns a missing status into "null", which matches neither code and lands
		// in the failure warning.
		String is = String.valueOf(status);
		if ("0".equalsIgnoreCase(is)) {
			new rollbackAsyncTask(activity).execute();
		} else if ("1".equalsIgnoreCase(is)) {
			DialogUtil.displayWarning(activity, "系统提示", "存在在途单，无法进行回退！", false, null);
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "查询在途单失败，无法进行回退！", false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		TemplateData templateData = new TemplateData();

		// 地市编码
		String areaCode = (String) Session.getSession().getAttribute("areaCode");
		// 号码
		String productNo = (String) Session.getSession().getAttribute("productNo");
		// 改变类型
		String changeType = (String) Session.getSession().getAttribute("changeType");
		// 产品id
		String prodId = (String) Session.getSession().getAttribute("productId");

		// The order is area, number, product id, change type, so "A", "P", "X", "C" gives
		// "A,P,X,C". A null attribute is joined as the text "null".
		String ORDER = areaCode + "," + productNo + "," + prodId + "," + changeType;
		templateData.putString("DataNumber", ORDER);
		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new QryOrderIngParser()).invoke("DYS_queryOrderIng");
		return response;
	}
}
