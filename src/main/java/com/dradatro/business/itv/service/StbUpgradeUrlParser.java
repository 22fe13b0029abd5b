/*
 * Builds the list of upgrade versions from a reply. Each version node opens a VersionVO, and its
 * name and url nodes fill it. The closing version node appends it to versionList, and the closing
 * data_info node stores the list in the response map. result_flag and result go into the map
 * directly.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.VersionVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StbUpgradeUrlParser extends BaseWsResponseParser<BaseWsResponse> {
  
  /**
   * Kept across the whole parse. For example, two version nodes leave two entries, in document
   * order.
   */
  List<VersionVO> versionList = new ArrayList<VersionVO>();
  VersionVO versionVO = null;
  
  public StbUpgradeUrlParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    if ("result_flag".equalsIgnoreCase(nodeName)) {
      response.getHashMap().put("result_flag", parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
      response.getHashMap().put("result", parser.nextText());
    }else if("version".equalsIgnoreCase(nodeName)){
    	versionVO = new VersionVO();
    }else if("version_name".equalsIgnoreCase(nodeName)){
    	versionVO.setVersion_name(parser.nextText());
    }else if("version_url".equalsIgnoreCase(nodeName)){
    	versionVO.setVersion_url(parser.nextText());
    }
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    if ("version".equalsIgnoreCase(nodeName)) {
      versionList.add(versionVO);
    }else if ("data_info".equalsIgnoreCase(nodeName)) {
      // The list itself is stored, not a copy, and there is no versionList entry unless data_info
      // closes.
      response.getHashMap().put("versionList", versionList);
    }
  }

}
