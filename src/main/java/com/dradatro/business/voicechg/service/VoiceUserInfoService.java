/*
 * Fetches the account details for a login name from the getUserInfo operation and keeps the reply
 * for getMap.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class VoiceUserInfoService
{
	/**
	 * Holds the latest getUserInfo reply, replaced on each call.
	 */
	BaseWsResponse changeLineResponse = null;

	public BaseWsResponse getUserInfo(String loginName)
	{
		TemplateData templateData = new TemplateData();

		templateData.putString("loginName", loginName);
		// The lookup target is the loginName argument, while the call itself goes out under the
		// session user's login name.
		changeLineResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new VoiceUserInfoParser()).invoke("coInterfaceBO.getUserInfo");
		return changeLineResponse;
	}

	public HashMap<String, Object> getMap()
	{
		// Needs getUserInfo to have run first. The map then holds userName and password if the
		// reply carried them.
		return changeLineResponse.getHashMap();
	}
}
