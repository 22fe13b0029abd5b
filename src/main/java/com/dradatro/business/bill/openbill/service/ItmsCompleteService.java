/*
 * Builds a request from a task ID plus the logged-in operator's details and invokes the
 * openInterfaceBO.checkItmsRevertBill operation, keeping the parsed response in a field as well as
 * returning it.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * 调用ITMS回单校验接口
 */
public class ItmsCompleteService {

    BaseWsResponse response = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse callService(String taskId) {

        TemplateData templateData = new TemplateData();
        templateData.putString("taskId", taskId);
        templateData.putString("operateWay", "PDA");
        // Session.currUserVO must already hold the logged-in user, since both this value and the
        // caller's login name are read from it.
        templateData.putString("operateSrc", Session.currUserVO.mobilePhone);

        WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
        response = wsCaller.invoke("openInterfaceBO.checkItmsRevertBill");
        return response;
    }
}
