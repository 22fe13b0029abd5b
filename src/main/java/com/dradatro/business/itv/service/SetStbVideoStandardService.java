/*
 * Sets the video standard on one device. setStbReboot puts the device's serial and oui, plus the
 * requested standard and radio values, into template data. It then invokes the setStbVideoStandard
 * operation through WsCaller with ItvCommonParser and keeps the reply so getMap can return its map
 * afterwards.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class SetStbVideoStandardService {
  
  BaseWsResponse stbRebootResponse = null;
  
  public BaseWsResponse setStbReboot(DEVInfoVO dev,String video_stand,String radio){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    templateData.putString("video_stand", video_stand);
    templateData.putString("radio", radio);
    
    stbRebootResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbVideoStandard");
    return stbRebootResponse;
  }
  
  /**
   * Needs a prior setStbReboot call, because until then the stored response is null.
   */
  public HashMap<String, Object> getMap() {
    return stbRebootResponse.getHashMap();
  }
 
}
