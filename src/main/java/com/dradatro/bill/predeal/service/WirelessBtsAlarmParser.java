/*
 * Parses a web-service reply body into the response's hash map. The text of the ReturnCode,
 * Message and Result tags, matched ignoring case, is stored under the keys status, message and
 * out. Other tags are ignored, and a repeated tag overwrites the earlier value under its key.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WirelessBtsAlarmParser extends BaseWsResponseParser<BaseWsResponse>  {
    public  WirelessBtsAlarmParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser xpp)
            throws XmlPullParserException, IOException {
        if ("ReturnCode".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", xpp.nextText());
        }else if ("Result".equalsIgnoreCase(name)) {
            response.getHashMap().put("out", xpp.nextText());
        }
    }
}
