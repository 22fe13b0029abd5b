/*
 * Maps the ResultCode and Message elements of a reply, matched case-insensitively, to the "status"
 * and "message" entries. The scheduling screen checks the status against "0". Other elements are
 * ignored.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmmsBillCommonParser extends BaseWsResponseParser<BaseWsResponse>  {
	
	public SmmsBillCommonParser() {
		super();
		this.response = new BaseWsResponse();
	}	
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
				throws XmlPullParserException, IOException {
		if("ResultCode".equalsIgnoreCase(nodeName)) {
			// If ResultCode is absent, "status" stays unset, and callers comparing with "0" treat
			// that as failure.
			response.getHashMap().put("status", parser.nextText());
		} else if("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		}
	}

}
