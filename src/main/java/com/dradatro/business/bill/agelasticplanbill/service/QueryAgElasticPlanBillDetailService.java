/*
 * Fetches the detail of a bill. queryAgPlanBillDetail sends the bill id, task id and list item
 * through the remote "billDetail" operation, using the detail parser, and stores the response.
 * getMap then returns the parsed map holding the status and the bill, so it only has a result
 * after a query has run.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class QueryAgElasticPlanBillDetailService {
    BaseWsResponse queryAgPlanBillDetailResponse = null;
    
    public BaseWsResponse queryAgPlanBillDetail(String loginName, String billId, String taskId, String listitem) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billId", billId);
        templateData.putString("taskId", taskId);
        templateData.putString("listitem", listitem);
        // A new parser is created for each call, so targets and actions from earlier queries do
        // not carry over.
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, loginName,new QueryAgElasticPlanBillDetailParser());
        queryAgPlanBillDetailResponse = wsCaller.invoke("agElasticPlanInterfaceBO.billDetail");
        return queryAgPlanBillDetailResponse;
    }
    
    // 返回提供给界面使用的map
    public HashMap<String, Object> getMap(){
        return (HashMap<String, Object>) queryAgPlanBillDetailResponse.getHashMap().get("queryAgPlanBillDetailMap");
    }

}
