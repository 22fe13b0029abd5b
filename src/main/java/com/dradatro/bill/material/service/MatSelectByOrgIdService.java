/*
 * Sends material queries for the session's user and keeps the parsed reply so it can be read
 * later. Each query method fills a TemplateData, makes a WsCaller with a new
 * MatSelectByOrgIdParser and stores the result in a field. getMap reads the map that the parser
 * stored, so one of the query methods has to run first.
 */
package com.dradatro.bill.material.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 描述:选择仓库服务
 * 
 * 
 */
public class MatSelectByOrgIdService {

	/**
	 * Holds the last response only; each query call replaces it, and getMap reads whichever call
	 * ran last.
	 */
	BaseWsResponse selectMatByOrgIdResponse = null;
	/**
	 * Used only by checkNoslhMatByOrgId, and stays null when the no-argument constructor is used.
	 */
	String userFlag;
	
	public MatSelectByOrgIdService(){}
	
	public MatSelectByOrgIdService(String userFlag){
		this.userFlag = userFlag;
	}
	
	/**
	 * 描述:根据选择仓库获取对应的设备 返回值 selectMatByOrgIdMap
	 * 
	 * 
	 */
	public BaseWsResponse selectMatByOrgId(String termSerial, String businessId, String specialId, String mainSn, String termSerialFlag, String materialWay) {

		TemplateData templateData = new TemplateData();
		// 用户id
		templateData.putString("userId", Session.currUserVO.userId);
		// These request keys are always sent as empty strings, whatever the arguments are.
		templateData.putString("repairOper", "");
		templateData.putString("repairPost", "");
		templateData.putString("repairUnit", "");
		templateData.putString("termSerials", termSerial);
		templateData.putString("businessId", "");
		templateData.putString("specialId", "");
		templateData.putString("mainSn", mainSn);  
		templateData.putString("termSerialFlag", termSerialFlag);
		templateData.putString("materialWay", materialWay); 

		// A new parser is made for each call, so its list and map never carry entries from an
		// earlier call.
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				templateData, Session.currUserVO.loginName,
				new MatSelectByOrgIdParser());
		
		selectMatByOrgIdResponse = caller.invoke("common_query_material");
		return selectMatByOrgIdResponse;
	}

	public HashMap<String, Object> getMap() {
		// Returns the map under selectMatByOrgIdMap, which the parser puts in when SERVICE closes.
		// The cast is unchecked, and a query made before any call leaves the field null.
		return (HashMap<String, Object>) selectMatByOrgIdResponse.getHashMap()
				.get("selectMatByOrgIdMap");
	}

	public BaseWsResponse checkNoslhMatByOrgId() {
		TemplateData templateData = new TemplateData();
		// 用户id
		templateData.putString("userId", Session.currUserVO.userId);
		templateData.putString("userFlag", userFlag); 

		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				templateData, Session.currUserVO.loginName,
				new MatSelectByOrgIdParser());
		
		selectMatByOrgIdResponse = caller.invoke("matInfBO.selectMatByOrgId");
		return selectMatByOrgIdResponse;
	}
	
	
	
}
