/*
 * Passes a user id and password to predealInterfaceBO.megauploadPasswordModifyService via
 * WsCaller, with the session user's login name, and keeps the parsed reply for getMap.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *NMS实现注册megaupload并重置密码
 */
public class MegauploadPasswordResetService {
	
	BaseWsResponse megauploadPwdResetResponse = null;
	
	public BaseWsResponse megauploadPwdReset(String userId,String userPwd) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("userPwd", userPwd);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new MegauploadPasswordResetParser());

        megauploadPwdResetResponse = wsCaller.invoke("predealInterfaceBO.megauploadPasswordModifyService");

        return megauploadPwdResetResponse;
	}
	
	/**
	 * Returns the whole response map, where the result object sits under megauploadPasswordReset;
	 * it is valid only after megauploadPwdReset has run.
	 */
	public HashMap<String,Object> getMap() {
		
		return megauploadPwdResetResponse.getHashMap();
	}
}
