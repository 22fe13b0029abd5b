/*
 * Collects the text of six result elements into the response's hash map, one key per element, and
 * ignores every other element name. The keys follow no single scheme: RstMsg is stored as
 * "message" and CmdID as "cmdId", but RstCode, SN and FailureReason keep their element names. Each
 * parser instance builds one BaseWsResponse in its constructor.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 桥接转路由解析  */
public class BridgeToRoutParser extends BaseWsResponseParser<BaseWsResponse> {

    public BridgeToRoutParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * Each branch calls nextText, which reads the element's text and leaves the parser on its end
     * tag, so it suits only elements that hold text alone. A repeated element overwrites the
     * earlier value under the same key.
     */
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("SuccStatus".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } else if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("RstCode", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("SN".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("SN", xpp.nextText());
        } else if ("FailureReason".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("FailureReason", xpp.nextText());
        }
    }
}
