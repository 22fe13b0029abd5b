/*
 * Calls visitInterfaceBO.visitCustomerList for a user's page of visit tasks, parsed by a fresh
 * QueryVisitTaskParser, and keeps the last response so getMap can read the parsed map from it.
 */
package com.dradatro.business.bill.visit.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 查询 Service
 * 
 */
public class QueryVisitTaskService {
    BaseWsResponse queryVisitTaskResponse = null;

    public BaseWsResponse queryVisitTask(String loginName, String begin, String length, String serviceNo) {
        TemplateData templateData = new TemplateData();
        templateData.putString("loginName", loginName);
        templateData.putString("begin", begin);
        templateData.putString("length", length);

        templateData.putString("orderCode", "");
        templateData.putString("billSn", "");
        // A null serviceNo is sent as an empty string; orderCode and billSn are always sent empty.
        templateData.putString("serviceNo", null==serviceNo?"":serviceNo);

        WsCaller<BaseWsResponse> invoker = new WsCaller<BaseWsResponse>(templateData, loginName, new QueryVisitTaskParser());
        queryVisitTaskResponse = invoker.invoke("visitInterfaceBO.visitCustomerList");
        return queryVisitTaskResponse;
    }

    /**
     * Call queryVisitTask first, since before that the stored response is null; the result is the
     * map stored under queryVisitTaskMap.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) queryVisitTaskResponse.getHashMap().get("queryVisitTaskMap");

    }
}
