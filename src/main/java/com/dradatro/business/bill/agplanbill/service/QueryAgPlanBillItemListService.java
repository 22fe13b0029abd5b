/*
 * Sends the bill and task ids to the agPlanInterfaceBO.agPlanTaskItemList operation with a fresh
 * item-list parser. It keeps the reply so callers can pull the parsed detail map from it
 * afterward.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 规划工单执行 任务条目列表查询
 * Title: QueryAgPlanBillItemListService
 */
public class QueryAgPlanBillItemListService {
    
    BaseWsResponse queryAgPlanBillResponse = null;
    
    public BaseWsResponse queryAgPlanBill(String loginName,String billId, String taskId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billId", billId);
        templateData.putString("taskId", taskId);
        
        queryAgPlanBillResponse = new WsCaller<BaseWsResponse>(templateData,
            loginName, new QueryAgPlanBillItemListParser()).invoke("agPlanInterfaceBO.agPlanTaskItemList");

        return queryAgPlanBillResponse;
    }
    
	@SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Valid only after queryAgPlanBill has run, because before that the stored response is
        // null. Returns the map the parser published under queryAgPlanBillDetailMap.
        return (HashMap<String, Object>) queryAgPlanBillResponse.getHashMap().get("queryAgPlanBillDetailMap");
    }
}
