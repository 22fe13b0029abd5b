/*
 * Sends an accept-task call with five string parameters to the remote
 * monBillDealService.acceptTask operation. The call goes through WsCaller, with
 * CommonWsResponseParser reading the reply. The response is kept in a field so that getMap can
 * later pull the "commonMap" entry out of it.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class AcceptTaskService {
	
	/**
	 * Holds the most recent acceptTask response and stays null until acceptTask has run.
	 */
	BaseWsResponse acceptTaskResponse = null;

	public BaseWsResponse acceptTask(String operateWay, String operateSrc, String loginName, String taskSn, String taskId) {
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", operateWay);
		templateData.putString("operateSrc", operateSrc);
		templateData.putString("loginName", loginName);
		templateData.putString("taskSn", taskSn);
		templateData.putString("taskId", taskId);

		acceptTaskResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("monBillDealService.acceptTask");
		return acceptTaskResponse;
	}
	
	/**
	 * Must be called after acceptTask; before that, the response field is null and this line
	 * throws a NullPointerException. The result is an unchecked cast of whatever is stored under
	 * "commonMap".
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> commonMap = (HashMap<String, Object>) acceptTaskResponse.getHashMap().get("commonMap");
		return commonMap;
	}

}
