/*
 * Asks for the upgrade versions offered to one device. getStbUpgradeUrl passes its serial and oui
 * to WsCaller, which invokes getStbUpgradeUrl with a new StbUpgradeUrlParser. Afterwards getMap
 * returns a map that may hold result_flag, result and versionList.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class UpgradeUrlService {
  
  BaseWsResponse upgradeUrlResponse = null;
  
  public BaseWsResponse getStbUpgradeUrl(DEVInfoVO dev){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    
    // A fresh parser on each call keeps the versions from an earlier reply out of this reply's
    // list.
    upgradeUrlResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new StbUpgradeUrlParser()).invoke("getStbUpgradeUrl");
    return upgradeUrlResponse;
  }
  
  public HashMap<String, Object> getMap() {
    return upgradeUrlResponse.getHashMap();
  }
 
}
