/*
 * Submits a task check result to agentInterfaceBO.check and keeps the reply. checkTask copies ten
 * strings from the argument object into a TemplateData, including billId, checkResult, isCountFee
 * and delayTime. It sends them under the login name through a WsCaller with a
 * CommonWsResponseParser and stores the result. getMap then returns that reply's commonMap entry,
 * so it needs checkTask to have run.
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
 * 工单验收
 *
 *
 */
public class CheckTaskService {
    
    BaseWsResponse checkTaskResponse = null;
    
    public BaseWsResponse checkTask(AgentRevertArgsVO agentRevertArgsVO){
        TemplateData templateData = new TemplateData();
        
        templateData.putString("operateWay", agentRevertArgsVO.getOperateWay());
        templateData.putString("operateSrc", agentRevertArgsVO.getOperateSrc());
        templateData.putString("loginName",agentRevertArgsVO.getLoginName());
        templateData.putString("billId",agentRevertArgsVO.getBillId());
        templateData.putString("taskSn",agentRevertArgsVO.getTaskSn());
        templateData.putString("taskId",agentRevertArgsVO.getTaskId());
        templateData.putString("checkResult",agentRevertArgsVO.getCheckResult());
        templateData.putString("isCountFee",agentRevertArgsVO.getIsCountFee());
        // delayTime is read through the getter named getDeLaytime.
        templateData.putString("delayTime",agentRevertArgsVO.getDeLaytime());
        templateData.putString("remark",agentRevertArgsVO.getRemark());
        
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                templateData, agentRevertArgsVO.getLoginName(), new CommonWsResponseParser());
        
        checkTaskResponse =  wsCaller.invoke("agentInterfaceBO.check");
        
        return checkTaskResponse;
    }
    
    /**
     * 获取返回Map
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Only the latest checkTask reply is visible here, since each call overwrites
        // checkTaskResponse; a commonMap value that is not a HashMap fails the cast with
        // ClassCastException.
        return (HashMap<String, Object>)checkTaskResponse.getHashMap().get("commonMap");
    }

}
