/*
 * Reads the port-reset reply, storing only the RETFLAG text as "status" for
 * SocketRestartAsyncTask.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SocketRestartParser extends BaseWsResponseParser<BaseWsResponse> {


	public SocketRestartParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Tags are matched case-insensitively, and every other tag is ignored.
		if ("RETFLAG".equalsIgnoreCase(tag)){
			response.getHashMap().put("status", parser.nextText());
		}
	}
}
