/*
 * Parses the body of the "del_online_user" response into a BaseWsResponse map, all as raw text:
 * ResponseStatus becomes "status", FaultInfo becomes "message" and ReturnCode becomes
 * "returnCode". Tag names match case-insensitively, and other tags are ignored.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DelOnlineUinfoDialogParser extends BaseWsResponseParser<BaseWsResponse> {

    public DelOnlineUinfoDialogParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * body中各节点处理
     * 
     * @param name 标签名称
     * @param parser 解析器
     * @throws org.xmlpull.v1.XmlPullParserException
     * @throws java.io.IOException
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextText reads the element's text and moves the parser to its end tag, so each handled
        // element is consumed whole.
        if ("ResponseStatus".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ReturnCode".equalsIgnoreCase(name)) {
            response.getHashMap().put("returnCode", parser.nextText());
        }

    }

}
