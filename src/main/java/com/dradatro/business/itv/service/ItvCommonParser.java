/*
 * Reads only the "result_flag" and "result" elements of a reply into the response map, matching
 * names case-insensitively; ItvpwResetService uses it.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ItvCommonParser extends BaseWsResponseParser<BaseWsResponse> {

    public ItvCommonParser() {
        response = new BaseWsResponse();
    }

    /**
     * A later occurrence of either element replaces the earlier value; all other elements are
     * skipped, and element ends are ignored.
     */
    public void parseBodyStart(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
            if ("result_flag".equalsIgnoreCase(xmlNode)) {
                response.getHashMap().put("result_flag", parser.nextText());
            }else if ("result".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("result", parser.nextText());
        }
    }
    @Override
    public void parseBodyEnd(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {

    }

}
