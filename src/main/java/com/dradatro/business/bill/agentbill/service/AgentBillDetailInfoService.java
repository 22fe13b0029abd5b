/*
 * Fetches the detail of one bill from agentInterfaceBO.billDetail, sending billId and taskId under
 * the login name and parsing the reply with AgentBillDetailInfoParser. The reply is kept so getMap
 * can return it afterwards.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class AgentBillDetailInfoService extends BaseWsResponseParser<BaseWsResponse>{
    
    BaseWsResponse queryTaskIdResponse = null;
    
    public BaseWsResponse queryTaskId(String loginName, String billId, String taskId){
        TemplateData templateData = new TemplateData();
        templateData.putString("billId", billId);
        templateData.putString("taskId", taskId);
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, loginName, new AgentBillDetailInfoParser());
        
        queryTaskIdResponse =  wsCaller.invoke("agentInterfaceBO.billDetail");
        
        return queryTaskIdResponse;
    }
    
    /**
     * 获取返回Map
     */
    public HashMap<String, Object> getMap() {
        // Returns the reply's whole hash map, not a commonMap entry as the sibling services do; it
        // throws NullPointerException before queryTaskId has run, and each queryTaskId call
        // replaces what it returns.
        return queryTaskIdResponse.getHashMap();
    }

}
