/*
 * Reads a web-service reply into a BaseWsResponse: the ResultCode, Message and altMsg elements, in
 * any letter case, are copied as text into the status, message and altMsg map entries, and every
 * other element is ignored.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接口返回的结果解析
 *
 */
public class SmmsBillGetRevertParser extends BaseWsResponseParser<BaseWsResponse> {

    public SmmsBillGetRevertParser() {
        response = new BaseWsResponse();
    }

    /**
     * No state is kept between calls, so these elements may come in any order; a repeated element
     * is put again under the same key.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        //状态码
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        }
        //处理信息
        else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        }
        //提示信息
        else if ("altMsg".equalsIgnoreCase(nodeName)) {
            // altMsg has no counterpart in the other two parsers shown here.
            response.getHashMap().put("altMsg", parser.nextText());
        }
    }
}
