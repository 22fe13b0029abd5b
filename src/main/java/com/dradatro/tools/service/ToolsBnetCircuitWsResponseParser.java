/*
 * Fills a single dedicated broadband circuit record from the start tags of a web service reply,
 * and keeps the return code and message in the response map under "status" and "message". A
 * RESINOF tag creates the record and places it in the map under "toolsBnetQueryCircuitinfoVO".
 * Later field tags set text properties on it, matched by case-insensitive name. Two repeating
 * groups, circuitroutes with cricutroute items and opticalcodes with opticalcode items, each get a
 * list attached to the record and filled item by item. The document must therefore present RESINOF
 * before any field tag, and each group tag before its items.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.ToolsBnetQueryCircuitinfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 宽带专线信息查询解析
 */
public class ToolsBnetCircuitWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The record every field tag writes to; a second RESINOF tag replaces it in the map with a new
     * empty one.
     */
    private ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO = null;
    /**
     * Attached to the record when created, so adding an entry here updates the record's list
     * directly.
     */
    private List<String> circuitrouteList = null;
    private List<String> opticalcodeList = null;

    public ToolsBnetCircuitWsResponseParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("returnMessage".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("RESINOF".equalsIgnoreCase(tagName)) {
            // Placed in the map as soon as it is created, so fields set later show up through the
            // map without storing it again.
            toolsBnetQueryCircuitinfoVO = new ToolsBnetQueryCircuitinfoVO();
            response.getHashMap().put("toolsBnetQueryCircuitinfoVO", toolsBnetQueryCircuitinfoVO);
        } else if ("Circuit_Id".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setCircuitId(parser.nextText());
        } else if ("State_Name".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setStateName(parser.nextText());
        } else if ("Circuit_Name".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setCircuitName(parser.nextText());
        } else if ("Service_Number".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setServiceNumber(parser.nextText());
        } else if ("RMS_Cir_Id".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setRmsCirId(parser.nextText());
        } else if ("Circuit_Route".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setCircuitRoute(parser.nextText());
        } else if ("cUserLinkmanA".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setcUserLinkmanA(parser.nextText());
        } else if ("cUserLinkmanZ".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setcUserLinkmanZ(parser.nextText());
        } else if ("cUserLinkmanPhoneA".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setcUserLinkmanPhoneA(parser.nextText());
        } else if ("cUserLinkmanPhoneZ".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setcUserLinkmanPhoneZ(parser.nextText());
        } else if ("Station_A".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setStationA(parser.nextText());
        } else if ("Station_B".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setStationB(parser.nextText());
        } else if ("Long_ServiceNo".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setLongServiceNo(parser.nextText());
        } else if ("circuitroutes".equalsIgnoreCase(tagName)) {
            circuitrouteList = new ArrayList<String>();
            toolsBnetQueryCircuitinfoVO.setCircuitroutes(circuitrouteList);
        } else if ("cricutroute".equalsIgnoreCase(tagName)) {
            circuitrouteList.add(parser.nextText());
        } else if ("opticalcodes".equalsIgnoreCase(tagName)) {
            opticalcodeList = new ArrayList<String>();
            toolsBnetQueryCircuitinfoVO.setOpticalcodes(opticalcodeList);
        } else if ("opticalcode".equalsIgnoreCase(tagName)) {
            opticalcodeList.add(parser.nextText());
        } else if ("circuit_type".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setCircuitType(parser.nextText());
        } else if ("nRate".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setnRate(parser.nextText());
        } else if ("cipsegment".equalsIgnoreCase(tagName)) {
            toolsBnetQueryCircuitinfoVO.setCipsegment(parser.nextText());
        }
    }

}
