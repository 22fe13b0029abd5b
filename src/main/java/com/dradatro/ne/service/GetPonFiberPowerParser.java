/*
 * Turns the body of a PON fiber power test reply into a BaseWsResponse. ResultCode and Message go
 * into the response hash map under "status" and "message". A PonFiberPowerVO stored there under
 * "ponFiberPowerVO" collects the OLT and ONU readings. Element names are matched without regard to
 * case, and unmatched elements are ignored.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.PonFiberPowerVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetPonFiberPowerParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Stays null until a Results element is seen, so any reading element that arrives before
     * Results would dereference null.
     */
    private PonFiberPowerVO ponFiberPowerVO;

    public GetPonFiberPowerParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Leaf branches call nextText, which returns the element's text and leaves the parser on
        // its end tag. Container elements such as Results do not call it, so their children are
        // still visited.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {// 获取PON口信息
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("Results".equalsIgnoreCase(nodeName)) {
            // The VO goes into the map at once and is filled afterwards through the same
            // reference. A second Results element would replace it with a new, empty one.
            ponFiberPowerVO = new PonFiberPowerVO();
            response.getHashMap().put("ponFiberPowerVO", ponFiberPowerVO);
        } else if ("TestResult".equalsIgnoreCase(nodeName)) {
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
        } else if ("ONU_omROPower".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOnuOmRoPower(parser.nextText());
        } else if ("ONU_upOptAttenuator".equalsIgnoreCase(nodeName)) {
            ponFiberPowerVO.setOnuUpOptAttenuator(parser.nextText());
        }
    }
}
