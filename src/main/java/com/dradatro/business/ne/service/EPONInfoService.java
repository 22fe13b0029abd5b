/*
 * Sends userId, productNativeNetId, areaId and opType to the remote operation
 * predealInterfaceBO.ipossOperate under the logged-in user's name, keeping the reply so getMap can
 * later pull out its eponInfoMap entry.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class EPONInfoService {
    BaseWsResponse eponResponse=null;
    public BaseWsResponse saBillDetailInfo(String userId,String productNativeNetId,String areaId, String opType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);
        
        eponResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new IpossOperateParser()).invoke("predealInterfaceBO.ipossOperate");
        return eponResponse;
    }
    
    public HashMap<String, Object> getMap() {
       // Only valid after saBillDetailInfo has run, since eponResponse starts null; returns null
       // when the reply holds no eponInfoMap, and the unchecked cast fails if the entry is not a
       // HashMap.
       return (HashMap<String,Object>)eponResponse.getHashMap().get("eponInfoMap");
    }
}
