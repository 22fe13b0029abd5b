/*
 * Sends one plan bill item's deal result and value through
 * agElasticPlanInterfaceBO.agPlanTaskItemSave. The request is built from an
 * AgElasticPlanBillOperateArgsVO and the reply is read with CommonWsResponseParser.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillOperateArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class SaveAgElasticPlanBillService {

	/**
	 * Despite its name, this holds the save response; getMap reads it, so it is null until
	 * saveTask runs.
	 */
	BaseWsResponse  revertTaskResponse = null;

	/**
	 * Unlike the revert request, remark here carries getItemRemark, result_value carries
	 * getResultOldValue, and no netNativeId is sent.
	 */
	public BaseWsResponse saveTask(AgElasticPlanBillOperateArgsVO argsVo){
		TemplateData tempData = new TemplateData();
		tempData.putString("operateWay", argsVo.getOperateWay());
		tempData.putString("operateSrc", argsVo.getOperateSrc());
		tempData.putString("loginName", argsVo.getLoginName());
		tempData.putString("taskId", argsVo.getTaskId());
		tempData.putString("target_ID",argsVo.getTargetId());
		tempData.putString("item_ID",argsVo.getItemId());
		tempData.putString("item_name",argsVo.getItemName());
		tempData.putString("deal_result",argsVo.getDealResult());
		tempData.putString("result_value",argsVo.getResultOldValue());
		tempData.putString("remark",argsVo.getItemRemark());
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData,argsVo.getLoginName(),new CommonWsResponseParser());
		revertTaskResponse = caller.invoke("agElasticPlanInterfaceBO.agPlanTaskItemSave");
		return revertTaskResponse; 
	}
	
	/**
	 * Returns the map the shared parser stored under commonMap.
	 */
	public HashMap<String,Object> getMap(){
		return (HashMap<String, Object>) revertTaskResponse.getHashMap().get("commonMap");
	}
}
