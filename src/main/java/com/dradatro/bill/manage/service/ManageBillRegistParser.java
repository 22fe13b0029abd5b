/*
 * Maps a registration reply's ReturnCode, Message and BillID texts into the response map under
 * "status", "message" and "billID", and ignores every other tag.
 */
package com.dradatro.bill.manage.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManageBillRegistParser extends BaseWsResponseParser<BaseWsResponse> {

	public ManageBillRegistParser() {
		super();
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		// Matching ignores case, so RETURNCODE also matches; a repeated tag overwrites the earlier
		// value.
		if ("ReturnCode".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("status", xmlPullParser.nextText());
		} else if ("Message".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
		} else if ("BillID".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("billID", xmlPullParser.nextText());
		}
	}
}
