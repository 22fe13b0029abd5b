/*
 * Builds one ResourceInfoVO from a resource lookup reply and stores it under "resourceInfoVO".
 * "status" and "message" come from the Status and Description elements. SERVICE creates the
 * object, and the field tags that follow fill it.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.ResourceInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealGetResourceBySnOrIpParser extends BaseWsResponseParser<BaseWsResponse> {
	
	private ResourceInfoVO resourceInfoVO;
	
	public PredealGetResourceBySnOrIpParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	protected void parseNodeInStart(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// equalsIgnoreCase lets Status, STATUS or status all match, so the mixed-case literals
		// here need not match the reply's casing exactly.
		if ("Status".equalsIgnoreCase(qName)) {
        	this.response.getHashMap().put("status", parser.nextText());
        } else if ("Description".equalsIgnoreCase(qName)) {
        	// Description is stored under "message", the same key the RESULTMESSAGE-based parsers
        	// use.
        	this.response.getHashMap().put("message", parser.nextText());
        } else if ("SERVICE".equalsIgnoreCase(qName)) {
        	// SERVICE reads no text because it wraps child elements. A second SERVICE element
        	// starts a new object and replaces the map entry, so fields read earlier are lost from
        	// the response.
        	resourceInfoVO = new ResourceInfoVO();
        	this.response.getHashMap().put("resourceInfoVO", resourceInfoVO);
        } else if ("MainLightCode".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setMainLightCode(parser.nextText());
        } else if ("CusAddr".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setCusAddr(parser.nextText());
        } else if ("CusOuNum".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setCusOuNum(parser.nextText());
        } else if ("BroadCode".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setBroadCode(parser.nextText());
        } else if ("TerminalType".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setTerminalType(parser.nextText());
        } else if ("AssetBm".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setAssetBm(parser.nextText());
        } else if ("communityidname".equalsIgnoreCase(qName)) {
        	// This literal is lower-case, but matching ignores case, so an element named
        	// CommunityIdName also lands here.
        	resourceInfoVO.setCommunityidname(parser.nextText());
        } else if ("ExchangeName".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setExchangeName(parser.nextText());
        } else if ("Mecode".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setMecode(parser.nextText());
        } else if ("OltIp".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setOltIp(parser.nextText());
        } else if ("Name".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setName(parser.nextText());
        } else if ("CodeType".equalsIgnoreCase(qName)) {
        	resourceInfoVO.setCodeType(parser.nextText());
        	
        }
	}

}
