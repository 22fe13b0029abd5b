/*
 * Looks up the devices for a service account. getUserStbInfo passes serv_account to WsCaller,
 * which invokes getUserStbInfo with a new UserStbInfoParser. It keeps the reply, whose map getMap
 * returns after the call.
 */
package com.dradatro.business.itv.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class UserStbInfoService {
  
  BaseWsResponse UserStbInfoResponse = null;
  
  public BaseWsResponse getUserStbInfo(String serv_account){
    
    TemplateData templateData= new TemplateData();
    
    templateData.putString("serv_account", serv_account);
    
    UserStbInfoResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new UserStbInfoParser()).invoke("getUserStbInfo");
    return UserStbInfoResponse;
  }
  
  /**
   * The response field is null until getUserStbInfo has run.
   */
  public HashMap<String, Object> getMap() {
    return UserStbInfoResponse.getHashMap();
  }
 
}
