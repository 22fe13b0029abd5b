package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 华为IPTV 用户所属ID查询解析 (tools_itv_queryGroupId): returnCode, returnMessage and groupId go
 * under status, message and groupId, as ToolsIptvWsResponseParser does for the other iTV queries.
 */
public class hwIptvQueryGroupIdParser extends BaseWsResponseParser<BaseWsResponse> {

    public hwIptvQueryGroupIdParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("returnCode".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("returnMessage".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("groupId".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("groupId", parser.nextText());
        }
    }
}
