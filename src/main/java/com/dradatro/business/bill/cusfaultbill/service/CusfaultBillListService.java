/*
 * Sends up to seven positional arguments to interfaceBO.saTaskInfoList, parsed by
 * CusfaultBillListParser, and keeps the response for getMap.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class CusfaultBillListService {

	BaseWsResponse returnResponse = null;

	public BaseWsResponse getCusfaultBillList(String... arg) {
		TemplateData templateData = new TemplateData();

		// Argument i is sent under temp[i]. For example, four arguments set only loginName, scope,
		// begin and length, and an eighth argument would run past temp. arg[0] also serves as the
		// caller's login.
		String[] temp = { "loginName", "scope", "begin", "length", "dealCode", "billSn", "orderCode" };
		for (int i = 0; i < arg.length; i++) {
			templateData.putString(temp[i], arg[i]);
		}

		returnResponse = new WsCaller<BaseWsResponse>(templateData, arg[0], new CusfaultBillListParser("utf-8"))
				.invoke("interfaceBO.saTaskInfoList");
		return returnResponse;
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getMap() {
		return (HashMap<String, Object>) returnResponse.getHashMap().get("cBillListMap");
	}
}
