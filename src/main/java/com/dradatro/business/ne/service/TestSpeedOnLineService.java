/*
 * Sends userId, productNativeNetId, areaId and opType to predealInterfaceBO.ipossOperate through
 * WsCaller with the session user's login name. It keeps the reply as parsed by
 * TestSpeedOnLineParser.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *NMS-综合接入平台测速结果处理
 */
public class TestSpeedOnLineService {

	BaseWsResponse testSpeedResponse = null;
	
	public BaseWsResponse testSpeedOnline(String userId,String productNativeNetId,String areaId,String opType) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("productNativeNetId", productNativeNetId);
		templateData.putString("areaId", areaId);
		templateData.putString("opType", opType);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new TestSpeedOnLineParser());

        testSpeedResponse = wsCaller.invoke("predealInterfaceBO.ipossOperate");

        return testSpeedResponse;
	}
	
	/**
	 * Returns the full response map with the testSpeedOnLine object inside. Call testSpeedOnline
	 * first, since the field starts as null.
	 */
	public HashMap<String, Object> getMap(){
		
		return testSpeedResponse.getHashMap();
	}
}
