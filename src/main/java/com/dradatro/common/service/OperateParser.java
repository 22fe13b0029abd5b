/*
 * Parses a web-service response body and stores two element texts in the response's hash map: the
 * text of any "status" element and the text of the element named by messageNode. End tags are
 * ignored. OperateService creates one parser per call.
 */
package com.dradatro.common.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析接口返回的 status 节点以及指定的消息节点
 */
public class OperateParser extends
		BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Must be non-null, because parseBodyStart compares it with every tag that is not "status".
	 */
	String messageNode =null;
	public OperateParser(String messageNode) {
		response = new BaseWsResponse();
		this.messageNode = messageNode;
	}

	@Override
	public void parseBodyEnd(String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if ("status".equalsIgnoreCase(tag)){
			// nextText reads the element's text content. A later element with the same name
			// overwrites the earlier value under the same key.
			getResponse().getHashMap().put("status", parser.nextText());
		} else if (messageNode.equalsIgnoreCase(tag)){
			getResponse().getHashMap().put(messageNode, parser.nextText());
		}
	}

}
