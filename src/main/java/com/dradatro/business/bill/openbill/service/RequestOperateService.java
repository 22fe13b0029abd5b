/*
 * Sends an operate request for a task to openInterfaceBO.requestOperate, passing every argument
 * straight through as a request value. The given login name is used both in the payload and as the
 * caller identity. Nothing is read from the session, and the parsed response stays in a field so
 * getMap can return its commonMap entry.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 开管-申请操作WebService
 * 
 */
public class RequestOperateService {

    /**
     * Null until requestOperate has run; replaced on each call.
     */
    BaseWsResponse requestOperateResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse requestOperate(String loginName, String taskId, String taskSn,
            String serviceNo, String nativeNetId, String requestType, String requestInfo,
            String operateSource, String operateMachineIp, String dialPhone, String remark) {

        TemplateData templateData = new TemplateData();

        templateData.putString("loginName", loginName);
        templateData.putString("taskId", taskId);
        templateData.putString("taskSn", taskSn);
        templateData.putString("serviceNo", serviceNo);
        templateData.putString("nativeNetId", nativeNetId);
        templateData.putString("requestType", requestType);
        templateData.putString("requestInfo", requestInfo);
        templateData.putString("operateSource", operateSource);
        templateData.putString("operateMachineIp", operateMachineIp);
        templateData.putString("dialPhone", dialPhone);
        templateData.putString("remark", remark);

        WsCaller wsCaller = new WsCaller(templateData, loginName, new CommonWsResponseParser());
        requestOperateResponse = wsCaller.invoke("openInterfaceBO.requestOperate");

        return requestOperateResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException if requestOperate has not been called, since the response
        // field is still null.
        return (HashMap<String, Object>) requestOperateResponse.getHashMap().get("commonMap");
    }
}
