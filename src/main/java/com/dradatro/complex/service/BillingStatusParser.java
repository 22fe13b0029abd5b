/*
 * Reads a billing status reply into the response map: the reply status goes under ResponseStatus,
 * the fault text under message, and the Status node under status.
 */
package com.dradatro.complex.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 计费状态查询解析类
 *
 */
public class BillingStatusParser extends BaseWsResponseParser<BaseWsResponse> {
    public BillingStatusParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentNodeName, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("ResponseStatus",
                    xmlParser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("message",
                    xmlParser.nextText());
        } else if ("recordInfo".equalsIgnoreCase(currentNodeName)) {
        } else if ("Status".equalsIgnoreCase(currentNodeName)) {
            // The Status node's text goes under the lower-case key status, apart from
            // ResponseStatus; the recordInfo branch above stores nothing.
            response.getHashMap().put("status",
                    xmlParser.nextText());
        }
    }
}
