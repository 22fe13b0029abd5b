/*
 * Calls interfaceBO.getAccountByLineCode for one line code under the current session's login name
 * and keeps the response. getMap then pulls from it the commonMap built by
 * GetAccountByLineCodeParser.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 按线路编码查询账号
 *
 */
public class GetAccountByLineCodeService {
	
	BaseWsResponse getAccountByLineCodeResponse = null;

	public BaseWsResponse getAccountByLineCode(String lineCode) {
		TemplateData templateData = new TemplateData();
		templateData.putString("lineCode", lineCode);
		getAccountByLineCodeResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new GetAccountByLineCodeParser()).invoke("interfaceBO.getAccountByLineCode");
		return getAccountByLineCodeResponse;
	}
	
	public HashMap<String,Object> getMap(){
		// Reads the response stored by the last getAccountByLineCode call, so that call must come
		// first; the cast holds because the parser stores a HashMap.
		return (HashMap<String,Object>) getAccountByLineCodeResponse.getHashMap().get("commonMap");
	}
}
