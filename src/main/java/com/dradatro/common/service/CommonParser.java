/*
 * Copies three body elements of a web-service reply into the response's hash map: ReturnCode goes
 * under "status", Message under "message" and ResOrderId under "resOrderId". Tag names match
 * without regard to case, and other elements are ignored here.
 */
package com.dradatro.common.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//XML解析处理
public class CommonParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * 构造函数
	 */
	public CommonParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String curNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
		// nextText reads the element's text and leaves the parser on its end tag.
		if ("ReturnCode".equalsIgnoreCase(curNode)) {
			this.response.getHashMap().put("status", pullParser.nextText());

		} else if ("Message".equalsIgnoreCase(curNode)) {
			this.response.getHashMap().put("message", pullParser.nextText());
		}else if ("ResOrderId".equalsIgnoreCase(curNode)) {
			this.response.getHashMap().put("resOrderId", pullParser.nextText());
		}
	}
}
