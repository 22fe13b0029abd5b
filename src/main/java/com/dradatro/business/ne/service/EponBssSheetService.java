/*
 * Requests data from predealInterfaceBO.ipossOperate with opType fixed at 10 under the logged-in
 * user's name and keeps the reply for getMap.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class EponBssSheetService {
    BaseWsResponse eponBssSheetResponse=null;
    public BaseWsResponse eponBssSheet(String userId,String productNativeNetId,String areaId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", "10");
        
        eponBssSheetResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new IpossOperateParser()).invoke("predealInterfaceBO.ipossOperate");
        return eponBssSheetResponse;
    }
    
    public HashMap<String, Object> getMap() {
       // Unlike the other services, returns the whole hash map of the reply rather than one nested
       // entry; eponBssSheet must run first, since the field starts null.
       return eponBssSheetResponse.getHashMap();
    }
}
