/*
 * Reads the password-reset reply, copying ResponseStatus into the hash map as "status" and
 * FaultInfo as "message", the two keys ItvPwdAsyTask checks. Every other element is ignored.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ItvPwdchgParser extends BaseWsResponseParser<BaseWsResponse> {

    public ItvPwdchgParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }
}
