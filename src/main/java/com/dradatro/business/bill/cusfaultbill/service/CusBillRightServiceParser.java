/*
 * Parses the right-check reply. On an operateRight element it stores, under the key right, a
 * one-entry map whose elementVOs value depends on whether that element's text is empty.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusBillRightServiceParser extends BaseWsResponseParser<BaseWsResponse> {
	public CusBillRightServiceParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// A fresh map is built on every call, so each operateRight element replaces any earlier
		// right entry rather than merging into it.
		Map<String, String> menuRight = new HashMap<String, String>();

		if ("operateRight".equalsIgnoreCase(nodeName)) {
			// nextText reads the element's text and leaves the parser on its end tag. Any
			// non-empty text takes the first branch, while an empty element stores false.
			String value = parser.nextText();
			if(!"".equals(value)){
				menuRight.put("elementVOs", "ture");
				response.getHashMap().put("right", menuRight);
			}else{
				menuRight.put("elementVOs", "false");
				response.getHashMap().put("right", menuRight);
			}
		}
	}
}
