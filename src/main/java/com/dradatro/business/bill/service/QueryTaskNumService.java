/*
 * Requests the home page to-do counts for a login name, passing that name both as the loginName
 * field and as the caller identity, and keeps the parsed response for getMap.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 首页待办事宜
 * 
 */
public class QueryTaskNumService {

	BaseWsResponse queryTaskNumResponse = null;

	public BaseWsResponse queryTaskNum(String loginName) {
		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", loginName);
		queryTaskNumResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new QueryTaskNumParser())
				.invoke("billBusinessBO.queryTaskNum");
		return queryTaskNumResponse;
	}

	public HashMap<String, Object> getMap() {
		// Must follow queryTaskNum, whose stored response this reads.
		return (HashMap<String, Object>) queryTaskNumResponse.getHashMap().get("queryTaskNumMap");
	}

}
