/*
 * Turns the body of an XML web-service reply into a BaseWsResponse whose map holds a status, a
 * message and a list of BwBillMonitorInfoVO rows. parseBodyStart sees one start tag per call.
 * RESULT opens the list, each REPORTITEM appends a row, and the tags after it fill that row. The
 * list and the current row are therefore kept in fields between calls.
 */
package com.dradatro.performance.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.performance.vo.BwBillMonitorInfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BwBillMonitorParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * The same list object is put into the response map, so rows added later still show up there.
     */
    private List<BwBillMonitorInfoVO> bwBillMonitorInfoVOList;
    /**
     * Row that field tags write into; it stays set until the next REPORTITEM replaces it.
     */
    private BwBillMonitorInfoVO bwBillMonitorInfoVO;

    /**
     * The response is created once here, and every call to parseBodyStart writes into its map.
     */
    public BwBillMonitorParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Names are compared ignoring case, and a tag matching none of the branches is skipped
        // without reading its text.
        if ("RETURNCODE".equalsIgnoreCase(localName)) {
            // nextText reads the element's text and moves the parser to its end tag, and values
            // are kept as raw strings.
            response.getHashMap().put("status", parser.nextText());
        }
        else if ("MESSAGE".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", parser.nextText());
        }
        else if ("RESULT".equalsIgnoreCase(localName)) {
            // A second RESULT tag would start a fresh list and replace the map entry, leaving
            // earlier rows out of the response.
            bwBillMonitorInfoVOList = new ArrayList<BwBillMonitorInfoVO>();
            response.getHashMap().put("bwBillMonitorInfoVOList", bwBillMonitorInfoVOList);
        }
        else if ("REPORTITEM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO = new BwBillMonitorInfoVO();
            // The row is added before its fields are set; this works because the list holds the
            // same object the field branches fill.
            bwBillMonitorInfoVOList.add(bwBillMonitorInfoVO);
        }
        //******************************各个节点匹配赋值
        else if ("OBJECTNAME".equalsIgnoreCase(localName)) {// 专业名称
            // A field tag before any REPORTITEM finds bwBillMonitorInfoVO null and throws
            // NullPointerException, and a repeated tag within one item overwrites the earlier
            // value.
            bwBillMonitorInfoVO.setObjectName(parser.nextText());
        }
        else if ("TREECODE".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setTreeCode(parser.nextText());
        }
        else if ("TOTALNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setTotalNum(parser.nextText());
        }
        else if ("YJNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setYjNum(parser.nextText());
        }
        else if ("CSNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setCsNum(parser.nextText());
        }
        else if ("GQNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setGqNum(parser.nextText());
        }
        else if ("CZNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setCzNum(parser.nextText());
        }
        else if ("HOURNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setHourNum(parser.nextText());
        }
        else if ("ONEDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setOneDayNum(parser.nextText());
        }
        else if ("TWODAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setTwoDayNum(parser.nextText());
        }
        else if ("THREEDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setThreeDayNum(parser.nextText());
        }
        else if ("FOUREDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setFoureDayNum(parser.nextText());
        }
        else if ("FIVEDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setFiveDayNum(parser.nextText());
        }
        else if ("SIXDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setSixDayNum(parser.nextText());
        }
        else if ("SEVENDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setSevenDayNum(parser.nextText());
        }
        else if ("THITFIVDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setThitfivDayNum(parser.nextText());
        }
        else if ("THREETYDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setThreetyDayNum(parser.nextText());
        }
        else if ("SIXTYDAYNUM".equalsIgnoreCase(localName)) {
            bwBillMonitorInfoVO.setSixtyDayNum(parser.nextText());
        }
    }
}
