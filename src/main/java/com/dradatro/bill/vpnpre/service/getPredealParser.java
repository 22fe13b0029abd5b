package com.dradatro.bill.vpnpre.service;

import com.dradatro.bill.vpnpre.vo.PredealVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 光专线预处理结果Parser: RETURNCODE as "status", MESSAGE as "Message", and the RESULT record as
 * "predealVO" (its tags are the PredealVO field names, matched in any case).
 */
public class getPredealParser extends BaseWsResponseParser<BaseWsResponse> {

    private PredealVO predealVO;

    public getPredealParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("Message", parser.nextText());
        } else if ("RESULT".equalsIgnoreCase(name)) {
            predealVO = new PredealVO();
            response.getHashMap().put("predealVO", predealVO);
        } else if ("comparStr".equalsIgnoreCase(name)) {
            predealVO.setComparStr(parser.nextText());
        } else if ("judgeReport".equalsIgnoreCase(name)) {
            predealVO.setJudgeReport(parser.nextText());
        } else if ("adslHm".equalsIgnoreCase(name)) {
            predealVO.setAdslHm(parser.nextText());
        } else if ("exchangerType".equalsIgnoreCase(name)) {
            predealVO.setExchangerType(parser.nextText());
        } else if ("electType".equalsIgnoreCase(name)) {
            predealVO.setElectType(parser.nextText());
        } else if ("pvlan".equalsIgnoreCase(name)) {
            predealVO.setPvlan(parser.nextText());
        } else if ("cvlan".equalsIgnoreCase(name)) {
            predealVO.setCvlan(parser.nextText());
        } else if ("conSpeedmode".equalsIgnoreCase(name)) {
            predealVO.setConSpeedmode(parser.nextText());
        } else if ("denyweb".equalsIgnoreCase(name)) {
            predealVO.setDenyweb(parser.nextText());
        } else if ("conRunmode".equalsIgnoreCase(name)) {
            predealVO.setConRunmode(parser.nextText());
        } else if ("speedmode".equalsIgnoreCase(name)) {
            predealVO.setSpeedmode(parser.nextText());
        } else if ("runmode".equalsIgnoreCase(name)) {
            predealVO.setRunmode(parser.nextText());
        } else if ("portType".equalsIgnoreCase(name)) {
            predealVO.setPortType(parser.nextText());
        } else if ("vrf".equalsIgnoreCase(name)) {
            predealVO.setVrf(parser.nextText());
        } else if ("onuState".equalsIgnoreCase(name)) {
            predealVO.setOnuState(parser.nextText());
        } else if ("portState".equalsIgnoreCase(name)) {
            predealVO.setPortState(parser.nextText());
        } else if ("rxpower".equalsIgnoreCase(name)) {
            predealVO.setRxpower(parser.nextText());
        } else if ("restOnu1".equalsIgnoreCase(name)) {
            predealVO.setRestOnu1(parser.nextText());
        } else if ("restOnu2".equalsIgnoreCase(name)) {
            predealVO.setRestOnu2(parser.nextText());
        } else if ("downSpeed".equalsIgnoreCase(name)) {
            predealVO.setDownSpeed(parser.nextText());
        } else if ("upSpeed".equalsIgnoreCase(name)) {
            predealVO.setUpSpeed(parser.nextText());
        } else if ("submask".equalsIgnoreCase(name)) {
            predealVO.setSubmask(parser.nextText());
        } else if ("onuMac".equalsIgnoreCase(name)) {
            predealVO.setOnuMac(parser.nextText());
        } else if ("mac".equalsIgnoreCase(name)) {
            predealVO.setMac(parser.nextText());
        } else if ("arp".equalsIgnoreCase(name)) {
            predealVO.setArp(parser.nextText());
        } else if ("restOnuState".equalsIgnoreCase(name)) {
            predealVO.setRestOnuState(parser.nextText());
        }
    }

}
