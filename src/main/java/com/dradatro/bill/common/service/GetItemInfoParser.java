/*
 * Reads an XML web-service reply into a BaseWsResponse, storing the result code as "status", the
 * message as "message" and a list of ItemInfoVO under "itemInfoList". parseBodyStart is called per
 * start tag: an ItemList tag creates the list, each ItemInfo tag appends a new item, and the
 * ItemCode, ItemValue and InternalCode tags that follow fill the item appended last.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetItemInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	private ItemInfoVO itemInfoVO;
	private List<ItemInfoVO> itemInfoList;
	
	public GetItemInfoParser() {
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("ItemList".equalsIgnoreCase(tagName)) {
			itemInfoList = new ArrayList<ItemInfoVO>();
			response.getHashMap().put("itemInfoList", itemInfoList);
		}
		
		// This chain is checked apart from the one above. Its field tags need an ItemInfo, and an
		// ItemList before that, to have appeared first, because both fields start as null.
		if ("ItemInfo".equalsIgnoreCase(tagName)) {
			itemInfoVO = new ItemInfoVO();
			itemInfoList.add(itemInfoVO);
		} else if ("ItemCode".equalsIgnoreCase(tagName)) {
			itemInfoVO.setItemCode(parser.nextText());
		} else if ("ItemValue".equalsIgnoreCase(tagName)) {
			itemInfoVO.setItemValue(parser.nextText());
		} else if ("InternalCode".equalsIgnoreCase(tagName)) {
			itemInfoVO.setInternalCode(parser.nextText());
		} 
	}
}
