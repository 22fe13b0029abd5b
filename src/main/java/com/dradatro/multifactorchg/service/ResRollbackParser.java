/*
 * Reads a rollback web-service response into the base response map. The ResultCode, Message and
 * Flag elements are stored as "status", "message" and "flag", with node names matched ignoring
 * case; any other element is skipped.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResRollbackParser extends BaseWsResponseParser<BaseWsResponse> {

    public ResRollbackParser() {
        this.response = new BaseWsResponse();
    }
    
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextText() consumes the element's text, so each key holds the last matching element's
        // text.
        if("ResultCode".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("status", parser.nextText());
        }else if("Message".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("message", parser.nextText());
        }else if("Flag".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("flag", parser.nextText());
        }
    }

}
