/*
 * Builds a revert (task completion) request from a NetRevertArgsVO and sends it to
 * monBillDealService.revertTask, with CommonWsResponseParser reading the reply. The response is
 * kept so that getMap can return its "commonMap" entry.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.netfaultbill.vo.NetRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class RevertTaskService {
	
	BaseWsResponse revertTaskResponse = null;

	public BaseWsResponse revertTask(NetRevertArgsVO arg) {
		TemplateData templateData = new TemplateData();
		// The operate way is always sent as the constant "PDA" rather than taken from the argument
		// object.
		templateData.putString("operateWay", "PDA");
		templateData.putString("operateSrc", arg.getOperateSrc());
		templateData.putString("loginName", arg.getLoginName());
		templateData.putString("taskSn", arg.getTaskSn());
		templateData.putString("taskId", arg.getTaskId());
		templateData.putString("faultCause", arg.getFaultCause());
		templateData.putString("dealResult", arg.getDealResult());
		templateData.putString("distance", arg.getDistance());
		templateData.putString("remark", arg.getRemark());
		// The VO's dispatchRight and causeOfnRs values are sent under the parameter names
		// dispInaccurate and dispInaccurateReason.
		templateData.putString("dispInaccurate", arg.getDispatchRight());
		templateData.putString("dispInaccurateReason", arg.getCauseOfnRs());

		templateData.putString("faultReason", arg.getFaultReason());
		templateData.putString("noBussEquipment", arg.getNoBussEquipment());
		templateData.putString("resInfo", arg.getResInfo());

		revertTaskResponse = new WsCaller<BaseWsResponse>(templateData, arg.getLoginName(), new CommonWsResponseParser()).invoke("monBillDealService.revertTask");
		return revertTaskResponse;
	}
	
	/**
	 * Valid only after revertTask; before that, revertTaskResponse is null and this line throws a
	 * NullPointerException.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> commonMap = (HashMap<String, Object>) revertTaskResponse.getHashMap().get("commonMap");
		return commonMap;
	}

}
