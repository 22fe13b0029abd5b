/*
 * Calls agPlanTaskItemList for one bill and task, parses the reply with
 * QueryAgElasticPlanBillItemListParser, and keeps the response so getMap can return the parsed
 * map.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryAgElasticPlanBillItemListService {
	BaseWsResponse  queryAgPlanBillResponse = null;

	public BaseWsResponse queryAgPlanBill(String loginName,String billId,String taskId){
		TemplateData tempData = new TemplateData();
		tempData.putString("billId", billId);
		tempData.putString("taskId",taskId);
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData,loginName,new QueryAgElasticPlanBillItemListParser());
		queryAgPlanBillResponse = caller.invoke("agElasticPlanInterfaceBO.agPlanTaskItemList");
		return queryAgPlanBillResponse; 
	}
	
	/**
	 * Valid only after queryAgPlanBill has run, because the response field starts null; returns
	 * the map the parser stored under this key.
	 */
	public HashMap<String,Object> getMap(){
		return (HashMap<String, Object>) queryAgPlanBillResponse.getHashMap().get("queryAgPlanBillDetailMap");
	}
}
