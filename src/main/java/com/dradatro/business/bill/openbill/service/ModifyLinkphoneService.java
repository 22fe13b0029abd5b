/*
 * Sends a new contact phone number for a bill to openInterfaceBO.openUpdateLinkPhone and keeps the
 * parsed response so getMap can read it afterwards. All request values, including the login name
 * used to make the call, come from the arguments rather than from the session.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 开管-修改联系电话服务
 * 
 */
public class ModifyLinkphoneService {

    /**
     * Null until updateLinkphone has run, then holds the response of the latest call.
     */
    BaseWsResponse modifyLinkphoneResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse updateLinkphone(String operateWay, String operateSrc, String loginName,
            String linkphone, String remark, String billId) {

        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("linkphone", linkphone);
        templateData.putString("remark", remark);
        templateData.putString("billId", billId);

        WsCaller wsCaller =
                        new WsCaller(templateData, loginName,
                                new CommonWsResponseParser());
        modifyLinkphoneResponse = wsCaller.invoke("openInterfaceBO.openUpdateLinkPhone");
        return modifyLinkphoneResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Must follow updateLinkphone, otherwise the field is still null and this throws
        // NullPointerException; returns whatever the response holds under commonMap.
        return (HashMap<String, Object>) modifyLinkphoneResponse.getHashMap().get("commonMap");
    }
}
