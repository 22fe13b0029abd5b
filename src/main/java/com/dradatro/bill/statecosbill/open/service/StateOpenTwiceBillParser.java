/*
 * Fills a response from a streamed XML body one start tag at a time, matching tag names without
 * regard to case. RETURNCODE and MESSAGE text go under "status" and "message". RESULT creates a
 * StateBillDetailInfoVO and stores it under "stateBillDetailInfoVO". RELAYBDINFO, RELAYINFO,
 * LIGHTINFO and OLDRELAYBDINFO text then goes into that object.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StateOpenTwiceBillParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Shared across calls: it is set when RESULT opens and read by the later detail tags.
     */
    private StateBillDetailInfoVO stateBillDetailInfoVO;

    public StateOpenTwiceBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser xmlParser) throws XmlPullParserException, IOException {

        if ("RETURNCODE".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", xmlParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", xmlParser.nextText());
        } else if ("RESULT".equalsIgnoreCase(name)) {
            // RESULT must open before the four detail tags, because they write through this field
            // and it is null until now.
            stateBillDetailInfoVO = new StateBillDetailInfoVO();

            // The object is stored before it is filled, so later setter calls show through this
            // same map entry.
            response.getHashMap().put("stateBillDetailInfoVO", stateBillDetailInfoVO);
        } else if ("RELAYBDINFO".equalsIgnoreCase(name)) {
            stateBillDetailInfoVO.setRelayBDInfo(xmlParser.nextText());
        } else if ("RELAYINFO".equalsIgnoreCase(name)) {
            stateBillDetailInfoVO.setRelayInfo(xmlParser.nextText());
        } else if ("LIGHTINFO".equalsIgnoreCase(name)) {
            stateBillDetailInfoVO.setLightInfo(xmlParser.nextText());
        } else if ("OLDRELAYBDINFO".equalsIgnoreCase(name)) {
            stateBillDetailInfoVO.setOldRelayBDInfo(xmlParser.nextText());
        }

    }

}
