/*
 * Sends an ADSL speed sync request to the remote speed sync operation, carrying the caller's
 * operation type and the up and down speed values. The reply is parsed by ADSLPortSpeedSyncParser,
 * and the response is kept for getMap.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class ADSLPortSpeedSyncService {
    BaseWsResponse ADSLPortSpeedSyncResponse = null;

    public BaseWsResponse ADSLPortSpeedSync(String userId, String productNativeNetId, String areaId, String opType, String ipossUpSpeedValue, String ipossDownSpeedValue) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);
        templateData.putString("ipossUpSpeedValue", ipossUpSpeedValue);
        templateData.putString("ipossDownSpeedValue", ipossDownSpeedValue);
        ADSLPortSpeedSyncResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ADSLPortSpeedSyncParser())
                .invoke("predealInterfaceBO.ipossAdslSpeedSyncOperate");
        return ADSLPortSpeedSyncResponse;
    }

    /**
     * Returns the whole response map, so the parsed status and VO sit one level down under
     * "ADSLPortSpeedSyncMap". It must be called after ADSLPortSpeedSync, because the field is null
     * before then.
     */
    public HashMap<String, Object> getMap() {
        return ADSLPortSpeedSyncResponse.getHashMap();
    }
}
