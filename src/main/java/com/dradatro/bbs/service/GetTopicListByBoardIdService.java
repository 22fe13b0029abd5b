/*
 * Asks BBS.GetTopicListByBoardIdService for one page of a board's topics, sending boardId, pageNum
 * and pageSize as text, and parses the XML with GetTopicListByBoardIdParser.
 */
package com.dradatro.bbs.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class GetTopicListByBoardIdService {
	BaseWsResponse returnResponse = null;

	public BaseWsResponse getTopicListByBoardId(String boardId , int pageNum,int pageSize) {
		TemplateData templateData = new TemplateData();
		templateData.putString("boardId",boardId);
		templateData.putString("pageNum", pageNum+"");
		// Page numbers go out as decimal strings, e.g. pageSize 15 becomes "15".
		templateData.putString("pageSize", pageSize+"");
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName, new GetTopicListByBoardIdParser());
        this.returnResponse = caller.invoke("BBS.GetTopicListByBoardIdService");
        return returnResponse;
	}
	public HashMap<String,Object> getMap(){
		// Returns whatever the reply map holds under "string", cast unchecked: null when that key
		// is absent, a ClassCastException when it holds another type, and a NullPointerException
		// when no request has been made yet.
		return (HashMap<String, Object>) returnResponse.getHashMap().get("string");
	}
}
