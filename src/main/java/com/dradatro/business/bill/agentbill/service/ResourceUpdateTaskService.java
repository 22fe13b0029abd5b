/*
 * Sends a task's resource-update confirmation, built from an AgentRevertArgsVO, as the
 * "agentInterfaceBO.resourceUpdate" call parsed by CommonWsResponseParser. It keeps the response
 * so getMap can read the parsed map afterwards.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class ResourceUpdateTaskService {

	/**
	 * Replaced on every resourceUpdateTask call. It is null until the first call.
	 */
	BaseWsResponse confirmTaskResponse = null;

	/**
	 * Copies seven of the VO's fields into the template, isResModify among them. loginName is used
	 * twice: as a template value and as the caller identity passed to WsCaller.
	 */
	public BaseWsResponse resourceUpdateTask(AgentRevertArgsVO vo) {
		TemplateData templateData = new TemplateData();

		templateData.putString("operateWay", vo.getOperateWay());
		templateData.putString("operateSrc", vo.getOperateSrc());
		templateData.putString("loginName", vo.getLoginName());
		templateData.putString("taskSn", vo.getTaskSn());
		templateData.putString("taskId", vo.getTaskId());
		templateData.putString("isResModify", vo.getIsResModify());
		templateData.putString("remark", vo.getRemark());

		confirmTaskResponse = new WsCaller<CommonWsResponseParser>(
				templateData,
				vo.getLoginName(),
				new CommonWsResponseParser())
		.invoke("agentInterfaceBO.resourceUpdate");
		
		return confirmTaskResponse;
	}
	
	/**
	 * Reads the "commonMap" entry of the last response. Calling this before resourceUpdateTask
	 * throws NullPointerException.
	 */
	public HashMap<String, Object> getMap(){
		return (HashMap<String, Object>) confirmTaskResponse.getHashMap().get("commonMap");
	}
}
