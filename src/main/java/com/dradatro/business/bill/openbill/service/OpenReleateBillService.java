/*
 * Looks up the bills related to a given bill through openInterfaceBO.queryReleateBillList. The
 * reply is parsed with InstallBillParser under the logged-in user's login name, and the response
 * is kept for getMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 查询关联工单列表的WebService
 * 
 */
public class OpenReleateBillService {

    BaseWsResponse releateBillResponse = null;

    public BaseWsResponse queryBillList(String billId) {

        TemplateData templateData = new TemplateData();
        templateData.putString("billId", billId);

        WsCaller wsCaller =
                new WsCaller(templateData, Session.currUserVO.loginName, new InstallBillParser());
        releateBillResponse = wsCaller.invoke("openInterfaceBO.queryReleateBillList");

        return releateBillResponse;
    }

    public HashMap<String, Object> getMap() {
        // Needs queryBillList to have run first; returns the response's openBillMap entry, or null
        // if none was stored.
        return (HashMap<String, Object>) releateBillResponse.getHashMap().get("openBillMap");
    }
}
