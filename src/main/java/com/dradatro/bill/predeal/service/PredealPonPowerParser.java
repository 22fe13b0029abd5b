/*
 * Parses a PON optical power reply into a BaseWsResponse map: "status", "message", "omddmDesc" and
 * "ONU_ID" strings. It also builds a list of PonPowerInfoVO under "ponPowerInfoVOList", with one
 * entry per OMDDM element holding OLT and ONU transmit and receive power.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.PonPowerInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealPonPowerParser extends BaseWsResponseParser<BaseWsResponse> {

    private PonPowerInfoVO ponPowerInfoVO;
    private List<PonPowerInfoVO> ponPowerInfoVOList;

    public PredealPonPowerParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RESULTCODE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("OMDDMDESC".equalsIgnoreCase(qName)) {
            response.getHashMap().put("omddmDesc", parser.nextText());
        } else if ("ONU_ID".equalsIgnoreCase(qName)) {
            // ONU_ID and ONUID stay different names even under equalsIgnoreCase. ONU_ID goes to
            // the map as a top-level string, while ONUID sets the id of the current list entry.
            response.getHashMap().put("ONU_ID", parser.nextText());
        } else if ("OMDDMLIST".equalsIgnoreCase(qName)) {
            ponPowerInfoVOList = new ArrayList<PonPowerInfoVO>();
            response.getHashMap().put("ponPowerInfoVOList", ponPowerInfoVOList);
        } else if ("OMDDM".equalsIgnoreCase(qName)) { //循环节点
            ponPowerInfoVO = new PonPowerInfoVO();
            // The new entry is appended before its fields arrive, so three OMDDM elements give a
            // three-item list in document order.
            ponPowerInfoVOList.add(ponPowerInfoVO);

        } else if ("ONUID".equalsIgnoreCase(qName)) {
            ponPowerInfoVO.setOnuId(parser.nextText());
        } else if ("OLTTxPower".equalsIgnoreCase(qName)) {
            // The mixed-case power tags match case-insensitively, so OLTTXPOWER or olttxpower are
            // read here too.
            ponPowerInfoVO.setOltTxPower(parser.nextText());
        } else if ("OLTRxPower".equalsIgnoreCase(qName)) {
            ponPowerInfoVO.setOltRxPower(parser.nextText());
        } else if ("ONUTxPower".equalsIgnoreCase(qName)) {
            ponPowerInfoVO.setOnuTxPower(parser.nextText());
        } else if ("ONURxPower".equalsIgnoreCase(qName)) {
            ponPowerInfoVO.setOnuRxPower(parser.nextText());
        }
    }
}
