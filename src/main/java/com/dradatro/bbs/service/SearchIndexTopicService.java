/*
 * Runs the BBS.SearchIndexTopicService web service with a numeric mode sent as text, parsing the
 * reply with SearchIndexTopicParser and saving it for getMap.
 */
package com.dradatro.bbs.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class SearchIndexTopicService {
	BaseWsResponse returnResponse = null;

	public BaseWsResponse getTopicListByBoardId(int mode) {
		TemplateData templateData = new TemplateData();
		// Sent as decimal text, e.g. mode 1 becomes "1".
		templateData.putString("mode",mode+"");
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName, new SearchIndexTopicParser());
        this.returnResponse = caller.invoke("BBS.SearchIndexTopicService");
        return returnResponse;
	}
	public HashMap<String,Object> getMap(){
		// Returns the map value under "string" through an unchecked cast: null if absent, a
		// ClassCastException for another type, and a NullPointerException before any request.
		return (HashMap<String, Object>) returnResponse.getHashMap().get("string");
	}
}
