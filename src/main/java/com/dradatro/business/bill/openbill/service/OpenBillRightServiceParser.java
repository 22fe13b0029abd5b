/*
 * Turns a selectRight reply into a presence flag. When a body element named elementVOs starts, it
 * puts a fresh one-entry map under right in the response; otherwise the response gets no right
 * entry.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenBillRightServiceParser extends BaseWsResponseParser<BaseWsResponse> {

    public OpenBillRightServiceParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        // A new map is built on each start tag but stored only for elementVOs, and a repeated
        // elementVOs replaces the earlier map.
        Map<String, String> menuRight = new HashMap<String, String>();

        if ("elementVOs".equalsIgnoreCase(nodeName)) {
            menuRight.put("elementVOs", "ture");
            response.getHashMap().put("right", menuRight);
        }

    }
}
