/*
 * Turns the body of a line-information web-service reply into one result map stored on the
 * response. As element start names arrive in parseBodyStart, a status text goes straight into
 * resultMap. A data_info start creates a fresh TelLineInfVO, and each recognised field element has
 * its text copied into that VO through the matching setter. parseBodyEnd files the VO under
 * "resultVo" when data_info closes, and when service closes it places resultMap into the
 * response's hash map under "resultMap". Both methods share resultMap and resultVo, so one
 * instance handles one reply.
 */
package com.dradatro.business.complex.line.service;

import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only the two overridden hooks here hold reply-specific logic. Because they keep state between
 * calls, TelLineInfService creates a new parser for every request.
 */
public class TelLineInfParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds at most two keys, "status" (a String) and "resultVo" (a TelLineInfVO), which is why
     * the value type is Object.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();

    /**
     * Current data_info record, null until the first data_info start. Field elements must
     * therefore arrive after a data_info start, since every field branch calls a setter on this
     * reference.
     */
    TelLineInfVO resultVo = null;
    
    /**
     * Creates the response object that parseBodyEnd fills in; response is declared in the base
     * class.
     */
    public TelLineInfParser() {
        response = new BaseWsResponse();
    }

    /**
     * Dispatches on the element name with a case-insensitive whole-name comparison, so "vn" and
     * "VN" both reach setVN, and FXH_UP_PORT_CODE never matches FXH_UP_PORT_CODE_MIN_MAX. Each
     * matched branch calls nextText, which under the XmlPullParser contract reads the element's
     * text and leaves the parser on its end tag. It fails with XmlPullParserException if the
     * element contains child elements. Names that match no branch, including service, are ignored
     * and the parser is not moved.
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        // Status goes into resultMap rather than into the VO, so it is kept even when the reply
        // has no data_info element and needs no VO to exist yet.
        if ("status".equalsIgnoreCase(localName)) {
            resultMap.put("status", parser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(localName)) {
            // Each data_info start replaces the VO. With two data_info blocks, the second one's
            // end overwrites the first under "resultVo", so only the last record reaches the
            // response.
            resultVo = new TelLineInfVO();
        }
        else if ("JJX_DOWN_PORT_CODE".equalsIgnoreCase(localName)) {
            // From here on every branch copies one element's text into the current VO; a repeated
            // element calls its setter again with the later text.
            resultVo.setJJX_DOWN_PORT_CODE(parser.nextText());
        }
        else if("FJJX_DOWN_PORT_CODE".equalsIgnoreCase(localName)){
        	resultVo.setFJJX_DOWN_PORT_CODE(parser.nextText());
        }
        else if("FXH_UP_PORT_CODE".equalsIgnoreCase(localName)){
        	resultVo.setFXH_UP_PORT_CODE(parser.nextText());
        }
        else if ("VN".equalsIgnoreCase(localName)) {
            resultVo.setVN(parser.nextText());
        }
        else if ("VN_NUM".equalsIgnoreCase(localName)) {
            resultVo.setVN_NUM(parser.nextText());
        }
        else if ("accessNumber".equalsIgnoreCase(localName)) {
            resultVo.setAccessNumber(parser.nextText());
        }
        else if ("prodType".equalsIgnoreCase(localName)) {
            resultVo.setProdType(parser.nextText());
        }
        else if ("line_prod_type".equalsIgnoreCase(localName)) {
            resultVo.setLine_prod_type(parser.nextText());
        }
        else if ("tml_id".equalsIgnoreCase(localName)) {
            resultVo.setTml_id(parser.nextText());
        }
        else if ("tmlName".equalsIgnoreCase(localName)) {
            resultVo.setTmlName(parser.nextText());
        }
        else if ("onUseTime".equalsIgnoreCase(localName)) {
            resultVo.setOnUseTime(parser.nextText());
        }
        else if ("area_id".equalsIgnoreCase(localName)) {
            resultVo.setArea_id(parser.nextText());
        }
        else if ("areaName".equalsIgnoreCase(localName)) {
            resultVo.setAreaName(parser.nextText());
        }
        else if ("accessType".equalsIgnoreCase(localName)) {
            resultVo.setAccessType(parser.nextText());
        }
        else if ("terminalAttr".equalsIgnoreCase(localName)) {
            resultVo.setTerminalAttr(parser.nextText());
        }
        else if("E8C_SN".equalsIgnoreCase(localName)){
            resultVo.setE8C_SN(parser.nextText());
        }
        else if("ZG_DL".equalsIgnoreCase(localName)){
            resultVo.setZG_DL(parser.nextText());
        }
        else if("ZG_DL_XX".equalsIgnoreCase(localName)){
            resultVo.setZG_DL_XX(parser.nextText());
        }
        else if("JJX_CODE".equalsIgnoreCase(localName)){
            resultVo.setJJX_CODE(parser.nextText());
        }
        else if("JJX_ADDR".equalsIgnoreCase(localName)){
            resultVo.setJJX_ADDR(parser.nextText());
        }
        else if("FJJX_CODE".equalsIgnoreCase(localName)){
            resultVo.setFJJX_CODE(parser.nextText());
        }
        else if("FJJX_ADDR".equalsIgnoreCase(localName)){
            resultVo.setFJJX_ADDR(parser.nextText());
        }
        else if("FXH_CODE".equalsIgnoreCase(localName)){
            resultVo.setFXH_CODE(parser.nextText());
        }
        else if("FXH_UP_PORT_CODE_MIN_MAX".equalsIgnoreCase(localName)){
            resultVo.setFXH_UP_PORT_CODE_MIN_MAX(parser.nextText());
        }
        else if("FXH_ADDR".equalsIgnoreCase(localName)){
            resultVo.setFXH_ADDR(parser.nextText());
        }
        else if("JJX_DEVICE_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setJJX_DEVICE_SIDE_PORT(parser.nextText());
        }
        else if("JJX_USER_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setJJX_USER_SIDE_PORT(parser.nextText());
        }
        else if("PX_DL".equalsIgnoreCase(localName)){
            resultVo.setPX_DL(parser.nextText());
        }
        else if("PX_DL_XX".equalsIgnoreCase(localName)){
            resultVo.setPX_DL_XX(parser.nextText());
        }
        else if("FJJX_DEVICE_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setFJJX_DEVICE_SIDE_PORT(parser.nextText());
        }
        else if("FJJX_USER_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setFJJX_USER_SIDE_PORT(parser.nextText());
        }
        else if("FJJX_DL".equalsIgnoreCase(localName)){
            resultVo.setFJJX_DL(parser.nextText());
        }
        else if("FJJX_DL_XX".equalsIgnoreCase(localName)){
            resultVo.setFJJX_DL_XX(parser.nextText());
        }
        else if("FXH_DEVICE_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setFXH_DEVICE_SIDE_PORT(parser.nextText());
        }
        else if("MDF_CODE".equalsIgnoreCase(localName)){
            resultVo.setMDF_CODE(parser.nextText());
        }
        else if("MDF_H_P".equalsIgnoreCase(localName)){
            resultVo.setMDF_H_P(parser.nextText());
        }
        else if("MDF_Z_P".equalsIgnoreCase(localName)){
            resultVo.setMDF_Z_P(parser.nextText());
        }
        else if("ZHONGJI_A_MDF_CODE".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_A_MDF_CODE(parser.nextText());
        }
        else if("ZHONGJI_A_MDF_H_P".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_A_MDF_H_P(parser.nextText());
        }
        else if("ZHONGJI_A_MDF_Z_P".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_A_MDF_Z_P(parser.nextText());
        }
        else if("ZHONGJI_B_MDF_CODE".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_B_MDF_CODE(parser.nextText());
        }
        else if("ZHONGJI_B_MDF_H_P".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_B_MDF_H_P(parser.nextText());
        }
        else if("ZHONGJI_B_MDF_Z_P".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_B_MDF_Z_P(parser.nextText());
        }
        else if("ZHONGJI_DL".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_DL(parser.nextText());
        }
        else if("ZHONGJI_DL_XX".equalsIgnoreCase(localName)){
            resultVo.setZHONGJI_DL_XX(parser.nextText());
        }
        else if("IS_MDF_2_MDF".equalsIgnoreCase(localName)){
            resultVo.setIS_MDF_2_MDF(parser.nextText());
        }
        else if("swtCode".equalsIgnoreCase(localName)){
            resultVo.setSwtCode(parser.nextText());
        }
        else if("swtPortCode".equalsIgnoreCase(localName)){
            resultVo.setSwtPortCode(parser.nextText());
        }
        else if("swtAddr".equalsIgnoreCase(localName)){
            resultVo.setSwtAddr(parser.nextText());
        }
        else if("swtUnuseCap".equalsIgnoreCase(localName)){
            resultVo.setSwtUnuseCap(parser.nextText());
        }
        else if("swtCap".equalsIgnoreCase(localName)){
            resultVo.setSwtCap(parser.nextText());
        }

        else if("PN".equalsIgnoreCase(localName)){
            resultVo.setPN(parser.nextText());
        }
        else if("dslamCode".equalsIgnoreCase(localName)){
            resultVo.setDslamCode(parser.nextText());
        }
        else if("dslamModel".equalsIgnoreCase(localName)){
            resultVo.setDslamModel(parser.nextText());
        }
        else if("dslamIP".equalsIgnoreCase(localName)){
            resultVo.setDslamIP(parser.nextText());
        }
        else if("dslamPortCode".equalsIgnoreCase(localName)){
            resultVo.setDslamPortCode(parser.nextText());
        }
        else if("dslamAddr".equalsIgnoreCase(localName)){
            resultVo.setDslamAddr(parser.nextText());
        }
        else if("dslamUnuseCap".equalsIgnoreCase(localName)){
            resultVo.setDslamUnuseCap(parser.nextText());
        }
        else if("dslamCap".equalsIgnoreCase(localName)){
            resultVo.setDslamCap(parser.nextText());
        }
        else if("ADSL_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setADSL_SIDE_PORT(parser.nextText());
        }
        else if("PSTN_SIDE_PORT".equalsIgnoreCase(localName)){
            resultVo.setPSTN_SIDE_PORT(parser.nextText());
        }
        else if("broadbandAccessType".equalsIgnoreCase(localName)){
            resultVo.setBroadbandAccessType(parser.nextText());
        }
        else if("broadbandType".equalsIgnoreCase(localName)){
            resultVo.setBroadbandType(parser.nextText());
        }
        else if("broadbandAttr".equalsIgnoreCase(localName)){
            resultVo.setBroadbandAttr(parser.nextText());
        }
        else if("A2PortAttr".equalsIgnoreCase(localName)){
            resultVo.setA2PortAttr(parser.nextText());
        }
        else if("isHomeAP".equalsIgnoreCase(localName)){
            resultVo.setIsHomeAP(parser.nextText());
        }
        else if("prodUpMaxRate".equalsIgnoreCase(localName)){
            resultVo.setProdUpMaxRate(parser.nextText());
        }
        else if("prodDownMaxRate".equalsIgnoreCase(localName)){
            resultVo.setProdDownMaxRate(parser.nextText());
        }
        else if("isMulTerminal".equalsIgnoreCase(localName)){
            resultVo.setIsMulTerminal(parser.nextText());
        }
        else if("broadbandType2Value".equalsIgnoreCase(localName)){
            resultVo.setBroadbandType2Value(parser.nextText());
        }
        else if("userIpTypeId".equalsIgnoreCase(localName)){
            resultVo.setUserIpTypeId(parser.nextText());
        }
        else if("userIpTypeName".equalsIgnoreCase(localName)){
            resultVo.setUserIpTypeName(parser.nextText());
        }
        else if("twoPlanes".equalsIgnoreCase(localName)){
            // Last recognised field; any later element whose name matches none of the branches
            // above leaves the VO unchanged.
            resultVo.setTwoPlanes(parser.nextText());
        }
    }

    /**
     * Reacts to only two end names; data_info must close before service for the VO to be in the
     * map when the map is attached.
     */
    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Publishes the finished record. A data_info that never closes leaves "resultVo" absent
        // from resultMap, while one with no recognised fields still stores a VO on which no setter
        // was called.
        if("data_info".equalsIgnoreCase(localName)){
            resultMap.put("resultVo", resultVo);
        }
        else if ("service".equalsIgnoreCase(localName)) {
            // Hands resultMap to the response only at the service end; if no service end is seen,
            // the response's hash map never receives "resultMap".
            response.getHashMap().put("resultMap", resultMap);
        }
    }

}
