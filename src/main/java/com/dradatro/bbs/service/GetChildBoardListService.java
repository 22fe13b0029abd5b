/*
 * Fetches the child boards under one parent through BBS.GetChildBoardListService, sending parentId
 * as the only template value and parsing the reply with GetChildBoardListParser.
 */
package com.dradatro.bbs.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class GetChildBoardListService {
	BaseWsResponse returnResponse = null;

	public BaseWsResponse getChildBoardList(String parentId) {
		TemplateData templateData = new TemplateData();
		templateData.putString("parentId", parentId);
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName, new GetChildBoardListParser());
        // Saved for getMap, which reads this reply's map and fails with NullPointerException if no
        // call has been made yet.
        this.returnResponse = caller.invoke("BBS.GetChildBoardListService");
        return returnResponse;
	}
	public HashMap<String,Object> getMap(){
		return returnResponse.getHashMap();
	}
}
