/*
 * Queries repeat-bill history through interfaceBO.saRepeatBillInfoList. It forwards every entry of
 * the given map as a request parameter and signs the call with the current session user's login.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

public class CusfaultHBillService {

	BaseWsResponse response = null;

	public BaseWsResponse queryHis(Map<String, String> paramsMap) {
		TemplateData templateData = new TemplateData();
		// Keys are sent exactly as given, with no renaming or filtering.
		for (String key : paramsMap.keySet()) {
			templateData.putString(key, paramsMap.get(key));
		}
		response = new WsCaller<BaseWsResponse>(templateData
			, Session.currUserVO.loginName
			, new CusfaultHisListParser("utf-8"))
			.invoke("interfaceBO.saRepeatBillInfoList");
		return response;
	}

	
}
