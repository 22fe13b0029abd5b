/*
 * Builds the query template for the paged task list and calls agPlanInterfaceBO.agPlanTaskInfoList
 * through WsCaller with a new QueryAgPlanBillParser. It keeps the reply so getMap can read it
 * later.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 规划工单执行 列表查询
 * Title: QueryAgPlanBillService
 */
public class QueryAgPlanBillService {
    
    BaseWsResponse queryAgPlanBillResponse = null;
    
    public BaseWsResponse queryAgPlanBill(String loginName, String scope, String begin, String length, String planTargetType, String workType, String planClass, String performType, String taskSn){
        TemplateData templateData = new TemplateData();
        // Every argument goes in as a string without conversion, and the template keys are the
        // names the remote operation receives.
        templateData.putString("loginName", loginName);
        templateData.putString("begin", begin);
        templateData.putString("length", length);
        templateData.putString("scope", scope);
        // billSn is filled from the scope argument, so it always carries the same value as scope.
        templateData.putString("billSn", scope);
        templateData.putString("plan_target_type", planTargetType);
        templateData.putString("work_type", workType);
        templateData.putString("plan_class", planClass);
        templateData.putString("performType", performType);
        templateData.putString("taskSn", taskSn);

        queryAgPlanBillResponse = new WsCaller<BaseWsResponse>(templateData,
            loginName, new QueryAgPlanBillParser()).invoke("agPlanInterfaceBO.agPlanTaskInfoList");

        return queryAgPlanBillResponse;
    }
    
	@SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Requires a prior queryAgPlanBill call. Returns the map stored under queryAgPlanBillMap.
        return (HashMap<String, Object>) queryAgPlanBillResponse.getHashMap().get("queryAgPlanBillMap");
    }
}
