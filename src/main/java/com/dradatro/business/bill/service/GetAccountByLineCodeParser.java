/*
 * Reads the accounts text from a line-code account lookup reply and, when the service element
 * closes, publishes it in the response hash map as commonMap, a map keyed by accounts.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析按线路编码查询账号接口
 * 
 */
public class GetAccountByLineCodeParser extends BaseWsResponseParser<BaseWsResponse> {
	String accounts = null;
	Map<String,Object> getAccountByLineCodeMap = new HashMap<String,Object>();
	public GetAccountByLineCodeParser() {
		response = new BaseWsResponse();
	}

	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if("accounts".equalsIgnoreCase(nodeName)){
			// nextText consumes the element's text, and the value is kept in a field so the
			// end-tag handler can store it again.
			accounts = parser.nextText();
			getAccountByLineCodeMap.put("accounts", accounts);
		}
	}

	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("accounts".equalsIgnoreCase(nodeName)) {
			// A reply without an accounts element leaves the key absent.
			getAccountByLineCodeMap.put("accounts", accounts);
		}
		// commonMap is put even when no accounts element arrived, so callers get an empty map
		// rather than none.
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("commonMap", getAccountByLineCodeMap);
		}
	}
}
