/*
 * Parses a booking-time response, copying the result code, the message, the booking-permission
 * flag and the first requested booking time as text into the BaseWsResponse hash map under fixed
 * keys.
 */
package com.dradatro.monitor.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取预约时间
 */
public class ChargeToBookingParser extends BaseWsResponseParser<BaseWsResponse> {

	public ChargeToBookingParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String bodyName, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		// Each matched element is read with nextText, so the parser must be on its start tag. A
		// repeated element overwrites the earlier map value, and other names are ignored.
		if ("ResultCode".equalsIgnoreCase(bodyName)) {
            response.getHashMap().put("status", xmlPullParser.nextText());
        } else if ("Message".equalsIgnoreCase(bodyName)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
        } else if("IsPermitBook".equalsIgnoreCase(bodyName)){
        	response.getHashMap().put("isPermitBook", xmlPullParser.nextText());
        } else if("ReqFirstBookTime".equalsIgnoreCase(bodyName)){
        	response.getHashMap().put("reqFirstBookTime", xmlPullParser.nextText());
        } 
	}
}
