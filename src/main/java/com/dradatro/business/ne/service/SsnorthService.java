/*
 * Sends d, softXIP, lp and areaNo to predealInterfaceBO.ssnorth via WsCaller with the session
 * user's login name. It keeps the response, whose map SsnorthParser fills with flat string
 * entries.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *NMS平台下发短信至中兴ITMS SSNORTH网管
 */
public class SsnorthService {

	BaseWsResponse ssnorthResponse = null;
	
	public BaseWsResponse ssnorth(String d,String softXIP,String lp,String areaNo) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("softXIP", softXIP);
		templateData.putString("d", d);
		templateData.putString("lp", lp);
		templateData.putString("areaNo", areaNo);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new SsnorthParser());

        ssnorthResponse = wsCaller.invoke("predealInterfaceBO.ssnorth");

        return ssnorthResponse;
	}
	
	/**
	 * Must follow ssnorth. Returns the map with the keys Telnum, MN, EID, TID, MMTEPWD and
	 * content, for those present in the reply.
	 */
	public HashMap<String, Object> getMap() {

		return ssnorthResponse.getHashMap();
	}
}
