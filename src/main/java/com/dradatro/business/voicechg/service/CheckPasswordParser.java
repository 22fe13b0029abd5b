/*
 * Reads the checkPassword reply, keeping only the result and resultMsg texts in one
 * CheckPasswordResponse. It puts that object into the response map when the service element ends.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.business.voicechg.vo.CheckPasswordResponse;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckPasswordParser extends BaseWsResponseParser<BaseWsResponse>{
	CheckPasswordResponse checkPasswordResponse = new CheckPasswordResponse();
	public CheckPasswordParser(){
		this.response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Names match regardless of case and every other element is ignored. nextText leaves the
		// parser on the matched element's end tag.
		if ("result".equalsIgnoreCase(localName)) {
			checkPasswordResponse.setResult(parser.nextText());
		}else if ("resultMsg".equalsIgnoreCase(localName)){
			checkPasswordResponse.setResultMsg(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(localName)) {
			// The object is put into the map only at the service end tag, so a reply without that
			// element leaves this key out.
			response.getHashMap().put("checkPasswordResponse", checkPasswordResponse);
		}
	}
}
