/*
 * Copies twelve fields of a RequestArgVO into a request template and calls
 * monBillDealService.monRequest, with CommonWsResponseParser reading the reply. The response is
 * kept so that getMap can then return its "commonMap" entry.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.cusfaultbill.vo.RequestArgVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class MonRequestService {
	
	BaseWsResponse requestResponse = null;

	public BaseWsResponse monRequest(RequestArgVO argVO){
		TemplateData templateData = new TemplateData();
		
		templateData.putString("operateWay", argVO.getOperateWay());
		templateData.putString("operateSrc", argVO.getOperateSrc());
		// The login name from getLonginName is sent as a parameter and is also passed to WsCaller
		// as the caller identity.
		templateData.putString("loginName", argVO.getLonginName());
		templateData.putString("taskId", argVO.getTaskId());
		templateData.putString("billId", argVO.getBillId());
		templateData.putString("requestType", argVO.getRequestType());
		templateData.putString("suspendCode", argVO.getSuspendCode());
		templateData.putString("suspendBeginTime", argVO.getSuspendBeginTime());
		templateData.putString("suspendEndTime", argVO.getSuspendEndTime());
		// The VO's remark is sent under the parameter name requestDealDesc, so the names on the
		// two sides differ.
		templateData.putString("requestDealDesc", argVO.getRemark());
		templateData.putString("chgDealObject", argVO.getChgDealObject());
		templateData.putString("addDealObject", argVO.getAddDealObject());

		requestResponse = new WsCaller<BaseWsResponse>(templateData, argVO.getLonginName(), new CommonWsResponseParser()).invoke("monBillDealService.monRequest");
		return requestResponse;
	}
	/**
	 * Only valid after monRequest; before that, requestResponse is null and this line throws a
	 * NullPointerException.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> commonMap = (HashMap<String, Object>) requestResponse.getHashMap().get("commonMap");
		return commonMap;
	}

}
