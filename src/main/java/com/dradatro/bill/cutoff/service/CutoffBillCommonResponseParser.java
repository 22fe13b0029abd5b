/*
 * Maps a web-service reply onto the map of a BaseWsResponse: the text of the RETURNCODE, MESSAGE,
 * GjId and InstanceId elements is stored under the keys status, message, GjId and InstanceId, and
 * tag names match regardless of case.
 */
package com.dradatro.bill.cutoff.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *	割接申请单据返回公共解析器
 *
 */
public class CutoffBillCommonResponseParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Creates the response whose map parseBodyStart fills.
	 */
	public CutoffBillCommonResponseParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
			// nextText reads the element's text-only content. A repeated tag overwrites the
			// earlier value under the same key.
			response.getHashMap().put("status", parser.nextText());
		}else if("MESSAGE".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("message", parser.nextText());
		}else if("GjId".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("GjId", parser.nextText());
		}else if("InstanceId".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("InstanceId", parser.nextText());
		}
	}
}
