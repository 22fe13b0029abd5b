/*
 * Shared body parser for ITMS replies that carry only result fields. RstCode goes into the
 * response map as "status", RstMsg as "message" and CmdID as "cmdId". Any other element is
 * skipped, and a repeated element overwrites its earlier value.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ITMS公用的业务返回解析
 */
public class ItmsCommonParser extends BaseWsResponseParser<BaseWsResponse> {
 
    public ItmsCommonParser () {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        
        if ("RstCode".equalsIgnoreCase(nodeName)) {     
            response.getHashMap().put("status", xpp.nextText());
            
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
            
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } 
        
    }
    
}
