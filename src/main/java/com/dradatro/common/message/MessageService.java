/*
 * Wraps the two message-sending web-service calls, each built from a TemplateData payload under
 * the session login name. The eight-argument sendMessage sends a notice tied to a bill and task
 * through msgInterfaceBO.sendMessage; the two-argument one sends plain text to a telephone through
 * msgInterfaceBO.transport. Each call stores its response in requestResponse, which getMap then
 * reads.
 */
package com.dradatro.common.message;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class MessageService{
	BaseWsResponse requestResponse=null;
	public BaseWsResponse sendMessage(String nativenetId,String businessId,String billId,String taskId,String noticeMode,String noticeType,String callPhone,String content ){
		TemplateData templateData=new TemplateData();
		templateData.putString("nativenetId", nativenetId);
		templateData.putString("businessId", businessId);
		templateData.putString("billId", billId);
		templateData.putString("taskId", taskId);
		templateData.putString("noticeMode", noticeMode);
		templateData.putString("noticeType", noticeType);
		templateData.putString("callPhone", callPhone);
		templateData.putString("content", content);

		requestResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,  
                new CommonWsResponseParser()).invoke("msgInterfaceBO.sendMessage");
		return requestResponse;
	}
	
	public BaseWsResponse sendMessage(String callPhone,String content){
		
		TemplateData templateData=new TemplateData();
		templateData.putString("telephone", callPhone);
		templateData.putString("content", content);
		
		requestResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,  
                new CommonWsResponseParser()).invoke("msgInterfaceBO.transport");
		return requestResponse;
	}
	
	/**
	 * Must follow a sendMessage call; returns the nested commonMap that holds the status string.
	 */
	public HashMap<String, Object> getMap() {
		HashMap map = requestResponse.getHashMap();
		return (HashMap<String, Object>) map.get("commonMap");
	}
}
