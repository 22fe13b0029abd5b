/*
 * Builds a list of dictionary items from the streamed XML reply, using fields that carry state
 * between the start and end callbacks. A dictionaryItemList start tag opens a new list, a
 * dictionaryItem start tag opens a new item, and child tags fill that item's code, name and value.
 * The end of each dictionaryItem appends the item to the list. The end of the list stores it in a
 * map, and the end of service puts that map in the response under "DictionaryMap". Child tags are
 * expected inside a dictionaryItem, and items are expected inside a dictionaryItemList.
 */
package com.dradatro.common.service;

import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// 解析处理数据字典信息
public class DictionaryItemParser extends BaseWsResponseParser<BaseWsResponse> {

	List<DictionaryItemVO> dictionaryItemVOList = null;
	DictionaryItemVO dictionaryItemVO = null;
	/**
	 * Holds "status" and "dictionaryItemList". It reaches the response only when the service
	 * element closes.
	 */
	Map<String, Object> getDictionaryItemMap = new HashMap<String, Object>();

	/**
	 * 构造函数
	 */
	public DictionaryItemParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String curNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {

		if ("dictionaryItemList".equalsIgnoreCase(curNode)) {
			dictionaryItemVOList = new ArrayList<DictionaryItemVO>();
		} else if ("dictionaryItem".equalsIgnoreCase(curNode)) {
			dictionaryItemVO = new DictionaryItemVO();
		} else if ("itemCode".equalsIgnoreCase(curNode)) {
			dictionaryItemVO.setItemCode(pullParser.nextText());
		} else if ("itemName".equalsIgnoreCase(curNode)) {
			dictionaryItemVO.setItemName(pullParser.nextText());
		} else if ("itemValue".equalsIgnoreCase(curNode)) {
			dictionaryItemVO.setItemValue(pullParser.nextText());
		} 
		
		// Status is checked apart from the item chain. A tag name can still match only one branch.
		if ("status".equalsIgnoreCase(curNode)) {
			getDictionaryItemMap.put("status", pullParser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String curNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
		if ("dictionaryItem".equalsIgnoreCase(curNode)) {
			dictionaryItemVOList.add(dictionaryItemVO);
		}
		
		if ("dictionaryItemList".equalsIgnoreCase(curNode)) {
			// Stores the list object itself, so items appended later would also show up in the
			// map.
			getDictionaryItemMap.put("dictionaryItemList", dictionaryItemVOList);
		}
		
		if ("service".equalsIgnoreCase(curNode)) {
			this.response.getHashMap().put("DictionaryMap", getDictionaryItemMap);
		}
		
	}

}
