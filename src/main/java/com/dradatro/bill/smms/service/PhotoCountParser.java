/*
 * Reads a web service reply and copies the text of the RETURNCODE, MESSAGE and COUNT elements into
 * the response map under "status", "message" and "count". Element names match case-insensitively,
 * and all other elements are ignored.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PhotoCountParser extends BaseWsResponseParser<BaseWsResponse>  {
	
	public PhotoCountParser() {
		super();
		// The response is created per parser instance, so each call needs a fresh parser; the
		// shown callers create a new one for every request.
		this.response = new BaseWsResponse();
	}	
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
				throws XmlPullParserException, IOException {
		if("RETURNCODE".equalsIgnoreCase(nodeName)) {
			// nextText consumes the element's text, and a repeated element overwrites the earlier
			// value under the same key.
			response.getHashMap().put("status", parser.nextText());
		} else if("MESSAGE".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if("COUNT".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("count", parser.nextText());
		}
	}

}
