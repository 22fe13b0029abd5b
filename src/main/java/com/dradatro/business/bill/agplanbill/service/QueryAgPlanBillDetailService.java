/*
 * Requests a bill's details by bill id, task id and listitem from "agPlanInterfaceBO.billDetail"
 * under the given login name, parsing the reply with QueryAgPlanBillDetailParser. The response is
 * stored so getMap, called afterwards, can return the parser's map of status and bill data.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

public class QueryAgPlanBillDetailService {

	BaseWsResponse queryAgPlanBillDetailResponse = null;

	/**
	 * 查询工单详情
	 * 
	 * @param loginName
	 *            登录名
	 * @param billId
	 *            工单id
	 * @param taskId
	 *            任务ID
	 * @param listitem
	 *            请求参数listitem
	 * @return 响应结果
	 */
	public BaseWsResponse queryAgPlanBillDetail(String loginName,
			String billId, String taskId, String listitem) {

		// Send request 组装无线请求
		TemplateData templateData = new TemplateData();
		templateData.putString("billId", billId);
		templateData.putString("taskId", taskId);
		templateData.putString("listitem", listitem);

		queryAgPlanBillDetailResponse = new WsCaller<BaseWsResponse>(
				templateData, loginName, new QueryAgPlanBillDetailParser())
				.invoke("agPlanInterfaceBO.billDetail");

		return queryAgPlanBillDetailResponse;
	}

	/**
	 * 返回处理结果 类型为：Map型
	 * 
	 * @return 处理结果
	 */
	public HashMap<String, Object> getMap() {
		// Returns only the status/bill map; the parser's action list stays in the response under
		// its own key.
		Map<String, Object> map = queryAgPlanBillDetailResponse.getHashMap();
		Map<String, Object> commonMap = (HashMap<String, Object>) map
				.get("queryAgPlanBillDetailMap");
		return (HashMap<String, Object>) commonMap;
	}
}
