/*
 * Sends thirteen string fields to the "openInterfaceBO.requestOperate" service and keeps the last
 * response, so that its "commonMap" entry can be read back afterwards.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 请求开通接口处理各受理项返回信息
 */
public class OpenRequestService {
	
	/**
	 * Holds the response of the most recent requestOperate call. It stays null until the first
	 * call, so getMap must follow requestOperate.
	 */
	BaseWsResponse requestResponse = null;

	public BaseWsResponse requestOperate(String loginName, String taskId, String taskSn, String serviceNo,
			String nativeNetId, String requestType, String requestInfo, String reqStartTime,
			String reqEndTime, String operateSource, String operateMachineIp, String dialPhone,
			String remark) {
		
		TemplateData templateData = new TemplateData();
		
		// The login name is sent both as a request field and as the caller identity passed to
		// WsCaller.
		templateData.putString("loginName", loginName);
		/**任务ID*/
		templateData.putString("taskId", taskId);
		/**工单任务ID*/
		templateData.putString("taskSn", taskSn);
		/**客户服务产品号码*/
		templateData.putString("serviceNo", serviceNo);
		/**业务的网络标识ID*/
		templateData.putString("nativeNetId", nativeNetId);
		/**请求类型*/
		templateData.putString("requestType", requestType);
		/**请求信息*/
		templateData.putString("requestInfo", requestInfo);
		/**请求开始时间*/
		templateData.putString("reqStartTime", reqStartTime);
		/**请求结束时间*/
		templateData.putString("reqEndTime", reqEndTime);
		/**调用业务发生的源应用ID*/
		templateData.putString("operateSource", operateSource);
		/**调用业务发生的源机器IP*/
		templateData.putString("operateMachineIp", operateMachineIp);
		/**被叫号码*/
		templateData.putString("dialPhone", dialPhone);
		/**备注*/
		templateData.putString("remark", remark);
		
		// The response is stored in the field before it is returned; getMap reads it from there
		// later.
		requestResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("openInterfaceBO.requestOperate");
		return requestResponse;
	}
	

	public HashMap<String, Object> getMap() {
		// Returns null when the response has no "commonMap" entry, and the cast expects that entry
		// to be a HashMap.
		return (HashMap<String, Object>) requestResponse.getHashMap().get("commonMap");
	}
	
}
