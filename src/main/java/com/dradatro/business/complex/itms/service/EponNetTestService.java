/*
 * Sends an EPON speed test request through the "eponNetTest" web service operation and keeps the
 * last response in a field. getMap returns that response's data map, so it gives a result only
 * after eponNetTest has run.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.ne.service.TestSpeedOnLineParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * EPON测速申请
 */
public class EponNetTestService {

	/**
	 * Holds the most recent response; it is overwritten on every call to eponNetTest.
	 */
	BaseWsResponse eponNetTestResponse = null;
	
	//测速申请
	public BaseWsResponse eponNetTest(String userId, String sn, String sVlan, String cVlan, String localNet, String areaID) {
		// 封装参数
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("productNativeNetId", localNet);
		templateData.putString("areaId", areaID);
		// opType is fixed at "11" for every request sent from this method.
		templateData.putString("opType", "11");
		templateData.putString("sn", sn);
		templateData.putString("sVlan", sVlan);
		templateData.putString("cVlan", cVlan);

		// 调用查询服务
		eponNetTestResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new TestSpeedOnLineParser()).invoke("eponNetTest");
		return eponNetTestResponse;
	}
	
	public HashMap<String, Object> getMap() {
		return eponNetTestResponse.getHashMap();
	}
}
