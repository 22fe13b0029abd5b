/*
 * Sends a feedback code, task identifiers and a remark to "openInterfaceBO.feedBack". Each field
 * is passed as a separate argument rather than in a value object. loginName is both sent as a
 * field and passed to WsCaller as the caller identity. The reply is stored so getMap can read its
 * "commonMap" entry afterwards.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 反馈至生产service
 *
 */
public class FeedbackService{
	BaseWsResponse feedbackResponse = null;
	
	/**
	 * 调接口，传参,得到结果
	 * @return
	 */
	public BaseWsResponse feedBack(String operateWay, String operateSrc, String loginName, 
			String taskId, String taskSn, String serviceNo, 
			String nativeNetId, String dialPhone, String feedbackCode, 
			String remark){
		
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", operateWay);
		templateData.putString("operateSrc", operateSrc);
		templateData.putString("loginName", loginName);
		
		templateData.putString("taskId", taskId);
		templateData.putString("taskSn", taskSn);
		templateData.putString("serviceNo", serviceNo);
		templateData.putString("nativeNetId", nativeNetId);
		templateData.putString("dialPhone", dialPhone);
		templateData.putString("feedbackCode", feedbackCode);
		templateData.putString("remark", remark);
		// The parsed reply is kept in the field before it is returned, so getMap sees the same
		// response the caller received.
		feedbackResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("openInterfaceBO.feedBack");
		return feedbackResponse;
	}
	
	/**
	 * 取出接口的结果
	 * @return
	 */
	public HashMap<String, Object> getMap(){
		// Returns the "commonMap" entry of the last feedBack reply, so feedBack must be called
		// first on this instance.
		return (HashMap<String, Object>) feedbackResponse.getHashMap().get("commonMap");
	}

}
