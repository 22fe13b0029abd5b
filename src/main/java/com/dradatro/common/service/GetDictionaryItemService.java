/*
 * Wraps two web-service calls that fetch dictionary entries. Each call sends the dictionary code
 * and item under the current user's login name. The list call reads its result through
 * DictionaryItemParser and the single-entry call through DictionaryItemValueParser.
 */
package com.dradatro.common.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

// 获取单个/多个数据字典项
public class GetDictionaryItemService {

	// 多个数据字典项
	public BaseWsResponse getDictionaryItem(String dictionaryCode, String dictionaryItem) {
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItem);
		// Session.currUserVO must already hold a logged-in user, or this line fails before any
		// request is sent.
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new DictionaryItemParser());
		BaseWsResponse response = caller.invoke("coInterfaceBO.dictionaryItem");
		return response;
	}

	// 单个数据字典项
	public BaseWsResponse getDictionaryItemValue(String dictionaryCode, String dictionaryItemValue) {
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItemValue);
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new DictionaryItemValueParser());
		// Sends the same request keys as the list call. Only the operation name and the parser
		// differ, so callers read "itemValueMap" here instead of "DictionaryMap".
		BaseWsResponse response = caller.invoke("coInterfaceBO.dictionaryItemValue02");
		return response;
	}
}
