/*
 * Reads an event alarm reply into the response map, matching tag names with case ignored. The
 * return code goes under "status", the message under "message" and the ALARMFIELD text under
 * "alarmField". One CutoffAlarmInfoVO per OPROAD tag goes into the list stored under
 * "cutoffAlarmInfoVOList".
 */
package com.dradatro.bill.cutoff.service;

import com.dradatro.bill.cutoff.vo.CutoffAlarmInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetQueryCutoverEventAlarmInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private CutoffAlarmInfoVO cutoffAlarmInfoVO;
    private List<CutoffAlarmInfoVO> cutoffAlarmInfoVOList;

    public GetQueryCutoverEventAlarmInfoParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        if ("ReturnCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ALARMFIELD".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("alarmField", parser.nextText());
        } else if ("OPROADLIST".equalsIgnoreCase(nodeName)) {
            // The list enters the map before it is filled, so OPROADLIST must precede any OPROAD,
            // and a repeated OPROADLIST replaces the stored list with an empty one.
            cutoffAlarmInfoVOList = new ArrayList<CutoffAlarmInfoVO>();
            response.getHashMap().put("cutoffAlarmInfoVOList", cutoffAlarmInfoVOList);
        } else if ("OPROAD".equalsIgnoreCase(nodeName)) {
            cutoffAlarmInfoVO = new CutoffAlarmInfoVO();

            // The element's text becomes the oproad of a new item, and its other fields stay null.
            cutoffAlarmInfoVO.setOproad(parser.nextText());

            cutoffAlarmInfoVOList.add(cutoffAlarmInfoVO);
        }

    }
}
