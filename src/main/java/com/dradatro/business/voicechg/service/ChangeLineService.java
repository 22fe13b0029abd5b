/*
 * Sends a changeLine request under the current session user's login name and keeps the parsed
 * reply so its map can be read afterwards.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class ChangeLineService
{
	/**
	 * Holds only the latest reply, and each changeLine call replaces it.
	 */
	BaseWsResponse changeLineResponse = null;

	public BaseWsResponse changeLine(String accNbr, String portOrLineNum, String changeType,
			String areaCode,String isComplete,String reasonType,String staffCode)
	{
		// Each argument goes in under a key of the same name. A fresh ChangeLineParser per call
		// keeps parsed state from carrying over between calls.
		TemplateData templateData = new TemplateData();
		templateData.putString("accNbr", accNbr);
		templateData.putString("portOrLineNum", portOrLineNum);
		templateData.putString("changeType", changeType);
		templateData.putString("areaCode", areaCode);
		templateData.putString("isComplete", isComplete);
		templateData.putString("reasonType", reasonType);
		templateData.putString("staffCode", staffCode);
		changeLineResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new ChangeLineParser()).invoke("predealInterfaceBO.resourceMan.changeLine");
		return changeLineResponse;
	}

	public HashMap<String, Object> getMap()
	{
		// Throws NullPointerException if called before changeLine has stored a reply.
		return changeLineResponse.getHashMap();
	}
}
