/*
 * Reads a device password reply into the response map. The result fields go under "status",
 * "message" and "cmdId", and the DevPwd text goes under "devPwd". The value is stored exactly as
 * nextText returns it, and any element not named here is skipped.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取超级化密码
 */
public class SuperPasswordParser extends BaseWsResponseParser<BaseWsResponse> {

    public SuperPasswordParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        }
        else if ("DevPwd".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("devPwd", xpp.nextText());
        }

    }
    
}
