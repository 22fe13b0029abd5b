/*
 * Copies four values from an IPTV query reply into the response map, matched by case-insensitive
 * tag name: returnCode as "status", returnMessage as "message", Mac as "mac" and userID as
 * "userId". Other tags are ignored.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * IPTV查询解析
 */
public class ToolsIptvWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The response is created here so that parseBodyStart can write into its map from the first
     * tag.
     */
    public ToolsIptvWsResponseParser() {
        response = new BaseWsResponse();

    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("returnCode".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("returnMessage".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("Mac".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("mac", parser.nextText());
        } else if ("userID".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("userId", parser.nextText());
        }

    }
}
