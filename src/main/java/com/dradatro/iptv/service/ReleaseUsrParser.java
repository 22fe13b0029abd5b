/*
 * Turns a web-service XML reply into a BaseWsResponse by storing the text of the ResponseStatus
 * and FaultInfo body tags in the response map under "status" and "message".
 */
package com.dradatro.iptv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 * @description 注销用户
 */
public class ReleaseUsrParser extends BaseWsResponseParser<BaseWsResponse> {

	public ReleaseUsrParser() {
		super();
		// Created up front because parseBodyStart writes straight into this response's map.
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagname,XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		if ("ResponseStatus".equalsIgnoreCase(tagname)) {
			response.getHashMap().put("status", xmlParser.nextText());
		} else if ("FaultInfo".equalsIgnoreCase(tagname)) {
			response.getHashMap().put("message", xmlParser.nextText());
		}
	}
}
