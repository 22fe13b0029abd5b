/*
 * Reads one dictionary entry from the XML reply into a single value object and keeps it with the
 * reply status in one map. Start tags create the object on dictionaryItem and fill its code, name,
 * value and dictionary code from the child text. "status" goes straight into the map. The end of
 * dictionaryItem stores the object under "itemValueVO", and the end of service puts the whole map
 * in the response under "itemValueMap".
 */
package com.dradatro.common.service;

import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 单条数据字典解析类
 *@ClassName: com.dradatro.common.service.DictionaryItemValueParser.java
 */
public class DictionaryItemValueParser extends BaseWsResponseParser<BaseWsResponse> {
	
	private DictionaryItemValueVO itemValueVO = null;
	Map<String, Object> itemValueMap=null;
	/**
	 * 构造函数
	 */
	public DictionaryItemValueParser() {
		this.response = new BaseWsResponse();
		// GetDictionaryItemService builds a fresh parser for each call, so this map never carries
		// entries from an earlier reply.
		itemValueMap= new HashMap<String, Object>();
	}
	@Override
	public void parseBodyStart(String curNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
		if ("dictionaryItem".equalsIgnoreCase(curNode)) {
			itemValueVO = new DictionaryItemValueVO();
		} else if ("itemCode".equalsIgnoreCase(curNode)) {
			itemValueVO.setItemCode(pullParser.nextText());
		} else if ("itemName".equalsIgnoreCase(curNode)) {
			itemValueVO.setItemName(pullParser.nextText());
		} else if ("itemValue".equalsIgnoreCase(curNode)) {
			itemValueVO.setItemValue(pullParser.nextText());
		} else if ("dictionaryCode".equalsIgnoreCase(curNode)) {
			itemValueVO.setDictionaryCode(pullParser.nextText());
		}else if("status".equalsIgnoreCase(curNode)){
			itemValueMap.put("status", pullParser.nextText());
		}
	}
	@Override
	public void parseBodyEnd(String curNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
		if ("dictionaryItem".equalsIgnoreCase(curNode)) {
			// If the reply repeats dictionaryItem, each end tag overwrites this key, so the map
			// keeps only the last entry.
			itemValueMap.put("itemValueVO", itemValueVO);
		}else if("service".equalsIgnoreCase(curNode)){
			this.response.getHashMap().put("itemValueMap", itemValueMap);
		}
		
	}

}
