/*
 * Collects the "status", "bill_sn" and "bill_id" text from the reply body into commonMap, matching
 * tag names case-insensitively. A repeated tag overwrites the earlier value. The map reaches the
 * response, under "commonMap", only when the closing "data_info" tag is parsed. commonMap is
 * created once per parser, so reusing a parser keeps values from an earlier reply.
 */
package com.dradatro.business.exetend.vo;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExetendParser extends BaseWsResponseParser<BaseWsResponse> {

	Map<String, String> commonMap = new HashMap<String, String>();

	public ExetendParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("status".equalsIgnoreCase(tagName)) {
			commonMap.put("status", parser.nextText());
		} else if ("bill_sn".equalsIgnoreCase(tagName)) {
			commonMap.put("bill_sn", parser.nextText());
		} else if ("bill_id".equalsIgnoreCase(tagName)) {
			commonMap.put("bill_id", parser.nextText());
		}

	}

	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if ("data_info".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("commonMap", commonMap);// 返回的公共信息
		}
	}
}
