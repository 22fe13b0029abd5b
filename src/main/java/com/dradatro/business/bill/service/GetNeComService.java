/*
 * Sends every entry of the given parameter map as a string field to billBusinessBO.moreModule
 * under the current login name. It returns the reply parsed by GetNeComParser and also keeps it in
 * the response field.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

/**
 * 单据更多中模块配置信息
 * 
 */
public class GetNeComService {
	
	BaseWsResponse response = null;

	/**
	 * 获取更多按钮中相应的功能按钮信息
	 */
	public BaseWsResponse getMenu(Map<String, String> paramsMap) {
		
		TemplateData templateData = new TemplateData();
		for(String key:paramsMap.keySet()){
			  templateData.putString(key, paramsMap.get(key));
			}
		response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new GetNeComParser()).invoke("billBusinessBO.moreModule");

		return response;
	}
}
