/*
 * Sends feedback text for one task to monBillDealService.feedback, along with the operate way,
 * source and login name. The reply is parsed by CommonWsResponseParser and kept in a field. After
 * the call, getMap exposes the reply's "commonMap" entry.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class NetFeedbackService {

	/**
	 * Holds the last feedback response and stays null until feedback is called.
	 */
	BaseWsResponse feedbackResponse = null;

	public BaseWsResponse feedback(String operateWay, String operateSrc, String loginName, String taskSn, String feedbackContent) {
		TemplateData templateData = new TemplateData();
		templateData.putString("operateWay", operateWay);
		templateData.putString("operateSrc", operateSrc);
		templateData.putString("loginName", loginName);
		templateData.putString("taskSn", taskSn);
		templateData.putString("feedbackContent", feedbackContent);

		feedbackResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("monBillDealService.feedback");
		return feedbackResponse;
	}

	/**
	 * Requires feedback to have run first, or the null response causes a NullPointerException.
	 */
	public HashMap<String, Object> getMap() {
		HashMap<String, Object> commonMap = (HashMap<String, Object>) feedbackResponse.getHashMap().get("commonMap");
		return commonMap;
	}

}
