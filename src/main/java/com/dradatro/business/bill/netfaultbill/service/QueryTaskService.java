/*
 * Sends a filtered deal-task query to monBillDealService.queryDealTask, taking up to eight
 * positional arguments that are matched to fixed parameter names. QueryAcceptTaskParser reads the
 * reply, and getMap returns what it published.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryTaskService {

	BaseWsResponse queryTaskResponse = null;
	/**
	 * 1:loginName 用户名
	 * 2:begin 从第几条记录开始
	 * 3:length 条数
	 * 4:billSn 工单流水号
	 * 5:billTitle 工单主题
	 * 6:taskStatus 工单状态
	 * 7:alarmStatus 告警状态
	 * 8:orderCode
	 * @param arg
	 */
	public BaseWsResponse queryTask(String... arg) {

		TemplateData templateData = new TemplateData();
		// Positional names for the arguments. Calling queryTask("u","0","20") sends only
		// loginName, begin and length, while more than eight arguments overrun this array and
		// throw.
		String temp[] = {"loginName","begin","length","billSn","billTitle","taskStatus","alarmStatus","orderCode"};
		for(int i = 0; i < arg.length; i++){
			templateData.putString(temp[i], arg[i]);
		}
		// arg[0] is also used as the caller's login, so at least one argument is required.
		queryTaskResponse = new WsCaller<BaseWsResponse>(templateData, arg[0], new QueryAcceptTaskParser()).invoke("monBillDealService.queryDealTask");
		return queryTaskResponse;
	}

	public HashMap<String, Object> getMap() {
		HashMap<String, Object> queryTaskMap = (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
		return queryTaskMap;
	}

}
