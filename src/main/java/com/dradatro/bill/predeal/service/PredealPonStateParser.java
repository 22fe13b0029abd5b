/*
 * Builds a BaseWsResponse from a reply about ONU states. The result code, message, description and
 * ONU_ID go into the response map as strings, and each ONUSTATE element becomes a PonStateInfoVO
 * in a list stored under "ponStateInfoVOList". The list and the current item are kept in fields
 * between calls, so ONULIST must come before its ONUSTATE tags, and each field tag fills the most
 * recent ONUSTATE.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.PonStateInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealPonStateParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The same list object is put into the map, so items added after ONULIST appear there without
	 * another put.
	 */
	private List<PonStateInfoVO> ponStateInfoVOList;
	
    private PonStateInfoVO onuStateInfoVO;

    public PredealPonStateParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("RESULTCODE".equalsIgnoreCase(node)) {
            // nextText reads the element's text and leaves the parser on its end tag. Tag names
            // match case-insensitively, and any other tag is ignored.
            response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ONUDESC".equalsIgnoreCase(node)) {
            response.getHashMap().put("onuDesc", parser.nextText());
        } else if ("ONU_ID".equalsIgnoreCase(node)) {
          // ONU_ID, with the underscore, is a top-level value, unlike ONUID, which goes to the
          // current item.
          response.getHashMap().put("ONU_ID", parser.nextText());
        } else if ("ONULIST".equalsIgnoreCase(node)) {
            ponStateInfoVOList = new ArrayList<PonStateInfoVO>();
            response.getHashMap().put("ponStateInfoVOList", ponStateInfoVOList);
        } else if ("ONUSTATE".equalsIgnoreCase(node)) {
            onuStateInfoVO = new PonStateInfoVO();
            ponStateInfoVOList.add(onuStateInfoVO);
        } else if ("ONUID".equalsIgnoreCase(node)) {
            onuStateInfoVO.setOnuId(parser.nextText());
        } else if ("ADMINSTATE".equalsIgnoreCase(node)) {
            onuStateInfoVO.setAdminState(parser.nextText());
        } else if ("OPERSTATE".equalsIgnoreCase(node)) {
            onuStateInfoVO.setOperState(parser.nextText());
        } else if ("AUTH".equalsIgnoreCase(node)) {
            onuStateInfoVO.setAuth(parser.nextText());
        } else if ("AUTHINFO".equalsIgnoreCase(node)) {
            onuStateInfoVO.setAuthInfo(parser.nextText());
        } else if ("ONUIP".equalsIgnoreCase(node)) {
            onuStateInfoVO.setOnuIp(parser.nextText());
        } else if ("LASTOFFTIME".equalsIgnoreCase(node)) {
            onuStateInfoVO.setLastOffTime(parser.nextText());
        } else if ("DEVNAME".equalsIgnoreCase(node)) {
            onuStateInfoVO.setDevName(parser.nextText());
        }
    }

}
