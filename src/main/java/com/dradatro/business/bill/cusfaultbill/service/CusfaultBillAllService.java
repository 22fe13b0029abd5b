/*
 * Requests the task list from the interfaceBO.saTaskInfoList operation, sending the caller's
 * login, scope, deal code and paging window. The response is kept in a field so that getMap can
 * read it afterwards.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 *  获取任务包中所有工单
 */
public class CusfaultBillAllService {
    
    BaseWsResponse saTaskInfoListkResponse = null;
    
    public BaseWsResponse saTaskInfoList(String loginName, String scope, String dealCode, String begin, String length) {
        TemplateData templateData = new TemplateData();
        
        templateData.putString("loginName", loginName);
        templateData.putString("scope", scope);
        templateData.putString("dealCode", dealCode);
        templateData.putString("begin", begin);
        templateData.putString("length", length);
        
        saTaskInfoListkResponse = new WsCaller<BaseWsResponse>(templateData,loginName,new CusfaultBillAllParser())
        .invoke("interfaceBO.saTaskInfoList");
        return saTaskInfoListkResponse;
    }
    
    /**
     * Valid only after saTaskInfoList has run, because the field starts as null. It returns
     * whatever the parser stored under allBillMap.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saTaskInfoListkResponse.getHashMap().get("allBillMap");
    }
}
