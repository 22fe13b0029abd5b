/*
 * Requests one page of tasks waiting to be accepted from monBillDealService.queryAcceptTask, with
 * paging set by begin and length. QueryAcceptTaskParser reads the reply, and getMap then returns
 * the map it stored under "queryAcceptTaskMap".
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryAcceptTaskService {

	BaseWsResponse queryAcceptTaskResponse = null;

	public BaseWsResponse queryAcceptTask(String loginName,String begin,String length) {

		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", loginName);
		templateData.putString("begin", begin);
		templateData.putString("length", length);

		queryAcceptTaskResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new QueryAcceptTaskParser()).invoke("monBillDealService.queryAcceptTask");
		return queryAcceptTaskResponse;
	}

	/**
	 * Must follow queryAcceptTask; otherwise the response field is null and this line throws a
	 * NullPointerException.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> queryAcceptTaskMap = (HashMap<String, Object>) queryAcceptTaskResponse.getHashMap().get("queryAcceptTaskMap");
		return queryAcceptTaskMap;
	}

}
