/*
 * Turns the body of a web-service reply into hash-map entries of a BaseWsResponse, copying the
 * text of the result, description and transactionID elements under fixed keys as their start tags
 * are handled.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 删除IPTV在线用户返回结果解析
 */

public class DelIptvOnlineTokenParse extends BaseWsResponseParser<BaseWsResponse> {

    public DelIptvOnlineTokenParse() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String startNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {

        // Names match ignoring case, and result is stored under the key status; nextText() reads
        // an element's text and moves past its end tag, so only elements holding plain text can be
        // matched.
        if ("result".equalsIgnoreCase(startNode)) {
            response.getHashMap().put("status", pullParser.nextText());
        } else if ("description".equalsIgnoreCase(startNode)) {
            response.getHashMap().put("description", pullParser.nextText());
        } else if ("transactionID".equalsIgnoreCase(startNode)) {
            response.getHashMap().put("transactionID", pullParser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String endNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {

    }

}
