/*
 * Pushes an authentication URL to one device. getStbConfInfo builds template data from the
 * device's serial and oui plus a stored URL. It invokes the setStbAuthUrl operation through
 * WsCaller with ItvCommonParser and stores the reply for getMap.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class StbAuthUrlService {
  
  BaseWsResponse stbAuthUrlResponse = null;
  
  public BaseWsResponse getStbConfInfo(DEVInfoVO dev){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    // Reads the stbAuthUrl setting and falls back to a fixed default address when none is stored.
    templateData.putString("auth_url", GlobalInfo.getStringSharedPre("stbAuthUrl", "http://203.0.113.10:8298/auth"));
    
    stbAuthUrlResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbAuthUrl");
    return stbAuthUrlResponse;
  }
  
  /**
   * Valid only after getStbConfInfo has run, because before that the field is null.
   */
  public HashMap<String, Object> getMap() {
    return stbAuthUrlResponse.getHashMap();
  }
 
}
