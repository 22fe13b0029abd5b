/*
 * Sends an accept-task request to the remote operation agentInterfaceBO.receive and keeps the
 * reply. acceptTask copies six string fields from the argument object into a TemplateData. It
 * passes that data, the login name and a CommonWsResponseParser to a WsCaller and stores the
 * result. getMap then reads the commonMap entry of that stored reply, so acceptTask must be called
 * first.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 
 * 工单受理
 *
 *
 */
public class AcceptTaskService {
    
    /**
     * Holds the reply of the latest acceptTask call; null until the first call, and each later
     * call replaces it.
     */
    BaseWsResponse acceptTaskResponse = null;
    
    public BaseWsResponse acceptTask(AgentRevertArgsVO agentRevertArgsVO){
        TemplateData templateData = new TemplateData();
        
        templateData.putString("operateWay", agentRevertArgsVO.getOperateWay());
        templateData.putString("operateSrc", agentRevertArgsVO.getOperateSrc());
        templateData.putString("loginName",agentRevertArgsVO.getLoginName());
        templateData.putString("taskSn",agentRevertArgsVO.getTaskSn());
        templateData.putString("taskId",agentRevertArgsVO.getTaskId());
        templateData.putString("remark",agentRevertArgsVO.getRemark());
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, agentRevertArgsVO.getLoginName(), new CommonWsResponseParser());
        
        acceptTaskResponse =  wsCaller.invoke("agentInterfaceBO.receive");
        
        return acceptTaskResponse;
    }
    
    /**
     * 获取返回Map
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException if acceptTask has not run, returns null when the reply has
        // no commonMap key, and fails with ClassCastException if that entry is not a HashMap.
        return (HashMap<String, Object>)acceptTaskResponse.getHashMap().get("commonMap");
    }

}
