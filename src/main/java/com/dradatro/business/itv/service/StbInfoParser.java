/*
 * Turns a device information reply into a StbInfoVO. A root node creates the object, and each
 * later recognised field node, matched without regard to case, has its text copied into it through
 * nextText. parseBodyEnd ignores closing nodes.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.StbInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StbInfoParser extends BaseWsResponseParser<BaseWsResponse> {
  
  /**
   * Null until a root node is seen, so a field node that arrives before root finds no object to
   * fill.
   */
  private StbInfoVO stbInfo;
  
  public StbInfoParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    // A second root node starts a new object and drops the values read so far.
    if ("root".equalsIgnoreCase(nodeName)) {
    	   stbInfo = new StbInfoVO();
    }else if("result_flag".equalsIgnoreCase(nodeName)){
      // nextText reads the element's text content and leaves the parser on its end tag. Nested
      // markup inside a field node makes it throw XmlPullParserException.
      stbInfo.setResult_flag(parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
      stbInfo.setResult(parser.nextText());
    }else if("stb_ip".equalsIgnoreCase(nodeName)){
    	stbInfo.setStb_ip(parser.nextText());
    }else if("auth_url".equalsIgnoreCase(nodeName)){
    	stbInfo.setAuth_url(parser.nextText());
    }else if("serv_account".equalsIgnoreCase(nodeName)){
    	stbInfo.setServ_account(parser.nextText());
    }else if("stb_type".equalsIgnoreCase(nodeName)){
    	stbInfo.setStb_type(parser.nextText());
    }else if("stb_mac".equalsIgnoreCase(nodeName)){
    	stbInfo.setStb_mac(parser.nextText());
    }else if("stb_sn".equalsIgnoreCase(nodeName)){
    	stbInfo.setStb_sn(parser.nextText());
    }else if("softversion".equalsIgnoreCase(nodeName)){
    	stbInfo.setSoftversion(parser.nextText());
    }else if("stb_state".equalsIgnoreCase(nodeName)){
    	stbInfo.setStb_state(parser.nextText());
    }else if("media_ip".equalsIgnoreCase(nodeName)){
    	stbInfo.setMedia_ip(parser.nextText());
    }else if("media_state".equalsIgnoreCase(nodeName)){
    	stbInfo.setMedia_state(parser.nextText());
    }else if("epg_group".equalsIgnoreCase(nodeName)){
    	stbInfo.setEpg_group(parser.nextText());
    }else if("epg_name".equalsIgnoreCase(nodeName)){
    	stbInfo.setEpg_name(parser.nextText());
    }

  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
  }

}
