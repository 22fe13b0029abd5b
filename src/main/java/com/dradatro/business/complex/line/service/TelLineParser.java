/*
 * Parses the same reply generically, storing each element's text in a map keyed by its exact local
 * name instead of mapping a fixed field list.
 */
package com.dradatro.business.complex.line.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TelLineParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Null until a data_info start creates it, so every other element must follow a data_info. A
     * second data_info discards the first one's entries, and a reply without data_info puts null
     * into the response.
     */
    Map<String, String> resultMap = null;
    public TelLineParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if(localName.equals("data_info")){
            resultMap = new HashMap<String, String>();
        }
        // Every other start name, status included, is stored through nextText, so the element must
        // hold only text; a repeated name keeps the last value.
        if (!localName.equals("service") && !localName.equals("data_info")) {
            resultMap.put(localName, parser.nextText());
        }
    }


    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(localName)) {
            response.getHashMap().put("resultMap", resultMap);
        }

    }
}
