/*
 * Reads a reply whose result-code and message element names are supplied by the caller, storing
 * their text under "status" and "message". Other nodes are ignored.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonVOParse extends BaseWsResponseParser<BaseWsResponse> {
    private String codeNode;
    private String messageNode;

    /**
     * Both names must be non-null, because equalsIgnoreCase is called on them. If they are equal,
     * only "status" is set, since the code check runs first.
     */
    public CommonVOParse(String codeNode, String messageNode) {
        this.codeNode = codeNode;
        this.messageNode = messageNode;
    }

    @Override
    public void parseBodyStart(String nodename, XmlPullParser parser) throws XmlPullParserException, IOException {
        if (codeNode.equalsIgnoreCase(nodename)) {
            response.getHashMap().put("status", parser.nextText());
        } else if (messageNode.equalsIgnoreCase(nodename)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }

}
