/*
 * Starts an upgrade on one device. setStbReboot puts the device's serial and oui with the chosen
 * version URL into template data and invokes the setStbUpgrade operation through WsCaller with
 * ItvCommonParser. It stores the reply for getMap.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class UpgradeService {
  
  BaseWsResponse upgradeResponse = null;
  
  public BaseWsResponse setStbReboot(DEVInfoVO dev,String url){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    // The key matches the version_url field that StbUpgradeUrlParser reads into each VersionVO.
    templateData.putString("version_url", url);

    upgradeResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbUpgrade");
    return upgradeResponse;
  }
  
  public HashMap<String, Object> getMap() {
    return upgradeResponse.getHashMap();
  }
 
}
