/*
 * Reads the port reset reply, storing RETURNCODE text as "status" and MESSAGE text as "message".
 * Tag names are matched ignoring case, and every other tag is skipped.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：端口复位返回解析类
 */
public class ToolsPortResetBillShowParserService extends BaseWsResponseParser<BaseWsResponse> {

    public ToolsPortResetBillShowParserService() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(currentTag)) {
            // Values are stored as unparsed text, including the status code.
            response.getHashMap().put("status", xpp.nextText());
        }else if ("MESSAGE".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("message", xpp.nextText());
        } 
    }

}
