/*
 * Parses the isMopVisitBill reply into a map stored on the response under VisitMopMap. The map
 * holds the status, count, begin and end text, plus one VisitMopVO under data_info. The map and
 * the record are instance fields filled across calls, so each reply needs its own parser.
 */
package com.dradatro.business.bill.visit.service;

import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VisitMopParser extends BaseWsResponseParser<BaseWsResponse> {

    public VisitMopParser() {

        response = new BaseWsResponse();
    }

    Map<String, Object> VisitMopMap = new HashMap<String, Object>();
    VisitMopVO visitMopVO = null;

    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(tagName)) {
            VisitMopMap.put("status", parser.nextText());

        } else if ("count".equalsIgnoreCase(tagName)) {
            VisitMopMap.put("count", parser.nextText());

        } else if ("begin".equalsIgnoreCase(tagName)) {
            VisitMopMap.put("begin", parser.nextText());

        } else if ("end".equalsIgnoreCase(tagName)) {
            VisitMopMap.put("end", parser.nextText());

        } else if ("isMOpVisit".equalsIgnoreCase(tagName)) {
            // The isMOpVisit tag both creates the record and takes its text, so it must come
            // before projectNo, userPhone, billSn and recordId. A second isMOpVisit starts a new
            // record, and the first is never stored.
            visitMopVO = new VisitMopVO();
            visitMopVO.setIsMopVisit(parser.nextText());
            
        } else if ("projectNo".equalsIgnoreCase(tagName)) {
            visitMopVO.setProjectNo(parser.nextText());

        } else if ("userPhone".equalsIgnoreCase(tagName)) {
            visitMopVO.setUserPhone(parser.nextText());

        } else if ("billSn".equalsIgnoreCase(tagName)) {
            visitMopVO.setBillSn(parser.nextText());

        } else if ("recordId".equalsIgnoreCase(tagName)) {
            // The recordId text goes into the setter spelled setReordId.
            visitMopVO.setReordId(parser.nextText());

        }

    }

    public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Only the record that is current at the data_info end tag is stored.
        if ("data_info".equalsIgnoreCase(tagName)) {
            VisitMopMap.put("data_info", visitMopVO);

        }

        if ("service".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("VisitMopMap", VisitMopMap);

        }
    }
}
