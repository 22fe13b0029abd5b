/*
 * Sends a user id and password to the predealInterfaceBO.iptvUserPwdModifyService interface
 * through WsCaller, passing the session user's login name. It keeps the parsed response so getMap
 * can return the result map afterwards.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *NMS带出IPTV密码回填
 */
public class IptvUserPwdModifyService {

	BaseWsResponse iptvUserPwdModifyResponse = null;
	
	public BaseWsResponse iptvUserPwdModify(String userId, String userPwd) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("userPwd", userPwd);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new IptvUserPwdModifyParser());

        iptvUserPwdModifyResponse = wsCaller.invoke("predealInterfaceBO.iptvUserPwdModifyService");

        return iptvUserPwdModifyResponse;
	}

	/**
	 * Call only after iptvUserPwdModify, since the stored response is null before that. The values
	 * are the String texts the parser stored, and null comes back if that key was never put.
	 */
	public HashMap<String, Object> getMap() {
		
		return (HashMap<String, Object>) iptvUserPwdModifyResponse.getHashMap().get("iptvUserPwdModifyMap");
		
	}
}
