/*
 * Sends an accept request for one task to the remote operation "openInterfaceBO.acceptBill" and
 * keeps the reply so it can be read later. acceptBill copies the value object's operator, task and
 * remark fields into a TemplateData and invokes the call with a CommonWsResponseParser. It then
 * stores the response in a field, and getMap reads the "commonMap" entry from that stored
 * response, so getMap must be called after acceptBill.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.openbill.vo.OpenAcceptBillArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 施工放单service
 * 
 */
public class AcceptBillService {

	/**
	 * Holds the most recent reply; it is null until acceptBill runs and is replaced by each later
	 * call on the same instance.
	 */
	BaseWsResponse acceptBillResponse = null;
	
	/**
	 * 调接口，传参,得到结果
	 * @param argsVO
	 * @return
	 */
	public BaseWsResponse acceptBill(OpenAcceptBillArgsVO argsVO){
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", argsVO.getOperateWay());
		templateData.putString("operateSrc", argsVO.getOperateSrc());
		templateData.putString("loginName", argsVO.getLoginName());
		
		templateData.putString("taskId", argsVO.getTaskId());
		templateData.putString("taskSn", argsVO.getTaskSn());
		templateData.putString("serviceNo", argsVO.getServiceNo());
		templateData.putString("nativeNetId", argsVO.getNativeNetId());
		templateData.putString("dialPhone", argsVO.getDialPhone());
		
		templateData.putString("remark", argsVO.getRemark());
		// The login name is sent twice: once as a request field and once as the caller identity
		// given to WsCaller.
		acceptBillResponse = new WsCaller<BaseWsResponse>(templateData, argsVO.getLoginName(), new CommonWsResponseParser()).invoke("openInterfaceBO.acceptBill");
		return acceptBillResponse;
	}
	
	/**
	 * 取出接口的结果
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, Object> getMap() throws Exception {
		return (HashMap<String, Object>) acceptBillResponse.getHashMap().get("commonMap");
	}
}
