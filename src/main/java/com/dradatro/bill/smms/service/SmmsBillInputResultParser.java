/*
 * Copies the RETURNCODE and MESSAGE texts of a web-service reply, matched in any letter case, into
 * the status and message entries of its BaseWsResponse, ignoring all other elements.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmmsBillInputResultParser extends BaseWsResponseParser<BaseWsResponse> {

    public SmmsBillInputResultParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Uses the same keys as the other parsers, so callers can read status and message the same
        // way whichever parser ran.
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        }
        //处理信息
        else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }
}
