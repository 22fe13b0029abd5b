/*
 * Turns a dictionary-query XML reply into a BaseWsResponse whose hash map gets a DictionaryMap
 * entry. Start tags open the item list and build DictionaryItemVO objects field by field. End tags
 * append each finished item to the list, place the list in the shared map and, at the closing
 * service tag, publish that map. The status text goes into the same shared map, so callers read
 * both the status and the items from DictionaryMap.
 */
package com.dradatro.business.bill.service;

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

/**
 * 解析字典Dictionary
 */
public class DictionaryItemParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Stays null until a dictionaryItemList start tag arrives, so the list must open before any
	 * dictionaryItem closes.
	 */
	List<DictionaryItemVO> dictionaryItemVOList = null;
	DictionaryItemVO dictionaryItemVO = null;
	Map<String,Object> getDictionaryItemMap = new HashMap<String,Object>();
	public DictionaryItemParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

		if ("dictionaryItemList".equalsIgnoreCase(nodeName)) {
			dictionaryItemVOList = new ArrayList<DictionaryItemVO>();
		} else if ("dictionaryItem".equalsIgnoreCase(nodeName)) {
			// The item child tags below write into this object, so they must appear inside a
			// dictionaryItem element.
			dictionaryItemVO = new DictionaryItemVO();
		} else if ("itemCode".equalsIgnoreCase(nodeName)) {
			dictionaryItemVO.setItemCode(parser.nextText());
		} else if ("itemName".equalsIgnoreCase(nodeName)) {
			dictionaryItemVO.setItemName(parser.nextText());
		} else if ("itemValue".equalsIgnoreCase(nodeName)) {
			dictionaryItemVO.setItemValue(parser.nextText());
		} else if ("itemDesc".equalsIgnoreCase(nodeName)) {
			dictionaryItemVO.setItemDesc(parser.nextText());
		} else if ("regionId".equalsIgnoreCase(nodeName)) {
			dictionaryItemVO.setRegionId(parser.nextText());
		}
		if ("status".equalsIgnoreCase(nodeName)) {
			getDictionaryItemMap.put("status", parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("dictionaryItem".equalsIgnoreCase(nodeName)) {
			dictionaryItemVOList.add(dictionaryItemVO);
		}
		if ("dictionaryItemList".equalsIgnoreCase(nodeName)) {
			getDictionaryItemMap.put("dictionaryItemList", dictionaryItemVOList);
		}
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("DictionaryMap", getDictionaryItemMap);
		}
	}
}
