/*
 * Reads an ADSL resource reply node by node into a response map and a single resource value
 * object. The status and fault texts go into the map as strings. A recordInfo node creates a fresh
 * object and puts it in the map under adslResVO, and each field node after it copies its text into
 * the matching setter of that object. Node names are compared without regard to case, and nodes
 * not listed are ignored.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ADSL资源查询解析类
 *
 */
public class ADSLResParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Each instance starts with its own empty response, and every node it parses adds to it.
     */
    public ADSLResParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * The object currently being filled; it is null until the first recordInfo node and is
     * replaced by each later one.
     */
    private ADSLResourceVO adslResourceVO;

    /**
     * Called with the name of each opening node. For text nodes, nextText reads the whole text and
     * moves to the end tag. Container nodes such as recordInfo do not call it, because nextText
     * throws on an element that has child elements.
     */
    @Override
    public void parseBodyStart(String currentNodeName, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        // The raw status text is kept under ResponseStatus and the fault text under message.
        if ("ResponseStatus".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("ResponseStatus",
                    xmlParser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("message",
                    xmlParser.nextText());
        } else if ("recordInfo".equalsIgnoreCase(currentNodeName)) {
            // With several recordInfo nodes the map key is overwritten each time, so only the last
            // record stays reachable through adslResVO.
            adslResourceVO = new ADSLResourceVO();
            response.getHashMap().put("adslResVO",
                    adslResourceVO);
        } else if ("TELE_NO".equalsIgnoreCase(currentNodeName)) {
            // Field nodes expect a recordInfo node before them, since they write into
            // adslResourceVO without a null check.
            adslResourceVO.setTelNo(xmlParser.nextText());
        } else if ("IP_ADDR".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setIpAddr(xmlParser.nextText());
        } else if ("WIRE_SPLICE_IN_CODE".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setWireSpliceInCode(xmlParser.nextText());
        } else if ("ADSL_EQP_NO".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setAdslEqNo(xmlParser.nextText());
        } else if ("ACCESS_WAY".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setAccessWay(xmlParser.nextText());
        } else if ("ADSL_PORT_NO".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setAdslPortNo(xmlParser.nextText());
        } else if ("LINE_RESIS".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setLineResis(xmlParser.nextText());
        } else if ("OLT_IP".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setOltIp(xmlParser.nextText());
        } else if ("SNR".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setSnr(xmlParser.nextText());
        } else if ("PROD_ID".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setProdId(xmlParser.nextText());
        } else if ("RATE_UP_REAL".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRateUpReal(xmlParser.nextText());
        } else if ("PORT_SWICH_CODE".equalsIgnoreCase(currentNodeName)) {
            // Tag strings are matched as the service spells them and do not always match the
            // setter names, so a rename must keep the string unchanged.
            adslResourceVO.setPortSwitchCode(xmlParser.nextText());
        } else if ("RATE_UP_MAX".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRateUpMax(xmlParser.nextText());
        } else if ("RATE_UP_DAMP".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRateUpDamp(xmlParser.nextText());
        } else if ("TIP_BRANCH_CODE".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setTipBranchCode(xmlParser.nextText());
        } else if ("RATE_DOWN_MAX".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRateDownMax(xmlParser.nextText());
        } else if ("WIRE_SPLICE_CODE".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setWireSpliceCode(xmlParser.nextText());
        } else if ("ADSL_PORT_LOGIC_NO".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setAdslPortLogicNo(xmlParser.nextText());
        } else if ("DOWN_NOISE_CAP".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setDownNoiseCap(xmlParser.nextText());
        } else if ("RATE_DOWN_DAMP".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRateDownDamp(xmlParser.nextText());
        } else if ("LOGNITUDINAL_BALANCE".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setLognitudinalBalance(xmlParser.nextText());
        } else if ("SERVICE_NO".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setServiceNo(xmlParser.nextText());
        } else if ("INSULATION_RESIS".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setInsulationResis(xmlParser.nextText());
        } else if ("LINE_CAPACITY".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setLineCapacity(xmlParser.nextText());
        } else if ("SN".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setSn(xmlParser.nextText());
        } else if ("PON_SWICH_CODE".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setPonSwitchCode(xmlParser.nextText());
        } else if ("E_FLAG".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.seteFlag(xmlParser.nextText());
        } else if ("REGION_ID".equalsIgnoreCase(currentNodeName)) {
            adslResourceVO.setRegionId(xmlParser.nextText());
        } else if ("SWICH_BORD_TYPE".equalsIgnoreCase(currentNodeName)) {
        	// The remaining branches follow the same pattern. Branch order does not matter,
        	// because each node name matches at most one of them.
        	adslResourceVO.setSwitchBordType(xmlParser.nextText());
        } else if ("RATE_DOWN_REAL".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setRateDownReal(xmlParser.nextText());
        } else if ("PON_TYPE".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setPonType(xmlParser.nextText());
        } else if ("SERVICE_PORT".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setServicePort(xmlParser.nextText());
        } else if ("REGION_CODE".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setRegionCode(xmlParser.nextText());
        } else if ("TIP_BRANCH_PORT_CODE".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setTipBranchPortCode(xmlParser.nextText());
        } else if ("WIRE_SPLICE_OUT_CODE".equalsIgnoreCase(currentNodeName)) {
        	adslResourceVO.setWireSpliceOutCode(xmlParser.nextText());
        }
        
    }
}
