/*
 * Turns the XML body of the visit-customer list reply into a map that the response carries under
 * the key queryVisitTaskMap. parseBodyStart stores scalar text and fills the current VistTaskVO
 * from element text. parseBodyEnd commits each finished record to the list, the list to the map,
 * and the map to the response. The three fields keep state across calls, so one parser instance
 * serves a single reply.
 */
package com.dradatro.business.bill.visit.service;

import com.dradatro.business.bill.visit.vo.VistTaskVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询 Parser
 * 
 */
public class QueryVisitTaskParser extends BaseWsResponseParser<BaseWsResponse> {

    public QueryVisitTaskParser() {
        response = new BaseWsResponse();
    }

    /**
     * Keys status, count, begin and end hold element text as strings; data_info holds billInfoList
     * itself, not a copy.
     */
    Map<String, Object> queryVisitTaskMap = new HashMap<String, Object>();
    List<VistTaskVO> billInfoList = new ArrayList<VistTaskVO>();
    /**
     * The record under construction is non-null only after a visitCustomer start tag, so the
     * record field tags must appear inside visitCustomer.
     */
    VistTaskVO vistTaskVO = null;

    /**
     * Branches are tried in order and compared ignoring case, so STATUS also matches. Each
     * nextText call reads the element's text, which XmlPullParser allows only while the parser
     * sits on that element's start tag.
     */
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(tagName)) {
            queryVisitTaskMap.put("status", parser.nextText());

        } else if ("count".equalsIgnoreCase(tagName)) {
            queryVisitTaskMap.put("count", parser.nextText());

        } else if ("begin".equalsIgnoreCase(tagName)) {
            queryVisitTaskMap.put("begin", parser.nextText());

        } else if ("end".equalsIgnoreCase(tagName)) {
            queryVisitTaskMap.put("end", parser.nextText());

        } else if ("visitCustomer".equalsIgnoreCase(tagName)) {
            // This branch only creates the record and reads no text; its child elements are
            // handled by later calls.
            vistTaskVO = new VistTaskVO();

        } else if ("recordId".equalsIgnoreCase(tagName)) {
            vistTaskVO.setRecordId(parser.nextText());

        } else if ("serviceNo".equalsIgnoreCase(tagName)) {
            vistTaskVO.setServiceNo(parser.nextText());

        } else if ("subName".equalsIgnoreCase(tagName)) {
            vistTaskVO.setSubName(parser.nextText());
            
        } else if ("address".equalsIgnoreCase(tagName)) {
            vistTaskVO.setAddress(parser.nextText());

        } else if ("linkMan".equalsIgnoreCase(tagName)) {
            vistTaskVO.setLinkMan(parser.nextText());

        } else if ("linkPhone".equalsIgnoreCase(tagName)) {
            vistTaskVO.setLinkPhone(parser.nextText());

        } else if ("billSn".equalsIgnoreCase(tagName)) {
            vistTaskVO.setBillSn(parser.nextText());

        } else if ("intime".equalsIgnoreCase(tagName)) {
            vistTaskVO.setIntime(parser.nextText());

        } else if ("projectNo".equalsIgnoreCase(tagName)) {
            vistTaskVO.setProjectNo(parser.nextText());

        } else if ("businessName".equalsIgnoreCase(tagName)) {
            vistTaskVO.setBusinessName(parser.nextText());

        }
    }

    /**
     * Example: two visitCustomer elements followed by the data_info end tag give a data_info list
     * of two records in document order.
     */
    public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("visitCustomer".equalsIgnoreCase(tagName)) {
            billInfoList.add(vistTaskVO);

        }

        if ("data_info".equalsIgnoreCase(tagName)) {
            queryVisitTaskMap.put("data_info", billInfoList);

        }

        if ("service".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("queryVisitTaskMap", queryVisitTaskMap);

        }
    }
}
