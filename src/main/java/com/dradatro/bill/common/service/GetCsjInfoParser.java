/*
 * Parses a reply listing Csj entries. ResultCode and Message are stored as "status" and "message",
 * and CsjList creates a list that goes into the map under "csjInfoList" straight away. Each
 * CsjInfo appends a fresh CsjInfoVO, and CsjCode and CsjName fill the most recent one.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.CsjInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCsjInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Current item. A CsjCode or CsjName element before any CsjInfo finds it null.
     */
    private CsjInfoVO csjInfoVO;
    private List<CsjInfoVO> csjInfoList;


    public GetCsjInfoParser() {

        response = new BaseWsResponse();
    }

    /**
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("CsjList".equalsIgnoreCase(localName)) {
            csjInfoList = new ArrayList<CsjInfoVO>();
            // Stored before its items exist, so items appended later are visible through the map.
            response.getHashMap().put("csjInfoList", csjInfoList);
        } else if ("CsjInfo".equalsIgnoreCase(localName)) {
            csjInfoVO = new CsjInfoVO();
            // A CsjInfo before CsjList fails here, because the list is still null.
            csjInfoList.add(csjInfoVO);
        } else if ("CsjCode".equalsIgnoreCase(localName)) {
            csjInfoVO.setCsjCode(parser.nextText());
        } else if ("CsjName".equalsIgnoreCase(localName)) {
            csjInfoVO.setCsjName(parser.nextText());
        }

    }

}
