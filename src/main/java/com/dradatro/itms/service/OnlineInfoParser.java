/*
 * Reads an online-status reply into the response map. The result fields go under "status",
 * "message" and "cmdId", and the OnLineStatus text is kept under its own element name. The status
 * text is stored raw with no mapping of its value, and unknown elements are ignored.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 查询在线状态信息  */
public class OnlineInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    public OnlineInfoParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } else if ("OnLineStatus".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("OnLineStatus", xpp.nextText());
        }
    }
}
