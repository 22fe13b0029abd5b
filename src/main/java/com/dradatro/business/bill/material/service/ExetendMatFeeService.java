/*
 * Queries extended-fee prices for a native network through matInfBO.queryExtendFeePriceByNat, with
 * ComParser("fee") parsing the reply. The response is stored so getMap can expose its hash map
 * afterwards. Calling getMap before the query meets a null field.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.common.calliface.ComParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class ExetendMatFeeService {

  BaseWsResponse baseWsResponse = null;
  
  /**
   * Reads the stored response, so it reflects the most recent query on this instance.
   */
  public HashMap<String,Object> getMap(){
    return baseWsResponse.getHashMap();
  }
  
  public BaseWsResponse queryExtendFeePriceByNat(String nativeNetId,
      String isOften) {
    TemplateData templatedata = new TemplateData();
    templatedata.putString("nativeNetId", nativeNetId);
    templatedata.putString("isOften", isOften);
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new ComParser("fee"));
    baseWsResponse = wsCaller.invoke("matInfBO.queryExtendFeePriceByNat");
    return baseWsResponse;
    
  }

}
