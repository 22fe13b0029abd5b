/*
 * Reads only ResultCode into "status" and Message into "message" of the response map, with both
 * names matched case-insensitively. Every other element is skipped, including RETURNCODE.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 返回值为“ResultCode”的公共解析类
 */
public class CommonWsResponseParserForResultCode extends BaseWsResponseParser<BaseWsResponse> {

    public CommonWsResponseParserForResultCode() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(name)) {
            // A repeated ResultCode tag overwrites the earlier value, so the map keeps the last
            // one.
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }
}
