/*
 * Asks coInterfaceBO.selectRight whether the logged-in user holds the right for a menu element
 * under module IDM_OPEN. The response is kept so that getMap can return the parsed right map
 * afterwards.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class CusBillRightService {

    BaseWsResponse rightResponse = null;

    public BaseWsResponse ifOwnRight(String menuCode) {
        TemplateData templateData = new TemplateData();
        // The session login name serves both as the queried user id and as the caller identity
        // passed to WsCaller.
        templateData.putString("userId", Session.currUserVO.loginName);
        templateData.putString("moduleNo", "IDM_OPEN");
        templateData.putString("elementNo", menuCode);
        rightResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new CusBillRightServiceParser())
                .invoke("coInterfaceBO.selectRight");
        return rightResponse;
    }

    /**
     * Must follow ifOwnRight, because the field is null before that.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) rightResponse.getHashMap().get("right");
    }

}
