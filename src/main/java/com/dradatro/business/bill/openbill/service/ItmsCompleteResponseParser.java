/*
 * Collects the status, return_code and message texts of a reply into a string map, and publishes
 * that map under commonMap when the service element ends.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Package-private, so only classes in this package can construct it.
 */
class ItmsCompleteResponseParser extends BaseWsResponseParser<BaseWsResponse> {

	Map<String, String> commonMap = new HashMap<String, String>();

	public ItmsCompleteResponseParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("commonMap", commonMap);
		} 
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
		throws XmlPullParserException, IOException {
		// Keys are stored in the case written here, whatever case the element used. A missing
		// element leaves its key absent, so get returns null for it.
		if ("status".equalsIgnoreCase(nodeName)) {
			commonMap.put("status", parser.nextText());
		} else if ("return_code".equalsIgnoreCase(nodeName)) {
			commonMap.put("return_code", parser.nextText());
		} else if ("message".equalsIgnoreCase(nodeName)) {
			commonMap.put("message", parser.nextText());
		}
		
	}

}
