/*
 * Calls the BBS.BoardlistService web service with empty template data as the current session user,
 * and hands the XML reply to BoardListParser.
 */
package com.dradatro.bbs.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class BoardListService {
	BaseWsResponse returnResponse = null;

	public BaseWsResponse getMainBoardList() {
		TemplateData templateData = new TemplateData();
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName, new BoardListParser());
        // Kept in the field so getMap can read it later; calling getMap before this call throws
        // NullPointerException.
        this.returnResponse = caller.invoke("BBS.BoardlistService");
        return returnResponse;
	}
	public HashMap<String,Object> getMap(){
		return returnResponse.getHashMap();
	}
}
