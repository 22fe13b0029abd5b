/*
 * Calls predealInterfaceBO.radiusActiveAccountService with a user id and bindSerType through
 * WsCaller, passing the session user's login name. It parses the reply with ReactiveAcccountParser
 * and holds it for getMap.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *NMS账号重新激活/退订
 */
public class ReactiveAcccountService {

	BaseWsResponse reactiveAccountResponse = null;
	
	public BaseWsResponse reactiveAccount(String userId,String bindSerType) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("bindSerType", bindSerType);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new ReactiveAcccountParser());

        reactiveAccountResponse = wsCaller.invoke("predealInterfaceBO.radiusActiveAccountService");

        return reactiveAccountResponse;
	}
	
	/**
	 * Gives back the full response map holding the reactiveAccount object; reactiveAccount must
	 * have been called first, or the field is null.
	 */
	public HashMap<String,Object> getMap() {
		
		return reactiveAccountResponse.getHashMap();
	}
}
