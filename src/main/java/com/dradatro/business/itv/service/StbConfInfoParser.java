/*
 * Collects a device's configuration reply into one StbConfInfoVO. parseBodyStart copies the text
 * of each recognised field node into the object, matching names without regard to case.
 * parseBodyEnd puts that object into the response map under stbConfInfoVO when the data_info node
 * closes. The object lives in a field for the parser's whole life, so fields from every node seen
 * build up in it, and a later node of the same name replaces the earlier value.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.StbConfInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StbConfInfoParser extends BaseWsResponseParser<BaseWsResponse> {
  
  /**
   * Created up front, so the setters never see null, whichever field node arrives first.
   */
  private StbConfInfoVO stbConfInfoVO = new StbConfInfoVO();
  
  public StbConfInfoParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    if ("result_flag".equalsIgnoreCase(nodeName)) {
      stbConfInfoVO.setResult_flag(parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setResult(parser.nextText());
    }else if("access_type".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setAccess_type(parser.nextText());
    }else if("net_account".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setNet_account(parser.nextText());
    }else if("ip".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setIp(parser.nextText());
    }else if("mask".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setMask(parser.nextText());
    }else if("gw".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setGw(parser.nextText());
    }else if("dns".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setDns(parser.nextText());
    }else if("serv_account".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setServ_account(parser.nextText());
    }else if("auth_url".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setAuth_url(parser.nextText());
    }else if("upgrade_url".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setUpgrade_url(parser.nextText());
    }else if("tr069_url".equalsIgnoreCase(nodeName)){
      stbConfInfoVO.setTr069_url(parser.nextText());
    }
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    // Without a closing data_info node the map gets no stbConfInfoVO entry, even if fields were
    // read.
    if ("data_info".equalsIgnoreCase(nodeName)) {
      response.getHashMap().put("stbConfInfoVO", stbConfInfoVO);
    }
  }

}
