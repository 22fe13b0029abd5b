/*
 * Reads a reply and stores the RESULTCODE text in the BaseWsResponse map under "status". The
 * RESULTMESSAGE, RESULT1, RESULT2 and RESULT3 texts fill one NewPredealInfoVO, which is stored
 * under "newPredealInfoVO".
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.NewPredealInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetNewPredealParser extends BaseWsResponseParser<BaseWsResponse> {
	private NewPredealInfoVO newPredealInfoVO; 
	
	public GetNewPredealParser(){
		this.response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException{
		if("RESULTCODE".equalsIgnoreCase(qName)){
			this.response.getHashMap().put("status", parser.nextText());
		}else if("RESULTMESSAGE".equalsIgnoreCase(qName)){
			// RESULTMESSAGE is the only tag that creates the value object, so it must come before
			// RESULT1 to RESULT3. A repeated RESULTMESSAGE replaces both the field and the map
			// entry with a fresh object.
			newPredealInfoVO = new NewPredealInfoVO(); 
			newPredealInfoVO.setResultMessage(parser.nextText());
			this.response.getHashMap().put("newPredealInfoVO", newPredealInfoVO);
		}else if("RESULT1".equalsIgnoreCase(qName)){
			// This sets a field on the object created by the latest RESULTMESSAGE, not on a new
			// one.
			newPredealInfoVO.setResult1(parser.nextText());
		}else if("RESULT2".equalsIgnoreCase(qName)){
			newPredealInfoVO.setResult2(parser.nextText());
		}else if("RESULT3".equalsIgnoreCase(qName)){
			newPredealInfoVO.setResult3(parser.nextText());
		}
	}
}
