/*
 * Collects the element codes in a selectRight reply into a map from each code to true, and
 * publishes it under code2Right in the response when the operateRight element closes.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenBillRightServiceParser2 extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Kept for the parser's lifetime, so a reused instance would carry codes over; duplicate codes
     * collapse, e.g. codes A, empty, A yield {A=true}.
     */
    private Map<String, Boolean> code2Right = new HashMap<String, Boolean>();

    public OpenBillRightServiceParser2() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {

        if ("elementCode".equalsIgnoreCase(nodeName)) {
            String code = xmlPullParser.nextText();
            if (code != null && !code.equals(""))
                code2Right.put(code, true);
        }
    }

    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("operateRight".equalsIgnoreCase(nodeName)) {
            // The same map object is stored, not a copy, so any code read after this end tag would
            // still appear in it.
            response.getHashMap().put("code2Right", code2Right);
        }
    }

}
