/*
 * Sends the two check requests to the web service. Each call first puts the session user id and
 * native net id into the request, then copies the caller's map, so a caller key of operId or
 * productNativeNetId overrides them. callIface parses with BillCheckParser; getCheckResult parses
 * with CheckResultParser.
 */
package com.dradatro.business.bill.check;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

/**
 * 工单检测接口调用类
 * 
 */

public class BillCheckService {
    /**
     * Overwritten by each call and also returned, so it always holds the most recent response.
     */
    BaseWsResponse response = null;

    // 获取检测项
    public BaseWsResponse callIface(Map<String, String> paramMap) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operId", Session.currUserVO.userId);
        templateData.putString("productNativeNetId", Session.currUserVO.nativeNetId);
        for (String key : paramMap.keySet()) {
            String val = paramMap.get(key);
            templateData.putString(key, val);
        }
        response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                new BillCheckParser()).invoke("predealInterfaceBO.getActivityId");
        return response;
    }

    // 获取检测结果
    public BaseWsResponse getCheckResult(Map<String, String> paramMap) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operId", Session.currUserVO.userId);
        templateData.putString("productNativeNetId", Session.currUserVO.nativeNetId);
        for (String key : paramMap.keySet()) {
            String val = paramMap.get(key);
            // Null values are sent as empty strings here, while callIface passes them through
            // unchanged.
            if (val == null) {
                val = "";
            }
            templateData.putString(key, val);
        }
        response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                new CheckResultParser()).invoke("predealInterfaceBO.faultLocator");
        return response;
    }
}
