/*
 * Builds a BaseWsResponse from a transfer service's current-alarm reply. returnCode and resultDesc
 * are stored under the common "status" and "message" keys, and totalCount under its own name. Each
 * AlarmInfo element becomes a TransferAlarmInfoVO in a list under "transferAlarmInfoVOList".
 * AlarmList must come before AlarmInfo, and the S_, I_ and D_ tags fill the most recent AlarmInfo.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.TransferAlarmInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransferGetCurrentAlarmParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The list object itself sits in the map, so later appends show up there.
     */
    private List<TransferAlarmInfoVO> transferAlarmInfoVOList;
    
    private TransferAlarmInfoVO transferAlarmInfoVO;

    public TransferGetCurrentAlarmParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // Element names here are in mixed case but are compared case-insensitively, so RETURNCODE
        // or returncode also match.
        if ("returnCode".equalsIgnoreCase(node)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("resultDesc".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("totalCount".equalsIgnoreCase(node)) {
            // totalCount is kept as text, and nothing checks it against the number of AlarmInfo
            // items actually read.
            response.getHashMap().put("totalCount", parser.nextText());
        } else if ("AlarmList".equalsIgnoreCase(node)) {
            transferAlarmInfoVOList = new ArrayList<TransferAlarmInfoVO>();
            response.getHashMap().put("transferAlarmInfoVOList", transferAlarmInfoVOList);
        } else if ("AlarmInfo".equalsIgnoreCase(node)) {
            // The item is appended before its fields are read, so every AlarmInfo adds one entry
            // even if it has no child tags.
            transferAlarmInfoVO = new TransferAlarmInfoVO();
            transferAlarmInfoVOList.add(transferAlarmInfoVO);
        } else if ("S_PROB_CAUSE".equalsIgnoreCase(node)) {
            // Each value, including the I_ ids and the D_ times, is stored as the raw text of its
            // element.
            transferAlarmInfoVO.setS_PROB_CAUSE(parser.nextText());
        } else if ("I_ALARM_TYPE".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setI_ALARM_TYPE(parser.nextText());
        } else if ("S_OBJECT_NAME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setS_OBJECT_NAME(parser.nextText());
        } else if ("S_CIRCUIT_NAME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setS_CIRCUIT_NAME(parser.nextText());
        } else if ("I_CLIENT_ID".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setI_CLIENT_ID(parser.nextText());  
        } else if ("S_CLIENT_NAME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setS_CLIENT_NAME(parser.nextText());
        } else if ("I_OP_CABLE_SEG_ID".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setI_OP_CABLE_SEG_ID(parser.nextText());
        } else if ("S_OP_CABLE_SEG_NAME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setS_OP_CABLE_SEG_NAME(parser.nextText());
        } else if ("D_SYSTEM_TIME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setD_SYSTEM_TIME(parser.nextText());
        } else if ("D_SYSTEM_CLEAR_TIME".equalsIgnoreCase(node)) {
            transferAlarmInfoVO.setD_SYSTEM_CLEAR_TIME(parser.nextText());
        }
    }

}
