/*
 * Maps the ResultCode element, in any letter case, to the "status" key, so callers that test
 * status against "0" treat it like ResponseStatus from the other parsers. Other elements are
 * ignored.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonWsResponseParser extends BaseWsResponseParser<BaseWsResponse>{
    public CommonWsResponseParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            this.response.getHashMap().put("status", parser.nextText());
        }
    }
}
