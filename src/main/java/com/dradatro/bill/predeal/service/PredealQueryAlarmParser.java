/*
 * Builds a BaseWsResponse from an alarm query reply. The result code, message and description go
 * into the response map, and each ALARM element becomes an AlarmInfoVO with name, severity, fault
 * flag, time, probable cause and advice. Items collect in the list under "alarmInfoVOList".
 * ALARMLIST must come before its ALARM tags, and each detail tag fills the most recent ALARM.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.AlarmInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealQueryAlarmParser extends BaseWsResponseParser<BaseWsResponse> {
    
    /**
     * The list is shared by reference with the response map, so alarms appended later can be seen
     * through it.
     */
    private List<AlarmInfoVO> alarmInfoVOList;
    
    private AlarmInfoVO alarmInfoVO;

    public PredealQueryAlarmParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("RESULTCODE".equalsIgnoreCase(node)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ALARMDESC".equalsIgnoreCase(node)) {
            response.getHashMap().put("alarmDesc", parser.nextText());
        } else if ("ALARMLIST".equalsIgnoreCase(node)) {
            alarmInfoVOList = new ArrayList<AlarmInfoVO>();
            response.getHashMap().put("alarmInfoVOList", alarmInfoVOList);
        } else if ("ALARM".equalsIgnoreCase(node)) {
            // The item is added to the list before its details are read, so an ALARM with no child
            // tags still yields an empty entry.
            alarmInfoVO = new AlarmInfoVO();
            alarmInfoVOList.add(alarmInfoVO);
        } else if ("ALARMNAME".equalsIgnoreCase(node)) {
            alarmInfoVO.setAlarmName(parser.nextText());
        } else if ("SEVERITY".equalsIgnoreCase(node)) {
            alarmInfoVO.setSeverity(parser.nextText());
        } else if ("FAULTFLAG".equalsIgnoreCase(node)) {
            alarmInfoVO.setFaultFlag(parser.nextText());        
        } else if ("HAPPENTIME".equalsIgnoreCase(node)) {
            // HAPPENTIME is stored as text, exactly as received.
            alarmInfoVO.setHappenTime(parser.nextText());
        } else if ("PROBABLE_CAUSE_DESC".equalsIgnoreCase(node)) {
            alarmInfoVO.setProbableCauseDesc(parser.nextText());
        } else if ("PROPOSED_ADVISE".equalsIgnoreCase(node)) {
            alarmInfoVO.setProposedAdvise(parser.nextText());
        }
    }

}
