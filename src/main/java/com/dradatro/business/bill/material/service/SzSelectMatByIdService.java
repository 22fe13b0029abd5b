/*
 * Looks up material stock by a search string through matInfBO.getSZMatStockByMaterial. It reuses
 * SelectMatByOrgIdParser, so the returned response holds its data under "selectMatByOrgIdMap".
 * Callers use the returned response directly.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

public class SzSelectMatByIdService {

  BaseWsResponse selectMatByOrgIdResponse = null;
  
  public BaseWsResponse getSZMatStockByMaterial(String Id) {
    TemplateData templatedata = new TemplateData();
    templatedata.putString("searchStr", Id);
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new SelectMatByOrgIdParser());
    selectMatByOrgIdResponse = wsCaller.invoke("matInfBO.getSZMatStockByMaterial");
    return selectMatByOrgIdResponse;
  }

}
