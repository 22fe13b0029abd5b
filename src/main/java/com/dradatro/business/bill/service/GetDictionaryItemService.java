/*
 * Wraps three coInterfaceBO dictionary operations that all send the same two parameters,
 * dictionaryCode and dictionaryItem, under the current session's login name. dictionaryInterface
 * and getDictChildItem parse with DictionaryItemParser, so their results carry a DictionaryMap
 * entry; getDictionaryItemValue uses DictionaryItemValueParser instead.
 */
package com.dradatro.business.bill.service;

import com.dradatro.business.bill.cusfaultbill.service.DictionaryItemValueParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
*
* @Description: TODO(接口字典数据查询接口coInterfaceBO.dictionaryItem)
* 
*/  
public class GetDictionaryItemService {
	/**
	 * 
	 * @Description: TODO(调用字典数据查询接口coInterfaceBO.dictionaryItem)
	 * @param dictionaryCode 字段名称
	 * @param dictionaryItem 字段值
	 * @return
	 */
	public BaseWsResponse dictionaryInterface(String dictionaryCode,String dictionaryItem){
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItem);
		// Session.currUserVO must already be set, since its loginName is read here before the call
		// is made.
		return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new DictionaryItemParser()).invoke("coInterfaceBO.dictionaryItem");
	}
	/**
	 * 
	 * @Description: TODO(调用字典数据查询接口coInterfaceBO.dictionaryItemValue02)
	 * @param dictionaryCode 字段名称
	 * @param dictionaryItem 字段值
	 * @return
	 */
	public BaseWsResponse getDictionaryItemValue(String dictionaryCode,String dictionaryItem){
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItem);
		// Sends the same request as dictionaryInterface, but to dictionaryItemValue02, so the
		// response is shaped by DictionaryItemValueParser rather than DictionaryItemParser.
		return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new DictionaryItemValueParser()).invoke("coInterfaceBO.dictionaryItemValue02");
	}
	
	public BaseWsResponse getDictChildItem(String dictionaryCode,String dictionaryItem){
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItem);
		// Only the operation name differs from dictionaryInterface; the reply is read the same
		// way, into DictionaryMap.
		return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new DictionaryItemParser()).invoke("coInterfaceBO.getDictionaryItemList");
	}
}
