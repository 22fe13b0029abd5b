/*
 * Parses a location request reply, keeping only the RETURNCODE and MESSAGE texts, under status and
 * message in BaseWsResponse's map.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述:定位请求响应解析器
 */
public class CommonReLocationParser extends BaseWsResponseParser<BaseWsResponse> {

    public CommonReLocationParser() {
        response = new BaseWsResponse();
    }

    /**
     * Other tags are ignored; names compare without regard to case, and each handled element must
     * hold only text because nextText reads it.
     */
    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());

        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        }
    }


}
