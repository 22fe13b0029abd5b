/*
 * Reads a short transfer-service reply into a BaseWsResponse map: recode as "status", redesc as
 * "message", and the Result element's text as "out". Other tags are skipped.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransferGetOutParser extends BaseWsResponseParser<BaseWsResponse> {


    public TransferGetOutParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Names are compared case-insensitively. nextText accepts only text content, so Result
        // must hold plain text, not child elements.
        if ("recode".equalsIgnoreCase(node)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("redesc".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("Result".equalsIgnoreCase(node)) {
            response.getHashMap().put("out", parser.nextText());
        } 
    }

}
