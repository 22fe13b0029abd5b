/*
 * Fetches one device's configuration. getStbConfInfo passes the device's serial and oui to
 * WsCaller, which invokes the getStbConfInfo operation with StbConfInfoParser. It keeps the reply
 * so getMap can hand back its map, where the stbConfInfoVO entry appears once data_info closes.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class StbConfInfoService {
  
  BaseWsResponse stbConfInfoResponse = null;
  
  public BaseWsResponse getStbConfInfo(DEVInfoVO dev){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    
    // A new parser on each call means each reply is read into a fresh StbConfInfoVO.
    stbConfInfoResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new StbConfInfoParser()).invoke("getStbConfInfo");
    return stbConfInfoResponse;
  }
  
  public HashMap<String, Object> getMap() {
    return stbConfInfoResponse.getHashMap();
  }
 
}
