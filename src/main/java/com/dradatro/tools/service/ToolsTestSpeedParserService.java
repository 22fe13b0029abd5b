/*
 * Parses a speed-test reply: its RETURNCODE text goes into the response map under "status" and its
 * MESSAGE text under "returnMessage". Unlike the bill parser, it builds no VO.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToolsTestSpeedParserService extends BaseWsResponseParser<BaseWsResponse> {

    public ToolsTestSpeedParserService() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String qName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if ("RETURNCODE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(qName)) {
            // The key here is "returnMessage", not "message", so readers of this response must
            // look it up under that name.
            response.getHashMap().put("returnMessage", xpp.nextText());
        }
    }

    /**
     * Only forwards to the base class implementation.
     */
    @Override
    protected void parseNodeInStart(String qName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        super.parseNodeInStart(qName, xpp);
    }

}
