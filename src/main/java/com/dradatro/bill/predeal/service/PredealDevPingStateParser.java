/*
 * Maps a ping reply into a BaseWsResponse map: "status", "message" and "desc" strings, plus
 * "devPingInfoVOList" with one DevPingInfoVO per PINGSTATE. The two fields carry state between
 * calls, so a list tag must precede its entries, and each entry must precede its packet and delay
 * tags.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.DevPingInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealDevPingStateParser extends BaseWsResponseParser<BaseWsResponse> {
    private DevPingInfoVO devPingInfoVO;
    private List<DevPingInfoVO> devPingInfoVOList;

    public PredealDevPingStateParser() {
        response = new BaseWsResponse();
    }

    /**
     * Element names are compared case-insensitively. nextText returns the element's text and
     * leaves the parser at the end tag, so it is only called on leaf elements.
     */
    @Override
    protected void parseNodeInStart(String qName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("RESULTCODE".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("message", parser.nextText());
        } else if ("DESC".equalsIgnoreCase(qName)){
            this.response.getHashMap().put("desc", parser.nextText());

        } else if ("PINGLIST".equalsIgnoreCase(qName)) {
            // No nextText here, because PINGLIST has child elements and nextText rejects those.
            // The list goes into the map at once and is filled later through the same reference.
            devPingInfoVOList = new ArrayList<DevPingInfoVO>();
            this.response.getHashMap().put("devPingInfoVOList", devPingInfoVOList);
        } else if ("PINGSTATE".equalsIgnoreCase(qName)) {
          //循环节点
            devPingInfoVO = new DevPingInfoVO();
            // Each PINGSTATE appends a new object and makes it current. Two PINGSTATE elements
            // give a two-item list, and the fields that follow go to the second item.
            devPingInfoVOList.add(devPingInfoVO);
        } else if ("TXPKTS".equalsIgnoreCase(qName)) {
            devPingInfoVO.setTxpkts(parser.nextText());
        } else if ("RXPKTS".equalsIgnoreCase(qName)) {
            devPingInfoVO.setRxpkts(parser.nextText());
        }else if ("LOSTPKTS".equalsIgnoreCase(qName)) {
            devPingInfoVO.setLostpkts(parser.nextText());
        }else if ("LOSTPKTRATIO".equalsIgnoreCase(qName)) {
            devPingInfoVO.setLostpktratio(parser.nextText());
        }else if ("MINDELAY".equalsIgnoreCase(qName)) {
            devPingInfoVO.setMindelay(parser.nextText());
        }else if ("MAXDELAY".equalsIgnoreCase(qName)) {
            devPingInfoVO.setMaxdelay(parser.nextText());
        }else if ("AVGDELAY".equalsIgnoreCase(qName)) {
            devPingInfoVO.setAvgdelay(parser.nextText());
        }
    }
}
