/*
 * Sends a bind-modify request with the user id, bind service type, and rest band type and value
 * through one of two remote operations, both parsed by BindModifyAccountParser. The response of
 * the latest call is kept in a single field, which getMap unwraps.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class BindModifyAccountService {
    BaseWsResponse bindModifyAccountResponse = null;

    public BaseWsResponse bindModifyAccount(String userId, String bindSerType, String restBandType,
                                            String restBandValue) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("bindSerType", bindSerType);
        templateData.putString("restBandType", restBandType);
        templateData.putString("restBandValue", restBandValue);
        bindModifyAccountResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new BindModifyAccountParser())
                .invoke("predealInterfaceBO.radiusBindModifyService");
        return bindModifyAccountResponse;
    }
    
    /**
     * Identical to bindModifyAccount except for the operation name it invokes. Because both
     * methods write the same field, getMap reflects whichever call ran last.
     */
    public BaseWsResponse bindModifyAccount2(String userId, String bindSerType, String restBandType,
            String restBandValue) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("bindSerType", bindSerType);
        templateData.putString("restBandType", restBandType);
        templateData.putString("restBandValue", restBandValue);
        bindModifyAccountResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new BindModifyAccountParser())
                .invoke("predealInterfaceBO.radiusBindModifyNewService");
        return bindModifyAccountResponse;
    }

    /**
     * Unlike the ADSL services, this returns the inner parser map rather than the whole response
     * map. It returns null when the service element never closed, and the field stays null until
     * one of the two calls has run.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) bindModifyAccountResponse.getHashMap().get("bindModifyAccountMap");
    }
}
