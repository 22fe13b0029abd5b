/*
 * Reads a trace-route reply by storing the text of its result_flag, result and pot_ip nodes in the
 * response map under those lowercase keys. It matches node names without regard to case and
 * ignores closing nodes.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StbTraceRouteParser extends BaseWsResponseParser<BaseWsResponse> {
  
  public StbTraceRouteParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    if ("result_flag".equalsIgnoreCase(nodeName)) {
      response.getHashMap().put("result_flag", parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
      response.getHashMap().put("result", parser.nextText());
    }else if("pot_ip".equalsIgnoreCase(nodeName)){
      // If pot_ip appears more than once, only the last value survives, because each put replaces
      // the key.
      response.getHashMap().put("pot_ip", parser.nextText());
    }
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

  }

}
