/*
 * Takes on a task by sending the login name, operate way, source and task id to
 * interfaceBO.saReceiveBill. The response is kept in a field so that getMap can return the
 * commonMap entry parsed by CommonWsResponseParser.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 接单接口
 */

public class CusReceiveBillService {

    BaseWsResponse saReceiveBillResponse = null;

    /**
     * 接单接口
     */
    public BaseWsResponse saReceiveBill(String operateWay, String operateSrc, String loginName, String taskId) {

        TemplateData templateData = new TemplateData();

        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("taskId", taskId);

        // The caller's login name, not the session's, is the identity passed to WsCaller.
        saReceiveBillResponse = new WsCaller<>(templateData, loginName, new CommonWsResponseParser())
                .invoke("interfaceBO.saReceiveBill");
        return saReceiveBillResponse;
    }

    /**
     * Throws NullPointerException before saReceiveBill has run.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saReceiveBillResponse.getHashMap().get("commonMap");
    }

}
