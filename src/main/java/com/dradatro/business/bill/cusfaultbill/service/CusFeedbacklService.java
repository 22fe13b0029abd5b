/*
 * Submits feedback for a task to interfaceBO.saFeedback, sending the operate way, source, control
 * code and control info. The response is kept in a field so that getMap can later return the
 * commonMap entry stored by CommonWsResponseParser. The login name comes from the caller, not from
 * the session.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 反馈信息录入接口
 */

public class CusFeedbacklService {

    BaseWsResponse saFeedbackResponse = null;

    /**
     * 反馈信息录入接口
     */
    public BaseWsResponse saFeedback(String operateWay, String operateSrc, String loginName, String controlCode,
            String controlInfo, String taskId) {

        TemplateData templateData = new TemplateData();

        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("controlCode", controlCode);
        templateData.putString("controlInfo", controlInfo);
        templateData.putString("taskId", taskId);

        // The passed login name is both a request field and the caller identity handed to
        // WsCaller.
        saFeedbackResponse = new WsCaller<>(templateData, loginName, new CommonWsResponseParser())
                .invoke("interfaceBO.saFeedback");
        return saFeedbackResponse;
    }

    /**
     * Throws NullPointerException if saFeedback has not run, since the field starts null.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saFeedbackResponse.getHashMap().get("commonMap");
    }

}
