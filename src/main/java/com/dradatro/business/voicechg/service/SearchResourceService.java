/*
 * Looks up the resource record for a number through the getResource operation. It sends the given
 * search fields as the session user and parses the reply with SearchResourceParser.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class SearchResourceService {
	/**
	 * Keeps the latest lookup's reply for getMap, and each SearchResource call overwrites it.
	 */
	BaseWsResponse acceptResourceResponse = null;
	 //getResource
	public BaseWsResponse SearchResource(String accNbr, String accNbrType, String isComplete, String areaCode,
			String staffCode) {
		TemplateData templateData = new TemplateData();
		templateData.putString("accNbr", accNbr);
		templateData.putString("accNbrType", accNbrType);
		templateData.putString("isComplete", isComplete);
		templateData.putString("areaCode", areaCode);
		templateData.putString("staffCode", staffCode);
		acceptResourceResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new SearchResourceParser()).invoke("predealInterfaceBO.resourceMan.getResource");
		return acceptResourceResponse;
	}

	public HashMap<String, Object> getMap() {
		// Throws NullPointerException unless SearchResource ran first. After a complete reply, the
		// map holds checkPasswordResponse and resourceInfo entries.
		return acceptResourceResponse.getHashMap();
	}
}
