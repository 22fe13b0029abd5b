/*
 * Builds material back-entry requests for the session's user and sends them to
 * matInfBO.updateMatBill. The reply is read by CommonWsResponseParser. The two methods send the
 * same fields and differ only in the fixed businessId code.
 */
package com.dradatro.bill.material.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.utils.CommonWsResponseParser;

import java.util.HashMap;

public class MatUpdateBillService {
	/**
	 * 描述：单据补录
	 * 
	 * 
	 */
	public BaseWsResponse cusUpdateMat(HashMap<String, Object> map) {

		// operateSrc starts empty, so the check below always passes and the session user's mobile
		// phone is always sent.
		String operateSrc = "";
		
		if("".equals(operateSrc))
			operateSrc = Session.currUserVO.mobilePhone;
		
		// The MATERIAL entry must be a String, or the cast throws; if it is absent, null is passed
		// as materialStr.
		String materialStr = (String) map.get("MATERIAL");
		
		TemplateData templateData = new TemplateData();

		/**
		 * operateWay:操作类型 PDA:app补录
		 */
		templateData.putString("operateWay", "PDA");
		templateData.putString("operateSrc", operateSrc);
		templateData.putString("loginName", Session.currUserVO.loginName);
		// This fixed business code is what tells the customer-fault request apart from
		// openUpdateMat, which sends its own code.
		templateData.putString("businessId", "0001024");
		// The request key is spelled nativentId, and its value comes from the session's
		// nativeNetId.
		templateData.putString("nativentId", Session.currUserVO.nativeNetId);
		templateData.putString("materialStr",materialStr);
		templateData.putString("remark","android材料补录");

		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				templateData, Session.currUserVO.loginName,
				new CommonWsResponseParser());
		return caller.invoke("matInfBO.updateMatBill");
	}
	
	
	/**
	 * 描述：开通 单据补录
	 * 
	 * 
	 */
	public BaseWsResponse openUpdateMat(HashMap<String, Object> map) {

		String operateSrc = "";
		
		if("".equals(operateSrc))
			operateSrc = Session.currUserVO.mobilePhone;
		
		String materialStr = (String) map.get("MATERIAL");
		
		TemplateData templateData = new TemplateData();
		
		templateData.putString("operateWay", "PDA");
		templateData.putString("operateSrc", operateSrc);
		templateData.putString("loginName", Session.currUserVO.loginName);
		templateData.putString("businessId", "0002555");
		templateData.putString("nativentId", Session.currUserVO.nativeNetId);
		templateData.putString("materialStr",materialStr);
		templateData.putString("remark","android材料补录");

		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				templateData, Session.currUserVO.loginName,
				new CommonWsResponseParser());
		return caller.invoke("matInfBO.updateMatBill");
	}
}
