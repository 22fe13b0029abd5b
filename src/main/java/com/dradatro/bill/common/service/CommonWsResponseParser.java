/*
 * Reads only the result code and message of a reply. The code is stored under "status" whether its
 * element is ResultCode or RETURNCODE, and the Message text goes under "message". parseBodyStart
 * ignores every other element.
 */
package com.dradatro.bill.common.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 公用WS返回
 */
public class CommonWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    public CommonWsResponseParser() {

        // The response object is created here so its map exists before the first element is
        // parsed.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName) || "RETURNCODE".equalsIgnoreCase(localName)) {
            //<RETURNCODE>
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }

}
