/*
 * Parses the getResource reply into a result holder and a ResourceInfo of line and port fields.
 * Both go into the response map when the service element closes. Element names match without
 * regard to case, and unknown elements are skipped.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.business.voicechg.vo.CheckPasswordResponse;
import com.dradatro.business.voicechg.vo.ResourceInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchResourceParser extends BaseWsResponseParser<BaseWsResponse>{
	/**
	 * Created up front, unlike in ChangeLineParser, so resource fields need no enclosing
	 * resourceInfo element. The map always receives a ResourceInfo, which may be empty.
	 */
	private ResourceInfo resourceInfo = new ResourceInfo();
	private CheckPasswordResponse checkPasswordResponse = new CheckPasswordResponse();
	public SearchResourceParser(){
		this.response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("result".equalsIgnoreCase(localName)) {
			checkPasswordResponse.setResult(parser.nextText());
		}else if ("resultMsg".equalsIgnoreCase(localName)){
			checkPasswordResponse.setResultMsg(parser.nextText());
		}
		// This if chain is separate from the one above. No name appears in both chains, so each
		// element still sets at most one field and nextText runs at most once per element.
		if("accNbr".equalsIgnoreCase(localName)){
			resourceInfo.setAccNbr(parser.nextText());
		}else if ("lineType".equalsIgnoreCase(localName)){
			resourceInfo.setLineType(parser.nextText());
		}else if ("prodOrderStatus".equalsIgnoreCase(localName)){
			resourceInfo.setProdOrderStatus(parser.nextText());
		}else if ("isComplete".equalsIgnoreCase(localName)){
			resourceInfo.setIsComplete(parser.nextText());
		}else if ("tmlCode".equalsIgnoreCase(localName)){
			resourceInfo.setTmlCode(parser.nextText());
		}else if ("mdf".equalsIgnoreCase(localName)){
			resourceInfo.setMdf(parser.nextText());
		}else if ("mdfDeviceSidePort".equalsIgnoreCase(localName)){
			resourceInfo.setMdfDeviceSidePort(parser.nextText());
		}else if ("mdfUserSidePort".equalsIgnoreCase(localName)){
			resourceInfo.setMdfUserSidePort(parser.nextText());
		}else if ("primaryLine".equalsIgnoreCase(localName)){
			resourceInfo.setPrimaryLine(parser.nextText());
		}else if ("ccb".equalsIgnoreCase(localName)){
			resourceInfo.setCcb(parser.nextText());
		}else if ("secondaryLine".equalsIgnoreCase(localName)){
			resourceInfo.setSecondaryLine(parser.nextText());
		}else if ("lineDataStatus".equalsIgnoreCase(localName)){
			resourceInfo.setLineDataStatus(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(localName)) {
			// Both objects are read back under these keys through SearchResourceService.getMap. A
			// reply lacking a service end tag leaves both keys out.
			response.getHashMap().put("checkPasswordResponse", checkPasswordResponse);
			response.getHashMap().put("resourceInfo", resourceInfo);
		}
	}
}
