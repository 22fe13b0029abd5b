/*
 * Sets a device's service password. setStbServPasswd puts the device's serial and oui, a password
 * cut from the service account and a reboot flag of 1 into template data. It invokes the
 * setStbReboot operation through WsCaller and keeps the reply for getMap.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class StbServPasswdService {
  
  BaseWsResponse stbServPasswdResponse = null;
  
  /**
   * serv_account must be at least seven characters long, or substring throws
   * StringIndexOutOfBoundsException. For example, abcd1234567 gives 1234567.
   */
  public BaseWsResponse setStbServPasswd(DEVInfoVO dev,String serv_account){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("dev_sn", dev.getDev_sn());
    templateData.putString("oui", dev.getOui());
    // the password is the last seven characters of the service account
    templateData.putString("password", serv_account.substring(serv_account.length()-7, serv_account.length()));
    templateData.putString("reboot", "1");
    
    stbServPasswdResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbReboot");
    return stbServPasswdResponse;
  }
  
  public HashMap<String, Object> getMap() {
    return stbServPasswdResponse.getHashMap();
  }
 
}
