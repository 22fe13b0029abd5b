/*
 * Reads a video-standard query reply into the response map. For each body node whose name matches
 * result_flag, result, video_stand or radio, ignoring case, it stores the node's text under that
 * lowercase key. Closing nodes are ignored.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryStbVideoStandardParser extends BaseWsResponseParser<BaseWsResponse> {
  
  /**
   * Gives each instance its own new response object, which parseBodyStart fills.
   */
  public QueryStbVideoStandardParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    // nextText reads the element's text and moves to its end tag. A repeated node overwrites the
    // earlier value under the same key.
    if ("result_flag".equalsIgnoreCase(nodeName)) {
      response.getHashMap().put("result_flag", parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
      response.getHashMap().put("result", parser.nextText());
    }else if("video_stand".equalsIgnoreCase(nodeName)){
      response.getHashMap().put("video_stand", parser.nextText());
    }else if("radio".equalsIgnoreCase(nodeName)){
      response.getHashMap().put("radio", parser.nextText());
    }
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

  }

}
