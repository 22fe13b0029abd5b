/*
 * Reads the reply to an order submission, storing the return code, message, main order number and
 * repeat flag in BaseWsResponse's map under status, message, mainSn and isRepeatRecept.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述: 申单返回解析器
 */
public class CommonCablefaultParser extends BaseWsResponseParser<BaseWsResponse> {

    public CommonCablefaultParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Only these four tags consume their text with nextText; FirstReceptTime, AreaCode,
        // SrcMainSN and any other tag pass without reading, so their values never reach the map.
        // Names compare without regard to case, so MAINSN and MainSN both match.
        if ("ReturnCode".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(tagName)) {
            // 首次受理时间
        } else if ("AreaCode".equalsIgnoreCase(tagName)) {
            // 区域编码
        } else if ("MainSN".equalsIgnoreCase(tagName)) {
            // 主工单号
            response.getHashMap().put("mainSn", parser.nextText());
        } else if ("IsRepeatRecept".equalsIgnoreCase(tagName)) {
            // 是否重复受理
            response.getHashMap().put("isRepeatRecept", parser.nextText());
        } else if ("SrcMainSN".equalsIgnoreCase(tagName)) {
            // 来源主工单号
        } else {
            // 其他没有关注的信息
        }
    }

}
