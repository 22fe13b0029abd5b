/*
 * Fetches extended prices for a native network id through interfaceBO.getExetendPriceByNat, using
 * ExetendPriceParser and the session user's login. The response is kept for getMap.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class ExetendPriceService {
    BaseWsResponse baseWsResponse = null;

    public BaseWsResponse getExetendPriceByNat(String nativeNetId) {
        TemplateData templateData = new TemplateData();

        templateData.putString("nativeNetId", nativeNetId);

        baseWsResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ExetendPriceParser())
                .invoke("interfaceBO.getExetendPriceByNat");
        return baseWsResponse;
    }
    /**
     * Call after getExetendPriceByNat. It returns resultMap with status and exetendPriceMap, or
     * null if the parser never saw data_info.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {

        return (HashMap<String, Object>) baseWsResponse.getHashMap().get("resultMap");
    }
}
