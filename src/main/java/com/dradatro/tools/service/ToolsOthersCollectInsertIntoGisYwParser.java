/*
 * Reads the reply to inserting a GIS operations record, keeping only retCode as "status" and
 * retMsg as "message". Tag names match ignoring case, and other tags are skipped.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述 :  采集考核-插入GIS运维返回解析类
 */
public class ToolsOthersCollectInsertIntoGisYwParser extends BaseWsResponseParser<BaseWsResponse> {

    public ToolsOthersCollectInsertIntoGisYwParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("retCode".equalsIgnoreCase(currentTag)) {
            // It stores the same "status" key as the RETURNCODE-based parsers.
            response.getHashMap().put("status", xpp.nextText());
        } else if ("retMsg".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("message", xpp.nextText());
        }
    }

}
