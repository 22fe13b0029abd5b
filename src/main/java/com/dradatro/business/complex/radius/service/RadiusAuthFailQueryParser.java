/*
 * Turns a streamed XML reply into a list of RADIUS authentication-failure records. Each "row"
 * start tag creates a fresh record, the child tags that follow fill its fields, and the "row" end
 * tag appends it to the shared list. The list is placed in the response's hash map under
 * "radiusAuthFailQueryList" only when the "service" end tag arrives.
 */
package com.dradatro.business.complex.radius.service;

import com.dradatro.business.complex.radius.vo.RadiusAuthFailQueryVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * radius认证失败日志查询 接口解析
 */
public class RadiusAuthFailQueryParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Record currently being filled; it is replaced at each "row" start and read by both
     * callbacks.
     */
    RadiusAuthFailQueryVO vo;

    /**
     * Collects every completed row for the life of this parser instance; nothing here clears it.
     */
    List<RadiusAuthFailQueryVO> radiusAuthFailQueryList = new ArrayList<RadiusAuthFailQueryVO>();

    public RadiusAuthFailQueryParser() {
        // Creates the response object whose hash map later receives the parsed list.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // Tag names are matched ignoring case. nextText() reads the element's text and leaves the
        // parser on its end tag.
        if (tagName.equalsIgnoreCase("row")) {
            vo = new RadiusAuthFailQueryVO();
        } else if (tagName.equalsIgnoreCase("username")) {
            vo.setUsername(parser.nextText());
        } else if (tagName.equalsIgnoreCase("servicetype")) {
            vo.setServicetype(parser.nextText());
        } else if (tagName.equalsIgnoreCase("authdate")) {
            vo.setAuthdate(parser.nextText());
        } else if (tagName.equalsIgnoreCase("realm")) {
            vo.setRealm(parser.nextText());
        } else if (tagName.equalsIgnoreCase("nasip")) {
            vo.setNasip(parser.nextText());
        } else if (tagName.equalsIgnoreCase("nasport")) {
            vo.setNasport(parser.nextText());
        } else if (tagName.equalsIgnoreCase("nasporttype")) {
            vo.setNasporttype(parser.nextText());
        } else if (tagName.equalsIgnoreCase("accattr")) {
            vo.setAccattr(parser.nextText());
        } else if (tagName.equalsIgnoreCase("mack")) {
            vo.setMack(parser.nextText());
        } else if (tagName.equalsIgnoreCase("errorcode")) {
            vo.setErrorcode(parser.nextText());
        } else if (tagName.equalsIgnoreCase("discription")) {
            vo.setDescription(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {

        if (tagName.equalsIgnoreCase("row")) {
            radiusAuthFailQueryList.add(vo);
        } else if (tagName.equalsIgnoreCase("service")) {
            // If no "service" end tag appears, the map never receives the list, even when rows
            // were parsed.
            getResponse().getHashMap().put("radiusAuthFailQueryList", radiusAuthFailQueryList);
        }
    }
}
