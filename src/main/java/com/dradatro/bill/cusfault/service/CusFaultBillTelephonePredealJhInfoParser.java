/*
 * Reads a web service XML reply into a BaseWsResponse. The return code and message become the
 * status and message map entries. The JHINFO block becomes one CusBillPredealJHInfoVO stored under
 * cusBillPredealJHInfoVO, and its child tags fill that object. The base parser drives the pull
 * parsing and calls parseBodyStart for each start tag, and tag names here match ignoring case.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.bill.cusfault.vo.CusBillPredealJHInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusFaultBillTelephonePredealJhInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Object opened by the latest JHINFO tag, which the detail tags below write into.
     */
    private CusBillPredealJHInfoVO cusBillPredealJHInfoVO;

    public CusFaultBillTelephonePredealJhInfoParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", pullParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", pullParser.nextText());
        } else if ("JHINFO".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO = new CusBillPredealJHInfoVO();
            response.getHashMap().put("cusBillPredealJHInfoVO", cusBillPredealJHInfoVO);
        } else if ("JHDETAIL".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO.setJhDetail(pullParser.nextText());
        } else if ("VOICEREGISTNETWORK".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO.setVoiceRegistNetwork(pullParser.nextText());
        } else if ("JHLOGICALNO".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO.setJhLogicalNo(pullParser.nextText());
        } else if ("JHPHYSICANO".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO.setJhPhysicalNo(pullParser.nextText());
        } else if ("DEVICEID".equalsIgnoreCase(nodeName)) {
            cusBillPredealJHInfoVO.setDeviceId(pullParser.nextText());
        } else if ("TERMINALID".equalsIgnoreCase(nodeName)) {
            // Any tag not named here leaves the response unchanged.
            cusBillPredealJHInfoVO.setTerminalId(pullParser.nextText());
        }
    }
}
