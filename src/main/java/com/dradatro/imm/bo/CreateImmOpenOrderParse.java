/*
 * Reads the body of an XML web-service reply and copies the text of the ReturnCode, Message,
 * AccNbr and PassWord elements into the response's hash map under those exact keys. Tag names
 * match case-insensitively, and other body elements are ignored.
 */
package com.dradatro.imm.bo;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 开通立即返单请求 解析返回的xml
 */
public class CreateImmOpenOrderParse extends BaseWsResponseParser<BaseWsResponse> {

    public CreateImmOpenOrderParse() {
        super();
        // The response is created here so parseBodyStart always has a map to write into.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ReturnCode".equalsIgnoreCase(name)) {
            // nextText consumes the element's text, so the parser moves past the element's end
            // tag.
            response.getHashMap().put("ReturnCode", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("Message", parser.nextText());
        } else if ("AccNbr".equalsIgnoreCase(name)) {
            response.getHashMap().put("AccNbr", parser.nextText());
        } else if ("PassWord".equalsIgnoreCase(name)) {
            response.getHashMap().put("PassWord", parser.nextText());
        }
    }
}
