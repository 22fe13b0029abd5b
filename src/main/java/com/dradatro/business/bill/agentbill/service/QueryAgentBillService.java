/*
 * Builds the paging and filter arguments for an agent bill list query, sends them as one
 * "agentInterfaceBO.queryBillList" web-service call parsed by QueryAgentBillParser, and keeps the
 * response in a field. getMap then reads the parsed result map, so queryAgentBill must run first.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryAgentBillService {
	
	/**
	 * Each queryAgentBill call replaces this, so one instance only holds the latest response.
	 */
	BaseWsResponse queryAgentBillResponse = null;
	
	/**
	 * loginName goes only to WsCaller as the caller identity and is not put into the template. The
	 * other six strings, including the paging values begin and length, are sent as given.
	 */
	public BaseWsResponse queryAgentBill(String loginName,String userId,String begin,String length,String billSn,String billStatus,String taskStatus){
		
		TemplateData templateData = new TemplateData();
		
		templateData.putString("userId", userId);
		templateData.putString("begin", begin);
		templateData.putString("length", length);
		templateData.putString("billSn", billSn);
		templateData.putString("billStatus", billStatus);//工单状态
		templateData.putString("taskStatus", taskStatus);//任务状态
		
		queryAgentBillResponse = new WsCaller<QueryAgentBillParser>(
				templateData,
				loginName,
				new QueryAgentBillParser()).invoke("agentInterfaceBO.queryBillList");
		
		return queryAgentBillResponse;
	}
	
	/**
	 * Returns the "queryAgentBillMap" entry of the latest response. Before any queryAgentBill call
	 * the field is null, and this throws NullPointerException.
	 */
	public HashMap<String, Object> getMap(){
		return (HashMap<String, Object>) queryAgentBillResponse.getHashMap().get("queryAgentBillMap");
	}
	
}
