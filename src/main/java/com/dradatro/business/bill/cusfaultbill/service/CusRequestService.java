/*
 * Sends a request of a given type for a task, with a suspend code, begin and end times and a
 * remark, to interfaceBO.saRequest. The response is kept for getMap, which returns the commonMap
 * entry built by CommonWsResponseParser.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 申述接口
 */

public class CusRequestService {

    BaseWsResponse requestResponse = null;

    /**
     * Each argument maps one to one onto a field of the same name, and none is checked or
     * defaulted here.
     */
    public BaseWsResponse saRequest(String loginName, String requestType, String taskId, String suspendCode, String suspendBeginTime,
            String suspendEndTime, String remark) {

        TemplateData templateData = new TemplateData();
        templateData.putString("loginName", loginName);
        templateData.putString("requestType", requestType);
        templateData.putString("taskId", taskId);
        templateData.putString("suspendCode", suspendCode);
        templateData.putString("suspendBeginTime", suspendBeginTime);
        templateData.putString("suspendEndTime", suspendEndTime);
        templateData.putString("remark", remark);

        // The loginName argument is both a request field and the caller identity.
        requestResponse = new WsCaller<>(templateData, loginName, new CommonWsResponseParser())
        .invoke("interfaceBO.saRequest");
        return requestResponse;
    }

    /**
     * Must follow saRequest, because the field is null until then.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) requestResponse.getHashMap().get("commonMap");
    }

}
