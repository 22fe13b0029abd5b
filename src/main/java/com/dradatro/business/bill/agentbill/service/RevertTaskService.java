/*
 * Sends a task revert, built from an AgentRevertArgsVO, as the "agentInterfaceBO.revert" call. The
 * response is parsed with the same CommonWsResponseParser and "commonMap" key as
 * ResourceUpdateTaskService, and is kept for getMap.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class RevertTaskService {

	/**
	 * Overwritten by each revertTask call. It is null before the first one.
	 */
	BaseWsResponse revertTaskResponse = null;

	/**
	 * Sends materialStr where the resource update sends isResModify. loginName is both a template
	 * value and the WsCaller identity.
	 */
	public BaseWsResponse revertTask(AgentRevertArgsVO vo) {
		TemplateData templateData = new TemplateData();

		templateData.putString("operateWay", vo.getOperateWay());
		templateData.putString("operateSrc", vo.getOperateSrc());
		templateData.putString("loginName", vo.getLoginName());
		templateData.putString("taskSn", vo.getTaskSn());
		templateData.putString("taskId", vo.getTaskId());
		templateData.putString("materialStr", vo.getMaterialStr());
		templateData.putString("remark", vo.getRemark());

		revertTaskResponse = new WsCaller<CommonWsResponseParser>(
				templateData,
				vo.getLoginName(),
				new CommonWsResponseParser())
		.invoke("agentInterfaceBO.revert");
		
		return revertTaskResponse;
	}
	
	/**
	 * Returns the "commonMap" entry of the last response. This throws NullPointerException if
	 * revertTask has not run.
	 */
	public HashMap<String, Object> getMap(){
		return (HashMap<String, Object>) revertTaskResponse.getHashMap().get("commonMap");
	}
}
