/*
 * Sends a task confirmation to agentInterfaceBO.confirm and keeps the reply. confirmTask sends the
 * same six fields as the accept-task request (operateWay, operateSrc, loginName, taskSn, taskId,
 * remark) through a WsCaller with a CommonWsResponseParser and stores the result. getMap reads the
 * commonMap entry of that stored reply.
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
 * 确认
 *
 *
 */
public class ConfirmTaskService {
    
    /**
     * Null until confirmTask runs; getMap dereferences it, so calling getMap first throws
     * NullPointerException.
     */
    BaseWsResponse confirmTaskResponse = null;
    
    public BaseWsResponse confirmTask(AgentRevertArgsVO agentRevertArgsVO){
        TemplateData templateData = new TemplateData();
        
        templateData.putString("operateWay", agentRevertArgsVO.getOperateWay());
        templateData.putString("operateSrc", agentRevertArgsVO.getOperateSrc());
        templateData.putString("loginName",agentRevertArgsVO.getLoginName());
        templateData.putString("taskSn",agentRevertArgsVO.getTaskSn());
        templateData.putString("taskId",agentRevertArgsVO.getTaskId());
        templateData.putString("remark",agentRevertArgsVO.getRemark());
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, agentRevertArgsVO.getLoginName(), new CommonWsResponseParser());
        
        // The login name goes both into the request data and to the WsCaller itself.
        confirmTaskResponse =  wsCaller.invoke("agentInterfaceBO.confirm");
        
        return confirmTaskResponse;
    }
    
    /**
     * 获取返回Map
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>)confirmTaskResponse.getHashMap().get("commonMap");
    }

}
