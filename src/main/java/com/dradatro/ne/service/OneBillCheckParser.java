/*
 * Parses a one-bill check reply into the same shape as the PON fiber power reply. "status" and
 * "message" go into the response hash map, plus a PonFiberPowerVO under "ponFiberPowerVO" holding
 * the OLT and ONU readings. Matching ignores case, and unknown elements are skipped.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.PonFiberPowerVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 一单一查解析类
 */
public class OneBillCheckParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Null until Results arrives; reading elements are written into whichever VO the latest
     * Results created.
     */
    private PonFiberPowerVO ponFiberPowerVO;

    public OneBillCheckParser() {
        // The response is created per instance so its hash map is ready before parsing starts.
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Leaf elements use nextText, which returns the element's text and leaves the parser on
        // its end tag.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("Results".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO = new PonFiberPowerVO();
            // Putting the VO in the map before its fields arrive works because later setters
            // change the same object.
            response.getHashMap().put("ponFiberPowerVO", ponFiberPowerVO);
        }else if ("TestResult".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setTestResult(parser.nextText());
        } else if ("OLT_IP".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOltIp(parser.nextText());
        } else if ("DEVICE_MODEL".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setDeviceModel(parser.nextText());
        } else if ("OLT_PORT".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOltPort(parser.nextText());
        } else if ("ONT_ID".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOntId(parser.nextText());
        } else if ("OLT_omSOPower".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOltOmsoPower(parser.nextText());
        } else if ("OLT_omROPower".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOltOmroPower(parser.nextText());
        } else if ("OLT_dnOptAttenuator".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOltDnOptAttenuator(parser.nextText());
        } else if ("ONU_omSOPower".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOnuOmSoPower(parser.nextText());
        }else if ("ONU_omROPower".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOnuOmRoPower(parser.nextText());
        } else if ("ONU_upOptAttenuator".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOnuUpOptAttenuator(parser.nextText());
        }
    }
}
