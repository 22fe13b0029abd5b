/*
 * Reads a WAN connection type reply into the response map. Unlike most parsers here, RstCode and
 * RstMsg keep their element names as keys instead of "status" and "message", while CmdID still
 * maps to "cmdId". WanType is stored under its own name, and other elements are ignored.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 查询WAN连接类型  */
public class QueryWanTypeParser extends BaseWsResponseParser<BaseWsResponse> {

    public QueryWanTypeParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } else if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("RstCode", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("RstMsg", xpp.nextText());
        } else if ("WanType".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("WanType", xpp.nextText());
        }
    }

}
