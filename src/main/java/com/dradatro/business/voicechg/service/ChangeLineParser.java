/*
 * Turns the XML body of the changeLine reply into two value objects: the result code and message
 * go into a CheckPasswordResponse, and the line and port details go into a ResourceInfo.
 * parseBodyStart fills these from element names as they arrive, matching names without regard to
 * case. parseBodyEnd puts both objects into the response map under fixed keys when the service
 * element closes.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.business.voicechg.vo.CheckPasswordResponse;
import com.dradatro.business.voicechg.vo.ResourceInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChangeLineParser extends BaseWsResponseParser<BaseWsResponse>{

	private CheckPasswordResponse checkPasswordResponse = new CheckPasswordResponse();
	/**
	 * Stays null until a resourceInfo element starts, so a reply without that element puts null
	 * into the map.
	 */
	private ResourceInfo resourceInfo = null;
	public ChangeLineParser(){
		this.response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("result".equalsIgnoreCase(localName)) {
			checkPasswordResponse.setResult(parser.nextText());
		}else if ("resultMsg".equalsIgnoreCase(localName)){
			checkPasswordResponse.setResultMsg(parser.nextText());
		}else if ("resourceInfo".equalsIgnoreCase(localName)){
			// Each resourceInfo element starts a fresh object, so if a reply holds several, only
			// the last one's fields reach the map.
			resourceInfo = new ResourceInfo();
		}else if("accNbr".equalsIgnoreCase(localName)){
			// nextText reads the element's text and leaves the parser on its end tag. If accNbr or
			// any later resource field comes before a resourceInfo element, the field is still
			// null and the setter throws NullPointerException.
			resourceInfo.setAccNbr(parser.nextText());
		}else if("lineType".equalsIgnoreCase(localName)){
			resourceInfo.setLineType(parser.nextText());
		}else if("lineDataStatus".equalsIgnoreCase(localName)){
			resourceInfo.setLineDataStatus(parser.nextText());
		}else if("prodOrderStatus".equalsIgnoreCase(localName)){
			resourceInfo.setProdOrderStatus(parser.nextText());
		}else if("isComplete".equalsIgnoreCase(localName)){
			resourceInfo.setIsComplete(parser.nextText());
		}else if("tmlCode".equalsIgnoreCase(localName)){
			resourceInfo.setTmlCode(parser.nextText());
		}else if("mdfDeviceSidePort".equalsIgnoreCase(localName)){
			resourceInfo.setMdfDeviceSidePort(parser.nextText());
		}else if("mdf".equalsIgnoreCase(localName)){
			resourceInfo.setMdf(parser.nextText());
		}else if("mdfUserSidePort".equalsIgnoreCase(localName)){
			resourceInfo.setMdfUserSidePort(parser.nextText());
		}else if("primaryLine".equalsIgnoreCase(localName)){
			resourceInfo.setPrimaryLine(parser.nextText());
		}else if("ccb".equalsIgnoreCase(localName)){
			resourceInfo.setCcb(parser.nextText());
		}else if("secondaryLine".equalsIgnoreCase(localName)){
			resourceInfo.setSecondaryLine(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(localName)) {
			// Callers read both objects back under these two keys through
			// ChangeLineService.getMap.
			response.getHashMap().put("resourceInfo", resourceInfo);
			response.getHashMap().put("checkPasswordResponse", checkPasswordResponse);
		}
	}
}
