/*
 * Wraps two material-stock web calls that both use SelectMatByOrgIdParser. Each call overwrites
 * the stored response, and getMap reads "selectMatByOrgIdMap" from whichever ran last. orgId is
 * filled from the session's user id. userFlag, set by the one-argument constructor, is sent only
 * by checkNoslhMatByOrgId.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class SelectMatByOrgIdService {

  BaseWsResponse selectMatByOrgIdResponse = null;
  String userFlag;
  
  /**
   * Leaves userFlag null, which checkNoslhMatByOrgId would then send as is.
   */
  public SelectMatByOrgIdService(){
    
  }

  public SelectMatByOrgIdService(String userFlag) {
    this.userFlag = userFlag;
  }

  public BaseWsResponse selectMatByOrgId(String termSerial, String businessId, String specialId) {
    TemplateData templatedata = new TemplateData();
    // The session user's userId is sent as orgId.
    templatedata.putString("orgId", Session.currUserVO.userId);
    templatedata.putString("termSerial", termSerial);
    templatedata.putString("businessId", businessId);
    templatedata.putString("specialId", specialId);
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new SelectMatByOrgIdParser());
    selectMatByOrgIdResponse = wsCaller.invoke("matInfBO.getMatStockByOrgIdInfTrem");
    return selectMatByOrgIdResponse;
  }
  
  

  @SuppressWarnings("unchecked")
  public HashMap<String, Object> getMap() {
    // Must follow one of the calls; the cast assumes the parser stored a HashMap under this key.
    return (HashMap<String, Object>) selectMatByOrgIdResponse.getHashMap().get("selectMatByOrgIdMap");
  }

  public BaseWsResponse checkNoslhMatByOrgId(String deviceListStr, String businessId,
      String specialId) {
    TemplateData templatedata = new TemplateData();
    templatedata.putString("orgId", Session.currUserVO.userId);
    templatedata.putString("userFlag", userFlag);
    templatedata.putString("deviceListStr",deviceListStr);
    templatedata.putString("businessId", businessId);
    templatedata.putString("specialId", specialId);
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new SelectMatByOrgIdParser());
    selectMatByOrgIdResponse = wsCaller.invoke("matInfBO.selectMatByOrgId");
    return selectMatByOrgIdResponse;
  }
 
}
