/*
 * Sends a regional audit decision to agentInterfaceBO.areaAudit and keeps the reply. centerAudit
 * builds a TemplateData of six strings from the argument object and calls the operation through a
 * WsCaller with a CommonWsResponseParser. It stores the result, and getMap reads that stored
 * reply's commonMap entry, so it must come after centerAudit.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 地区审单service
 *
 *
 */
public class AreaAuditTaskService {
    
    BaseWsResponse areaAuditResponse = null;
    
    public BaseWsResponse centerAudit(AgentRevertArgsVO agentRevertArgsVO){
        TemplateData templateData = new TemplateData();
        
        templateData.putString("operateWay", agentRevertArgsVO.getOperateWay());
        templateData.putString("operateSrc", agentRevertArgsVO.getOperateSrc());
        templateData.putString("loginName",agentRevertArgsVO.getLoginName());
        templateData.putString("taskId",agentRevertArgsVO.getTaskId());
        // The auditResult parameter is filled from the dealWay field of the argument object.
        templateData.putString("auditResult",agentRevertArgsVO.getDealWay());
        templateData.putString("remark",agentRevertArgsVO.getRemark());
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, agentRevertArgsVO.getLoginName(), new CommonWsResponseParser());
        
        areaAuditResponse =  wsCaller.invoke("agentInterfaceBO.areaAudit");
        
        return areaAuditResponse;
    }
    
    /**
     * 获取返回Map
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Each centerAudit call overwrites the stored reply, so this reflects only the latest one;
        // before any call it throws NullPointerException.
        return (HashMap<String, Object>)areaAuditResponse.getHashMap().get("commonMap");
    }
}
