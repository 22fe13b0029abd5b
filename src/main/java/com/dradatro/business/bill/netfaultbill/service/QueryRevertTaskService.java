/*
 * Requests one page of tasks to revert from monBillDealService.queryRevertTask. The reply is read
 * by QueryAcceptTaskParser, so its results sit under the "queryAcceptTaskMap" key just as they do
 * for the accept query.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryRevertTaskService {

	BaseWsResponse queryRevertTaskResponse = null;

	public BaseWsResponse queryRevertTask(String loginName, String begin, String length) {

		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", loginName);
		templateData.putString("begin", begin);
		templateData.putString("length", length);

		queryRevertTaskResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new QueryAcceptTaskParser()).invoke("monBillDealService.queryRevertTask");
		return queryRevertTaskResponse;
	}

	/**
	 * Reads "queryAcceptTaskMap" because that is the only key the shared parser writes;
	 * queryRevertTask must be called first.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> queryRevertTaskMap = (HashMap<String, Object>) queryRevertTaskResponse.getHashMap().get("queryAcceptTaskMap");
		return queryRevertTaskMap;
	}

}
