/*
 * Sends a filtered list query to agPlanTaskInfoList, parses the reply with
 * QueryAgElasticPlanBillParser, and keeps the response for getMap.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryAgElasticPlanBillService {
	BaseWsResponse  queryAgPlanBillResponse = null;

	/**
	 * Every argument goes into the request as a string. loginName is also passed to WsCaller, and
	 * scope is sent under both scope and billSn.
	 */
	public BaseWsResponse queryAgPlanBill(String loginName,String scope,String begin,String length,String workType,String workSubType,
			String planClass,String taskSn){
		TemplateData tempData = new TemplateData();
		tempData.putString("loginName", loginName);
		tempData.putString("begin", begin);
		tempData.putString("length",length);
		tempData.putString("scope",scope);
		tempData.putString("billSn", scope);
		tempData.putString("work_type", workType);
		tempData.putString("work_subtype", workSubType);
		tempData.putString("plan_class", planClass);
		tempData.putString("taskSn", taskSn);
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData,loginName,new QueryAgElasticPlanBillParser());
		queryAgPlanBillResponse = caller.invoke("agElasticPlanInterfaceBO.agPlanTaskInfoList");
		return queryAgPlanBillResponse; 
	}
	
	/**
	 * Must follow queryAgPlanBill, since the response field starts null; returns the map the
	 * parser stored under queryAgPlanBillMap.
	 */
	public HashMap<String,Object> getMap(){
		return (HashMap<String, Object>) queryAgPlanBillResponse.getHashMap().get("queryAgPlanBillMap");
	}
}
