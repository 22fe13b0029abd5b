/*
 * Reads a change-order reply into a new BaseWsResponse. The text of ResultCode goes under "status"
 * and the text of Message under "message", matched case-insensitively; all other nodes are
 * skipped.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreateChgOrderParser extends BaseWsResponseParser<BaseWsResponse> {

    public CreateChgOrderParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodename, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodename)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodename)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }

}
