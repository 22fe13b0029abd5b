/*
 * Collects ping execution results into a BaseWsResponse map: "status", "message" and "desc"
 * strings, plus a list of ExecPingInfoVO under "execPingInfoVOList". There is one entry per
 * PINGSTATE element, and each carries only a loss ratio and an average delay.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.ExecPingInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealExecPingStateParser extends BaseWsResponseParser<BaseWsResponse> {

    private ExecPingInfoVO execPingInfoVO;
    private List<ExecPingInfoVO> execPingInfoVOList;


    public PredealExecPingStateParser() {
        response = new BaseWsResponse();
    }

    /**
     * Element names are compared case-insensitively. Text tags read their content with nextText,
     * while PINGLIST and PINGSTATE read nothing, since nextText rejects elements that have child
     * elements.
     */
    @Override
    protected void parseNodeInStart(String qName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("RESULTCODE".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("message", parser.nextText());
        } else if ("DESC".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("desc", parser.nextText());
        } else if ("PINGLIST".equalsIgnoreCase(qName)) {
            execPingInfoVOList = new ArrayList<ExecPingInfoVO>();
            this.response.getHashMap().put("execPingInfoVOList", execPingInfoVOList);
        } else if ("PINGSTATE".equalsIgnoreCase(qName)) { //循环节点
            execPingInfoVO = new ExecPingInfoVO();
            execPingInfoVOList.add(execPingInfoVO);
        } else if ("LOSTPKTRATIO".equalsIgnoreCase(qName)) {
            // LOSTPKTRATIO and AVGDELAY need a PINGSTATE before them. They set the object appended
            // most recently, not one chosen by position.
            execPingInfoVO.setLostpktratio(parser.nextText());
        }else if ("AVGDELAY".equalsIgnoreCase(qName)) {
            execPingInfoVO.setAvgdelay(parser.nextText());
        }
    }
}
