/*
 * Sends a task-revert request to the "gfInterfaceBO.gfRevertBill" operation. revertTask puts its
 * seven string arguments into a TemplateData under matching keys, invokes the operation through
 * WsCaller with a CommonWsResponseParser, and keeps the response in a field. getMap reads that
 * stored response, so revertTask must run first on the same instance.
 */
package com.dradatro.business.bill.generalflowbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class RevertTaskService {

    BaseWsResponse revertTaskResponse = null;

    public BaseWsResponse revertTask(String operateWay, String operateSrc,String loginName,
            String taskSn,String taskId,String revertReason,String revertInfo) {

        TemplateData templateData = new TemplateData();

        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("taskSn", taskSn);
        templateData.putString("taskId", taskId);
        templateData.putString("revertReason", revertReason);
        templateData.putString("revertInfo", revertInfo);

        revertTaskResponse = new WsCaller<>(
                templateData, loginName, new CommonWsResponseParser())
                .invoke("gfInterfaceBO.gfRevertBill");

        return revertTaskResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException before any revertTask call, and returns null if the reply
        // has no "commonMap" entry.
        return (HashMap<String, Object>) revertTaskResponse.getHashMap().get("commonMap");
    }
}
