/*
 * Sends a centralized audit decision to agentInterfaceBO.centerAudit and keeps the reply for
 * getMap. The request carries the same six fields as the area audit service; only the remote
 * operation name differs. The reply is parsed by a CommonWsResponseParser and stored, and getMap
 * reads its commonMap entry, so centerAudit must run first.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 集中审单
 *
 *
 */
public class CenterAuditTaskService {
    
    BaseWsResponse centerAuditResponse = null;
    
    public BaseWsResponse centerAudit(AgentRevertArgsVO agentRevertArgsVO){
        TemplateData templateData = new TemplateData();
        
        templateData.putString("operateWay", agentRevertArgsVO.getOperateWay());
        templateData.putString("operateSrc", agentRevertArgsVO.getOperateSrc());
        templateData.putString("loginName",agentRevertArgsVO.getLoginName());
        templateData.putString("taskId",agentRevertArgsVO.getTaskId());
        // auditResult takes its value from the argument's dealWay field.
        templateData.putString("auditResult",agentRevertArgsVO.getDealWay());
        templateData.putString("remark",agentRevertArgsVO.getRemark());
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, agentRevertArgsVO.getLoginName(), new CommonWsResponseParser());
        
        centerAuditResponse =  wsCaller.invoke("agentInterfaceBO.centerAudit");
        
        return centerAuditResponse;
    }
    
    /**
     * 获取返回Map
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException before centerAudit has run, and yields null if the reply has
        // no commonMap key.
        return (HashMap<String, Object>)centerAuditResponse.getHashMap().get("commonMap");
    }
}
