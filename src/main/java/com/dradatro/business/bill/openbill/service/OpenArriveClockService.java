/*
 * Reports an operator's arrival at a task by sending the task identifiers, the location and the
 * flow status to openInterfaceBO.arrive. It adds the logged-in operator's phone, login name and
 * home city from Session.currUserVO. Longitude comes first in the location string, so longitude
 * 118.8 and latitude 32.0 give 118.8:32.0, and a null coordinate is appended as the text null. The
 * response is kept in a field so getMap can read its commonMap entry afterwards.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 开管-点击到达时调用的报钟接口
 * 
 */
public class OpenArriveClockService {

    BaseWsResponse acceptBillResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse openArriveClockInterface(String taskId, String taskSn, String serviceNo,
            String latitude, String longitude, String disFlowStatus) {

        TemplateData templateData = new TemplateData();

        templateData.putString("operateWay", "PDA");
        templateData.putString("operateSrc", Session.currUserVO.mobilePhone);
        // 位置信息格式为"经度:纬度"
        templateData.putString("locationInfo", new StringBuilder().append(longitude).append(":")
                .append(latitude).toString());

        templateData.putString("loginName", Session.currUserVO.loginName);
        templateData.putString("taskId", taskId);
        templateData.putString("taskSn", taskSn);
        templateData.putString("serviceNo", serviceNo);

        // 归属地市，取操作员的归属地市
        templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);
        templateData.putString("arriveTime", "");
        templateData.putString("disFlowStatus", disFlowStatus);
        templateData.putString("remark", "报钟");

        WsCaller wsCaller =
                new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
        acceptBillResponse = wsCaller.invoke("openInterfaceBO.arrive");

        return acceptBillResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Valid only after openArriveClockInterface has stored a response; before that the field
        // is null and this throws NullPointerException.
        return (HashMap<String, Object>) acceptBillResponse.getHashMap().get("commonMap");
    }
}
