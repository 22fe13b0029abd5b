/*
 * Copies six reply fields (Telnum, MN, EID, TID, MMTEPWD and content) straight into the response
 * map under those exact key spellings, whatever the case of the incoming tag. No object is built,
 * so nothing waits for the closing service tag.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 *NMS平台下发短信至中兴ITMS SSNORTH网管
 */
public class SsnorthParser extends BaseWsResponseParser<BaseWsResponse> {

	public SsnorthParser() {
        this.response = new BaseWsResponse();
    }

	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("Telnum".equalsIgnoreCase(elementName)) {
			// A repeated tag replaces the earlier value, because the map holds one value per key.
			response.getHashMap().put("Telnum", parser.nextText());
        } else if("MN".equalsIgnoreCase(elementName)) {
        	response.getHashMap().put("MN", parser.nextText());
        } else if("EID".equalsIgnoreCase(elementName)) {
        	response.getHashMap().put("EID", parser.nextText());
        } else if("TID".equalsIgnoreCase(elementName)) {
        	response.getHashMap().put("TID", parser.nextText());
        } else if ("MMTEPWD".equalsIgnoreCase(elementName)) {
        	response.getHashMap().put("MMTEPWD",parser.nextText());
        } else if ("content".equalsIgnoreCase(elementName)) {
        	response.getHashMap().put("content",parser.nextText());
        } 
		
	}

	/**
	 * Left empty because each value is already stored as its start tag is read.
	 */
	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
	}
}
