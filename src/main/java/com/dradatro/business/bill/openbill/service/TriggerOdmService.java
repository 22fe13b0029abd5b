/*
 * Asks openInterfaceBO.triggerOdm to act on a task, sending the caller-supplied operator and task
 * values and parsing the reply with TriggerOdmParser. The response is kept in a field. getMap
 * returns the switchPortInfo and status map the parser built, or null if the reply had no closing
 * service element.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class TriggerOdmService {

    BaseWsResponse triggerOdmResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse triggerOdm(String operateWay, String operateSrc, String loginName, String taskId,
            String taskSn, String serviceNo, String nativeNetId) {

        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("taskId", taskId);
        templateData.putString("taskSn", taskSn);
        templateData.putString("serviceNo", serviceNo);
        templateData.putString("nativeNetId", nativeNetId);

        WsCaller wsCaller =
                new WsCaller(templateData, loginName,
                        new TriggerOdmParser());
        triggerOdmResponse = wsCaller.invoke("openInterfaceBO.triggerOdm");
        return triggerOdmResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() throws Exception {
        // The stored map holds String values, so the cast to a map of Object values succeeds at
        // runtime; this throws NullPointerException if triggerOdm has not been called.
        return (HashMap<String, Object>) triggerOdmResponse.getHashMap().get("triggerOdmMap");
    }
}
