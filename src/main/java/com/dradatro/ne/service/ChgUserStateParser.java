/*
 * Turns an unlock response into a BaseWsResponse with "status" from ResponseStatus and "message"
 * from FaultInfo, with tags matched regardless of case.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChgUserStateParser extends BaseWsResponseParser<BaseWsResponse>{
    
    public ChgUserStateParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        if ("ResponseStatus".equalsIgnoreCase(nodeName)) {
            // nextText reads the element's text; a tag seen twice keeps only its last value, and
            // other tags leave the map unchanged.
            this.response.getHashMap().put("status", parser.nextText());
        }else if ("FaultInfo".equalsIgnoreCase(nodeName)) {
        	this.response.getHashMap().put("message", parser.nextText());
		}
    }

}
