/*
 * Collects the result and description texts of a reply into a string map. When the service element
 * closes, it stores that map in the response under iptvUserPwdModifyMap, where
 * IptvUserPwdModifyService.getMap reads it back.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 *NMS带出IPTV密码回填
 */
public class IptvUserPwdModifyParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Keys are result and description; a tag that appears twice keeps only its last text, and a
	 * missing tag leaves its key absent.
	 */
	Map<String,String> iptvUserPwdModifyMap = new HashMap<String,String>();
	
	public IptvUserPwdModifyParser() {
        this.response = new BaseWsResponse();
    }

	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("result".equalsIgnoreCase(elementName)) {
			iptvUserPwdModifyMap.put("result",parser.nextText());
        } else if("description".equalsIgnoreCase(elementName)) {
        	iptvUserPwdModifyMap.put("description", parser.nextText());
        } 
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("iptvUserPwdModifyMap", iptvUserPwdModifyMap);
        }
	}
	
}
