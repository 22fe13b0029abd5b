/*
 * Maps the common reply elements of a web service into the response's hash map. Any of three
 * return-code tags is stored as "status", ENCODE is stored as "status_cfg", and any of three
 * message tags is stored as "message". All other elements are ignored.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonWsResponseParser extends	BaseWsResponseParser<BaseWsResponse> {
	public CommonWsResponseParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// RETURNCODE/ResultCode/retCode,MESSAGE/RESULTMESSAGE/msg,ENCODE
		if ("RETURNCODE".equalsIgnoreCase(name) || "ResultCode".equalsIgnoreCase(name) || "retCode".equals(name)) {
			// retCode and msg are matched case-sensitively, while the other names ignore case; if
			// a matching tag appears twice, the later text overwrites the earlier value.
			response.getHashMap().put("status", parser.nextText());
		} else if ("ENCODE".equalsIgnoreCase(name)) {
			response.getHashMap().put("status_cfg", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name) || "RESULTMESSAGE".equalsIgnoreCase(name) || "msg".equals(name)) {
			response.getHashMap().put("message", parser.nextText());
		}
	}

}
