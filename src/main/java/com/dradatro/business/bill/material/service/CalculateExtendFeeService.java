/*
 * Calls interfaceBO.calculateExtendFee with a native network id and material id and parses the
 * reply with ComParser(""). The response is kept in a field so getMap can return its hash map
 * later. getMap therefore needs calculateExtendFee to have run first, or the field is still null.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.common.calliface.ComParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class CalculateExtendFeeService {
  BaseWsResponse baseWsResponse = null;
  
  public BaseWsResponse calculateExtendFee(String nativeNetId,String i_mat_id){
    TemplateData templatedata = new TemplateData();
    templatedata.putString("nativeNetId", nativeNetId);
    templatedata.putString("i_mat_id", i_mat_id);
    
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new ComParser(""));
    baseWsResponse = wsCaller.invoke("interfaceBO.calculateExtendFee");
    
    return baseWsResponse;
  }
  
  public HashMap<String,Object> getMap(){
    return baseWsResponse.getHashMap();
  }

}
