/*
 * Reboots one device. setStbReboot passes its serial and oui to WsCaller, which invokes the
 * setStbReboot operation with ItvCommonParser, and stores the reply, which getMap then exposes as
 * a map.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class StbRebootService {
  
  BaseWsResponse stbRebootResponse = null;
  
  public BaseWsResponse setStbReboot(DEVInfoVO dev){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    
    stbRebootResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbReboot");
    return stbRebootResponse;
  }
  
  /**
   * Call only after setStbReboot, because the response field starts as null.
   */
  public HashMap<String, Object> getMap() {
    return stbRebootResponse.getHashMap();
  }
 
}
