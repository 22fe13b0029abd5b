/*
 * Turns the body of a web service XML reply into entries in the response's hash map: the return
 * code under "status", the message under "message", and one BackBillInfoVO under "backBillInfo".
 * The pull parser passes each start tag to parseBodyStart, and tag names match without regard to
 * case. A ReturnReasonInfo tag creates the value object, and the field tags after it fill that
 * object from their text, so those field tags must come after it in the reply.
 */
package com.dradatro.bill.keepyears.service;

import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 【工单】根据小原因ID获取退单模板配置id，并根据模板配置id获取退单场景描述
 */
public class GetBackSceneDescParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Points to the object made for the latest ReturnReasonInfo tag. A second such tag replaces
	 * both this field and the map entry, so only the last one stays in the response.
	 */
	private BackBillInfoVO backBillInfo;
	
	public GetBackSceneDescParser(){
		// Gives the inherited response field a fresh object, which parseBodyStart then fills.
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if("RETURNCODE".equalsIgnoreCase(tagName)){
			 response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)){
        	response.getHashMap().put("message", parser.nextText());
        }else if("ReturnReasonInfo".equalsIgnoreCase(tagName)){
			 backBillInfo = new BackBillInfoVO();
			 response.getHashMap().put("backBillInfo",  backBillInfo);
        }else if("SubReturnReasonId".equalsIgnoreCase(tagName)){
        	 backBillInfo.setSubReturnReasonId(parser.nextText());
       }else if("ReturnReasonConfigId".equalsIgnoreCase(tagName)){
    	   backBillInfo.setReturnReasonConfigId(parser.nextText());
       }else if("SubReturnReasonName".equalsIgnoreCase(tagName)){
    	   backBillInfo.setSubReturnReasonName(parser.nextText());
        }else if("ReasonType".equalsIgnoreCase(tagName)){
   		   backBillInfo.setReasonType(parser.nextText());
       }else if ("sceneDesc".equalsIgnoreCase(tagName)) {
    	   backBillInfo.setSceneDesc(parser.nextText());
	   }
		
	}

}
