/*
 * Calls the remote ADSL port operation with opType "1" under the session's login name. It keeps
 * the response so that getMap can expose the map filled by ADSLPortResetParser.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class ADSLPortResetService {
    BaseWsResponse ADSLPortResetResponse = null;

    public BaseWsResponse ADSLPortReset(String userId, String productNativeNetId, String areaId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", "1");
        ADSLPortResetResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ADSLPortResetParser())
                .invoke("predealInterfaceBO.ipossAdslPortOperate");
        return ADSLPortResetResponse;
    }

    /**
     * Must follow a call to ADSLPortReset, because the response field stays null until then; the
     * VO is stored under the key "ADSLPortReset".
     */
    public HashMap<String, Object> getMap() {
        return ADSLPortResetResponse.getHashMap();
    }
}
