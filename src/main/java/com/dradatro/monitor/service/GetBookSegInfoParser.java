/*
 * Builds a list of booking days, each with its own list of time cells, from a reply in which
 * SegList contains SegInfo elements. Each SegInfo holds a BookingDate and a CellList of Cell
 * elements. Each call handles one element name, and the fields keep the most recently opened list
 * and object so that later elements attach to them. Containers must therefore open before their
 * children.
 */
package com.dradatro.monitor.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.BookSegInfoVO;
import com.dradatro.monitor.vo.SegVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 预约信息解析
 */
public class GetBookSegInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private BookSegInfoVO bookSegInfoVO;

    private List<BookSegInfoVO> bookSegInfoVOList;

    private List<SegVO> segVOList;

    private SegVO segVO;

    public GetBookSegInfoParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xmlpullparser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            response.getHashMap().put("status", xmlpullparser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", xmlpullparser.nextText());
        } else if ("SegList".equalsIgnoreCase(localName)) {
            bookSegInfoVOList = new ArrayList<BookSegInfoVO>();
            response.getHashMap().put("bookSegInfoVOList", bookSegInfoVOList);
        } else if ("SegInfo".equalsIgnoreCase(localName)) {
            bookSegInfoVO = new BookSegInfoVO();
            // Needs an earlier SegList; otherwise bookSegInfoVOList is still null and add fails.
            // In the same way, CellList needs a SegInfo first and Cell needs a CellList.
            bookSegInfoVOList.add(bookSegInfoVO);
        } else if ("BookingDate".equalsIgnoreCase(localName)) {
            bookSegInfoVO.setBookingDate(xmlpullparser.nextText());
        } else if ("CellList".equalsIgnoreCase(localName)) {
            segVOList = new ArrayList<SegVO>();
            bookSegInfoVO.setSegVOList(segVOList);
        } else if ("Cell".equalsIgnoreCase(localName)) {
            segVO = new SegVO();
            segVOList.add(segVO);
        } else if ("Id".equalsIgnoreCase(localName)) {
            // Id, Available and Desc write to the latest Cell, so a second Cell starts a new SegVO
            // and leaves the first one unchanged.
            segVO.setId(xmlpullparser.nextText());
        } else if ("Available".equalsIgnoreCase(localName)) {
            segVO.setAvailable(xmlpullparser.nextText());
        } else if ("Desc".equalsIgnoreCase(localName)) {
            segVO.setDesc(xmlpullparser.nextText());
        }
    }

}
