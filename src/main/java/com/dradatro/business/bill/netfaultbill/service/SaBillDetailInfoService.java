/*
 * Sends a task-serial query to the web service and keeps the parsed reply. queryTasksn must run
 * before getMap, because getMap reads the stored response.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class SaBillDetailInfoService {

	BaseWsResponse queryTasksnResponse = null;
	/**
	 * 查询抢修单详细信息
	 * @param loginName
	 * @param taskSn
	 * @return
	 */
	public BaseWsResponse queryTasksn(String loginName, String taskSn) {
		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", loginName);
		templateData.putString("taskSn", taskSn);

		// A new parser is made for each call, because the parser collects actions and alarms in
		// its own fields.
		queryTasksnResponse = new WsCaller<>(templateData, loginName,
				new SaBillDetailInfoParser()).invoke("monBillDealService.queryTasksn");
		return queryTasksnResponse;
	}

	public HashMap<String, Object> getMap(){
		return queryTasksnResponse.getHashMap();
	}
}
