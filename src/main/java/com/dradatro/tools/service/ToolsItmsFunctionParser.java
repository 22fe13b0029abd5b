/*
 * Turns a web-service reply into a BaseWsResponse that holds only a status and a message. Tag
 * names are matched ignoring case, and every other tag is skipped.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：ITMS功能测试返回解析类
 */
public class ToolsItmsFunctionParser extends BaseWsResponseParser<BaseWsResponse> {

    public ToolsItmsFunctionParser() {
        response = new BaseWsResponse();
    }

    // 节点开始调用
    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(currentTag)) {
            // nextText reads the element's text and moves the parser onto its end tag.
            response.getHashMap().put("status", xpp.nextText());
        }else if ("MESSAGE".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("message", xpp.nextText());
        } 
    }

}
