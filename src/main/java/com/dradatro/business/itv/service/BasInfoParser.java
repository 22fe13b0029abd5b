/*
 * Copies six known body elements of a web-service reply into the response's map, each under the
 * element's own name, matching names without regard to case.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BasInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    public BasInfoParser() {
        response = new BaseWsResponse();
    }

    /**
     * Each match reads the element's text with nextText. A repeated element overwrites the earlier
     * value, and unlisted elements are ignored. This parser never sets a "result_flag" key.
     */
    public void parseBodyStart(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("result".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("result", parser.nextText());
        } else if ("description".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("description", parser.nextText());
        } else if ("bas_ip".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("bas_ip", parser.nextText());
        } else if ("bas_name".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("bas_name", parser.nextText());
        } else if ("bas_model".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("bas_model", parser.nextText());
        } else if ("bas_city".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("bas_city", parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {

    }

}
