/*
 * Requests one page of deal tasks from monBillDealService.queryDealTask, where begin is the
 * starting record and length is the page size. QueryAcceptTaskParser reads the reply and stores
 * its results under "queryAcceptTaskMap". That is the key getMap reads, so queryTask must be
 * called first.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class FaultCauseTaskService {

	BaseWsResponse faultCauseTaskResponse = null;

	public BaseWsResponse queryTask(String loginName,String begin,String length) {

		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", loginName);
		templateData.putString("begin", begin);
		templateData.putString("length", length);

		faultCauseTaskResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new QueryAcceptTaskParser()).invoke("monBillDealService.queryDealTask");
		return faultCauseTaskResponse;
	}

	/**
	 * Returns the map that QueryAcceptTaskParser publishes when the service element closes; it is
	 * null if the reply lacked that element.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> queryTaskMap = (HashMap<String, Object>) faultCauseTaskResponse.getHashMap().get("queryAcceptTaskMap");
		return queryTaskMap;
	}

}
