/*
 * Parses the reply to an online-token deletion, copying the "result", "description" and
 * "transactionID" elements into the response map under those names.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p><li>删除在线令牌 节点解析类<li></p>
 */
public class OnlineTokenDelParser extends BaseWsResponseParser<BaseWsResponse> {

    public OnlineTokenDelParser() {
        response = new BaseWsResponse();
    }

    /**
     * Names match without regard to case, and a repeated element replaces its earlier value.
     * Everything else, including element ends, is ignored.
     */
    public void parseBodyStart(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {

        if ("result".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("result", parser.nextText());
        } else if ("description".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("description", parser.nextText());
        } else if ("transactionID".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("transactionID", parser.nextText());
        }
    }

    public void parseBodyEnd(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
    }
}
