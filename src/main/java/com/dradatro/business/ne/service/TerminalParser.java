/*
 * Gathers element texts into a name-to-text map once a data_info tag has been seen, and stores
 * that map in the response under dataMap when the service element closes. Status is stored
 * separately, and other elements before data_info are dropped.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 调用itms接口，接口解析--ITMS_Devversion
 * 
 */
public class TerminalParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Stays null until data_info appears; otherwise dataMap is stored as null. A second data_info
     * replaces the map and drops the earlier entries.
     */
    private Map<String, String> map;

    public TerminalParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("dataMap", map);
        }
    }

    @Override
    public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(elementName)) {
            map = new HashMap<String, String>();
            return;
        } else if ("status".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("status", parser.nextText());
        } else {
            if (map != null) {
                // nextText throws when the element holds child tags. Such an element is skipped
                // and parsing carries on.
                try {
                    map.put(elementName, parser.nextText());
                } catch (Exception e) {
                }
            }
        }

    }
}
