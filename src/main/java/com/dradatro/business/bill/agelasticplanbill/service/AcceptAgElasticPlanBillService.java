/*
 * Sends the accept request for a task. acceptTask copies the operate way, source, login name, task
 * id, remark and time window from the argument VO into template data, calls the remote "receive"
 * operation through the common response parser, and keeps the response. getMap reads that stored
 * response's "commonMap" entry, so it only has a result after acceptTask has run.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillOperateArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class AcceptAgElasticPlanBillService {
    BaseWsResponse acceptTaskResponse = null;
    
    public BaseWsResponse acceptTask(AgElasticPlanBillOperateArgsVO argsVO) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", argsVO.getOperateWay());
        templateData.putString("operateSrc", argsVO.getOperateSrc());
        templateData.putString("loginName", argsVO.getLoginName());
        templateData.putString("taskId", argsVO.getTaskId());
        templateData.putString("remark", argsVO.getRemark());
        templateData.putString("startTime", argsVO.getStartTime());
        templateData.putString("endTime", argsVO.getEndTime());
        // The login name is passed both as a request field and to the caller itself.
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, argsVO.getLoginName(),new CommonWsResponseParser());
        acceptTaskResponse = wsCaller.invoke("agElasticPlanInterfaceBO.receive");
        return acceptTaskResponse;
    }
    
    // 返回提供给界面使用的map
    public HashMap<String, Object> getMap(){
        return (HashMap<String, Object>) acceptTaskResponse.getHashMap().get("commonMap");
    }
}
