/*
 * Sends feedback for an agent task to agentInterfaceBO.feedback, passing the six arguments through
 * as request fields of the same names. The response is kept on the instance, so feedback must run
 * before getMap, which returns the reply's commonMap entry.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

public class FeedbackTaskService {
    /**
     * Set by feedback; getMap dereferences it, so it must not be called first.
     */
    BaseWsResponse feedbackResponse = null;

    public BaseWsResponse feedback(String operateWay, String operateSrc, String loginName, String taskId, String feedbackCode, String feedbackContent) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("taskId", taskId);
        templateData.putString("feedbackCode", feedbackCode);
        templateData.putString("feedbackContent", feedbackContent);

        feedbackResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("agentInterfaceBO.feedback");
        return feedbackResponse;
    }

    /**
     * Returns the commonMap entry of the stored response, which must be a HashMap or null for the
     * cast.
     */
    public HashMap<String, Object> getMap() {
        Map<String, Object> map = feedbackResponse.getHashMap();
        HashMap<String, Object> mapmap = (HashMap<String, Object>) map.get("commonMap");
        return mapmap;
    }
}
