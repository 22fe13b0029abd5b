/*
 * Sends an accept request for a task built from five fields of the argument object to the
 * "agPlanInterfaceBO.receive" operation, parsed by CommonWsResponseParser. The response is kept in
 * a field so that getMap, which must be called after acceptTask, can return its "commonMap" entry.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

public class AcceptTaskService {

	BaseWsResponse acceptTaskResponse = null;

	/**
	 * @param argsVO
	 *            请求参数
	 * @return 响应结果
	 */
	public BaseWsResponse acceptTask(AgPlanOperateArgsVO argsVO) {

		// Send request　组装无线请求
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", argsVO.getOperateWay());
		templateData.putString("operateSrc", argsVO.getOperateSrc());
		templateData.putString("loginName", argsVO.getLoginName());
		templateData.putString("taskId", argsVO.getTaskId());
		templateData.putString("remark", argsVO.getRemark());

		acceptTaskResponse = new WsCaller<BaseWsResponse>(templateData,
				argsVO.getLoginName(), new CommonWsResponseParser()).invoke("agPlanInterfaceBO.receive");

		return acceptTaskResponse;
	}

	/**
	 * 返回处理结果 类型为：Map型
	 * 
	 * @return 处理结果
	 */
	public HashMap<String, Object> getMap() {
		// Reads the response stored by the last acceptTask call, so calling this first finds it
		// still null.
		Map<String, Object> map = acceptTaskResponse.getHashMap();
		Map<String, Object> commonMap = (HashMap<String, Object>) map
				.get("commonMap");
		return (HashMap<String, Object>) commonMap;
	}
}
