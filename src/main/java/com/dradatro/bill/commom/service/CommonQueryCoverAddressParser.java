/*
 * Parses a coverage-address query reply into BaseWsResponse's map: status and message texts, and
 * one CoverAddressInfoVO under coverAddressInfoVO. A Param tag creates the VO, and the field tags
 * after it, Fgid through GEOID, fill it from their text.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.CoverAddressInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述:查询覆盖地址响应解析器
 */
public class CommonQueryCoverAddressParser extends  BaseWsResponseParser<BaseWsResponse> {

    /**
     * The VO built at the latest Param tag; field tags write into it, so they must follow a Param.
     */
    private CoverAddressInfoVO coverAddressInfoVO;

    public CommonQueryCoverAddressParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());

        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());

        } else if ("Param".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO = new CoverAddressInfoVO();
            // The map holds the same object the field tags fill later. A second Param replaces
            // both this field and the map entry, so with two Param elements only the second one's
            // fields are returned.
            response.getHashMap().put("coverAddressInfoVO", coverAddressInfoVO);

        } else if ("Fgid".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setFgid(parser.nextText());

        } else if ("Fgfw".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setFgfw(parser.nextText());

        } else if ("Glid".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setGlid(parser.nextText());

        } else if ("LineType".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setLineType(parser.nextText());

        } else if ("SL".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setSl(parser.nextText());

        } else if ("JXBM".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setJxbm(parser.nextText());

        } else if ("JXMC".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setJxmc(parser.nextText());

        } else if ("GEOID".equalsIgnoreCase(tagName)) {
            coverAddressInfoVO.setGeoid(parser.nextText());
        }
    }
}
