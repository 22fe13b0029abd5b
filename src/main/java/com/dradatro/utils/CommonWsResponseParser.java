/*
 * Parses a web-service reply by reading only a status element's text into a new map and storing
 * that map under "commonMap" in the response; every other node is ignored.
 */
package com.dradatro.utils;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonWsResponseParser extends
		BaseWsResponseParser<BaseWsResponse> {

	public CommonWsResponseParser() {
		response = new BaseWsResponse();
	}


	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// A fresh map per status node means a later status element replaces the earlier map rather
		// than adding to it.
		Map<String, String> commonMap = new HashMap<String, String>();
		
		if ("status".equalsIgnoreCase(nodeName)) {
			commonMap.put("status", parser.nextText());
			response.getHashMap().put("commonMap", commonMap); // 放入map对象
		}
	}
	
}
