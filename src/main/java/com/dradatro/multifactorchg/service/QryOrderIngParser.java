/*
 * Reads only the result code and message of the in-transit order reply into the response map, as
 * "status" and "message", for MultifactorchgRollBackHandleAsyncTask to branch on. Every other
 * element is ignored, so no list is produced.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QryOrderIngParser extends BaseWsResponseParser<BaseWsResponse> {
	public QryOrderIngParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		}
	}
}
