/*
 * Reads an alarm summary reply into the response map, matching tag names with case ignored. The
 * return code goes under "status", the message under "message" and the ALARMFIELD text under
 * "alarmField". One CutoffAlarmInfoVO per AlarmInfo tag goes into the list stored under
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

public class GetQueryCutoverAlarmTotalInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private CutoffAlarmInfoVO cutoffAlarmInfoVO;
    private List<CutoffAlarmInfoVO> cutoffAlarmInfoVOList;

    public GetQueryCutoverAlarmTotalInfoParser() {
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
        } else if ("AlarmList".equalsIgnoreCase(nodeName)) {
            // The list is put into the map before it is filled, so AlarmList must come before any
            // AlarmInfo, and a second AlarmList replaces the stored list with an empty one.
            cutoffAlarmInfoVOList = new ArrayList<CutoffAlarmInfoVO>();
            response.getHashMap().put("cutoffAlarmInfoVOList", cutoffAlarmInfoVOList);
        } else if ("AlarmInfo".equalsIgnoreCase(nodeName)) {
            cutoffAlarmInfoVO = new CutoffAlarmInfoVO();

            // The element's whole text becomes the alarmInfo of a new item, and no other field of
            // the item is set.
            cutoffAlarmInfoVO.setAlarmInfo(parser.nextText());

            cutoffAlarmInfoVOList.add(cutoffAlarmInfoVO);
        }

    }
}
