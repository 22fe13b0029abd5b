/*
 * Requests one topic's detail with a page of its replies from BBS.GetTopicInfoService, sending
 * topicId, pageNum and pageSize as text and parsing with GetTopicInfoParser; getMap then exposes
 * topicVO, responselist and total.
 */
package com.dradatro.bbs.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class GetTopicInfoService {
	BaseWsResponse returnResponse = null;

	public BaseWsResponse getChildBoardList(String topicId , int pageNum,int pageSize) {
		TemplateData templateData = new TemplateData();
		templateData.putString("topicId",topicId);
		// Numbers are sent as decimal strings, e.g. pageNum 3 becomes "3" and pageSize 20 becomes
		// "20".
		templateData.putString("pageNum", pageNum+"");
		templateData.putString("pageSize", pageSize+"");
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName, new GetTopicInfoParser());
        // Kept for getMap, which throws NullPointerException if called before this method.
        this.returnResponse = caller.invoke("BBS.GetTopicInfoService");
        return returnResponse;
	}
	public HashMap<String,Object> getMap(){
		return returnResponse.getHashMap();
	}
}
