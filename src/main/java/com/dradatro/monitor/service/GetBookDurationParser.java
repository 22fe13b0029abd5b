/*
 * Reads a reply carrying a result code, a message and a duration, storing each element's text in
 * the response map under "status", "message" and "duration"; any other element is ignored.
 */
package com.dradatro.monitor.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBookDurationParser extends BaseWsResponseParser<BaseWsResponse> {

    public GetBookDurationParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xmlpullparser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            response.getHashMap().put("status", xmlpullparser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", xmlpullparser.nextText());
        } else if ("Duration".equalsIgnoreCase(localName)) {
            // Unlike the complaint parser's limits, this duration is stored exactly as the text
            // reads, with no minutes suffix.
            response.getHashMap().put("duration", xmlpullparser.nextText());
        }
    }

}
