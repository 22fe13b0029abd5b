/*
 * Calls the ITMS itmsQueryBssSheetAndOpenStatus interface with a user identifier, its type and an
 * area code, keeps the parsed reply in a field and exposes its map through getMap.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * Itms的根据用户标识来查询内网工单和开户状态信息
 */

public class QueryBssSheetAndOpenStatusService {
	
	/**
	 * Holds the reply of the last query; it is null until queryBssSheetAndOpenStatus runs, so
	 * getMap must be called after that method.
	 */
	BaseWsResponse queryBssSheetAndOpenStatusResponse = null;
	
	/**
	 * Itms的根据用户标识来查询内网工单和开户状态信息
	 * @param UserInfo 用户标识
	 * @param areaCode 地市标识
	 * @param UserInfoType 用户标识类型
	 * @return BaseWsResponse
	 */
	public BaseWsResponse queryBssSheetAndOpenStatus(String UserInfo,String areaCode,String UserInfoType){
		TemplateData templateData = new TemplateData();
		templateData.putString("UserInfoType", UserInfoType);
        templateData.putString("UserInfo", UserInfo);
        templateData.putString("areaCode", areaCode);
        WsCaller<BaseWsResponse> wsCaller= new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new QueryBssSheetAndOpenStatusParser());
        queryBssSheetAndOpenStatusResponse= wsCaller.invoke("predealInterfaceBO.itmsQueryBssSheetAndOpenStatus");  
        return queryBssSheetAndOpenStatusResponse;
	}

	/**
	 * Returns the map of the last reply, which holds keys such as RstCode, RstMsg and
	 * bssSheetList.
	 */
	public HashMap<String, Object> getMap(){
		HashMap<String, Object> map = queryBssSheetAndOpenStatusResponse.getHashMap();		
		return map;
	}
}
