/*
 * Sends a task-acceptance request to the "gfInterfaceBO.gfReceiveBill" web service operation and
 * keeps the reply for later reads. acceptTask puts its five string arguments into a TemplateData
 * under matching keys, invokes the operation through WsCaller with a CommonWsResponseParser, and
 * stores the response in a field. getMap then reads that stored response, so acceptTask must be
 * called first on the same instance.
 */
package com.dradatro.business.bill.generalflowbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 
 * <ul>
 * <li>业务类别：受理</li>
 * <li>功能说明：受理工单的框架接口调用类</li>
 * <li>应用技术：受理工单</li>
 * 
 */
public class AcceptTaskService {
    BaseWsResponse acceptTaskResponse = null;

    public BaseWsResponse acceptTask(String operateWay, String operateSrc, String loginName,
            String taskSn, String taskId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("taskSn", taskSn);
        templateData.putString("taskId", taskId);

        acceptTaskResponse = new WsCaller<>(templateData,loginName, new CommonWsResponseParser())
                .invoke("gfInterfaceBO.gfReceiveBill");

        return acceptTaskResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException if acceptTask has not run yet, and returns null when the
        // parsed reply has no "commonMap" entry.
        return (HashMap<String, Object>) acceptTaskResponse
                .getHashMap().get("commonMap");
    }
}
