/*
 * Reads RETURNCODE into "status" and wraps the PARAMVALUE text in a new SysParameter stored under
 * "parameter". No message element is read.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetSysParameterParser extends BaseWsResponseParser<BaseWsResponse> {
	private SysParameter parameter;
	
	public GetSysParameterParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		if ("RETURNCODE".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		}  else if ("PARAMVALUE".equalsIgnoreCase(name)) {
			// A fresh object is made for each PARAMVALUE, so a second one replaces the first in
			// the map.
			parameter = new SysParameter();
			parameter.setParameterValue(parser.nextText());
			response.getHashMap().put("parameter", parameter);
		} 
	}

}
