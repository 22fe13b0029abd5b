/*
 * Parses the body of a web-service XML reply into a BaseWsResponse. When the pull parser reaches a
 * "status" element, its text is stored under "status" in commonMap, and that map is placed in the
 * response's hash map under "commonMap".
 */
package com.dradatro.business;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonWsResponseParser extends BaseWsResponseParser<BaseWsResponse> 
{
    Map<String, String> commonMap = new HashMap<String, String>();
	public CommonWsResponseParser(){
		super();
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		if ("status".equalsIgnoreCase(nodeName)) 
        {
		    commonMap.put("status", parser.nextText());
		    response.getHashMap().put("commonMap", commonMap);
        }
	}
}
