/*
 * Parses the broadband history response into a list of AsdlHisInfVO records while the XML is
 * streamed. Each row start tag creates a fresh currVo, the field tags inside fill that object, and
 * the row end tag appends it to infList. At the end of data_info the list is stored in resultMap
 * beside the status text. At the end of service, resultMap is put into the response's HashMap
 * under "resultMap". The parser holds per-response state, so one instance serves one response.
 */
package com.dradatro.business.complex.adsl.service;

import com.dradatro.business.complex.adsl.vo.AsdlHisInfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AsdlHisInfParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds "status" and "resultList"; a response with no data_info end tag has no resultList
     * entry.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();
    private ArrayList<AsdlHisInfVO> infList = new ArrayList<AsdlHisInfVO>();
    /**
     * Non-null only between a row's start and end tags, so field tags are expected only inside a
     * row.
     */
    private AsdlHisInfVO currVo = null;

    public AsdlHisInfParser() {
        response = new BaseWsResponse();                   
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tag names match case-insensitively, and each field tag's text is read with nextText into
        // the matching setter.
        if ("status".equalsIgnoreCase(nodeName)) {
            resultMap.put("status", parser.nextText());                                        
        } else if ("row".equalsIgnoreCase(nodeName)) {
            currVo = new AsdlHisInfVO();
        } else if ("username".equalsIgnoreCase(nodeName)) {
            currVo.setUsername(parser.nextText());
        } else if ("servicetype".equalsIgnoreCase(nodeName)) {
            currVo.setServicetype(parser.nextText());
        } else if ("groupid".equalsIgnoreCase(nodeName)) {
            currVo.setGroupid(parser.nextText());
        } else if ("starttime".equalsIgnoreCase(nodeName)) {
            currVo.setStarttime(parser.nextText());
        } else if ("stoptime".equalsIgnoreCase(nodeName)) {
            currVo.setStoptime(parser.nextText());
        } else if ("timelen".equalsIgnoreCase(nodeName)) {
            currVo.setTimelen(parser.nextText());
        } else if ("outoctets".equalsIgnoreCase(nodeName)) {
            currVo.setOutoctets(parser.nextText());
        } else if ("inoctets".equalsIgnoreCase(nodeName)) {
            currVo.setInoctets(parser.nextText());
        } else if ("identifier".equalsIgnoreCase(nodeName)) {
            currVo.setIdentifier(parser.nextText());
        } else if ("nasip".equalsIgnoreCase(nodeName)) {
            currVo.setNasip(parser.nextText());
        } else if ("frameip".equalsIgnoreCase(nodeName)) {
            currVo.setFrameip(parser.nextText());
        } else if ("areano".equalsIgnoreCase(nodeName)) {
            currVo.setAreano(parser.nextText());
        } else if ("realm".equalsIgnoreCase(nodeName)) {
            currVo.setRealm(parser.nextText());
        } else if ("mack".equalsIgnoreCase(nodeName)) {
            currVo.setMack(parser.nextText());
        } else if ("downreason".equalsIgnoreCase(nodeName)) {
           currVo.setDownreason(parser.nextText());
        } else if ("areaName".equalsIgnoreCase(nodeName)) {
            currVo.setAreaName(parser.nextText());
         } else if ("downreasonName".equalsIgnoreCase(nodeName)) {
            currVo.setDownreasonName(parser.nextText());
        } else if ("bindattr".equalsIgnoreCase(nodeName)) {
           currVo.setBindattr(parser.nextText());
        }
    }


    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("row".equalsIgnoreCase(nodeName)) {          
            // Clearing currVo after adding it keeps later tags from changing a finished record.
            infList.add(currVo);
            currVo = null;
        } else if ("data_info".equalsIgnoreCase(nodeName)) {
            // The list object itself is stored, so the map sees every row added before this tag.
            resultMap.put("resultList", infList);
        } else if ("service".equalsIgnoreCase(nodeName)) {
            // Stored only at the service end tag, so resultMap reaches the response once the whole
            // body has been parsed.
            response.getHashMap().put("resultMap", resultMap);
        }
    }
}
