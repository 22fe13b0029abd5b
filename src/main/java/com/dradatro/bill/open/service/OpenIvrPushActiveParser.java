/*
 * Reads a reply that carries only a return code and a message and stores them under "status" and
 * "message" in the response map; any other tag is ignored.
 */
package com.dradatro.bill.open.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenIvrPushActiveParser extends BaseWsResponseParser<BaseWsResponse>{
    
    public OpenIvrPushActiveParser() {
        super();
        response = new BaseWsResponse();
    }
    
    @Override
    public void parseBodyStart(String rootTag, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        // Both values are stored exactly as nextText returns them, with no trimming or conversion.
        if ("RETURNCODE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }
}
