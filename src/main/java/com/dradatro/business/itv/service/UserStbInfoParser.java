/*
 * Lists the devices bound to a service account. Each dev node opens a DEVInfoVO, which its oui,
 * dev_sn and city nodes fill. The closing dev node appends it to devInfoList, and the closing
 * data_info node puts the list into the response map. result_flag and result are stored directly,
 * and node names match without regard to case.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserStbInfoParser extends BaseWsResponseParser<BaseWsResponse> {
  
  /**
   * Points at the dev currently being read, so field nodes that come before any dev node find it
   * null.
   */
  private DEVInfoVO devInfoVO = null;
  private List<DEVInfoVO> devInfoList = new ArrayList<DEVInfoVO>();
  
  public UserStbInfoParser() {
    super();
    response = new BaseWsResponse();
  }

  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    if ("result_flag".equalsIgnoreCase(nodeName)) {
    	response.getHashMap().put("result_flag", parser.nextText());
    }else if("result".equalsIgnoreCase(nodeName)){
    	response.getHashMap().put("result", parser.nextText());
    }else if("dev".equalsIgnoreCase(nodeName)){
    	devInfoVO = new DEVInfoVO();
    }else if("oui".equalsIgnoreCase(nodeName)){
    	devInfoVO.setOui(parser.nextText());
    }else if("dev_sn".equalsIgnoreCase(nodeName)){
    	devInfoVO.setDev_sn(parser.nextText());
    }else if("city".equalsIgnoreCase(nodeName)){
    	devInfoVO.setCity(parser.nextText());
    }
    
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
	    if ("dev".equalsIgnoreCase(nodeName)) {
	    	devInfoList.add(devInfoVO);
	    }else if ("data_info".equalsIgnoreCase(nodeName)) {
	    	// An account with no dev nodes still gets an empty devInfoList entry, provided
	    	// data_info closes.
	    	response.getHashMap().put("devInfoList", devInfoList);
		}
  }

}
