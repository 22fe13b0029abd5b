/*
 * Sends a cancel request for a task to "openInterfaceBO.doTaskCancelBill", carrying the task
 * identifiers, a fault cause code and name, and a remark taken from a BackVO. doTaskCancelBill
 * builds the TemplateData, invokes the call with a CommonWsResponseParser and keeps the reply in a
 * field. getMap then reads the "commonMap" entry of that reply, so it depends on doTaskCancelBill
 * having run first.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.openbill.vo.BackVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 反馈线下service
 *
 */
public class BackBillService{
	
	BaseWsResponse revertBillResponse = null;
	
	/**
	 * 调接口，传参,得到结果
	 * @param argsVO
	 * @return
	 */
	public BaseWsResponse doTaskCancelBill(BackVO argsVO){
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", argsVO.getOperateWay());
		templateData.putString("operateSrc", argsVO.getOperateSrc());
		templateData.putString("loginName", argsVO.getLoginName());
		
		templateData.putString("taskId", argsVO.getTaskId());
		templateData.putString("taskSn", argsVO.getTaskSn());
		templateData.putString("serviceNo", argsVO.getServiceNo());
		templateData.putString("nativeNetId", argsVO.getNativeNetId());
		templateData.putString("dialPhone", argsVO.getDialPhone());
		
		// The fault cause code and name are the only fields sent here beyond the shared operator
		// and task keys.
		templateData.putString("faultCauseCode", argsVO.getFaultCauseCode());
		templateData.putString("faultCauseName", argsVO.getFaultCauseName());
		
		templateData.putString("remark", argsVO.getRemark());
		revertBillResponse = new WsCaller<BaseWsResponse>(templateData, argsVO.getLoginName(), new CommonWsResponseParser()).invoke("openInterfaceBO.doTaskCancelBill");
		return revertBillResponse;
	}
	
	public HashMap<String, Object> getMap(){
		// Returns the "commonMap" entry of the last stored reply; before any doTaskCancelBill call
		// the field is still null.
		return (HashMap<String, Object>) revertBillResponse.getHashMap().get("commonMap");
	}

}
