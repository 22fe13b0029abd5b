/*
 * Parses a change-resource reply into a status, a message and a list of item records stored under
 * "itemVOList" in the response map. Parsing is stateful across successive parseBodyStart calls.
 * ResultData creates the list, each Item appends a new record, and the ItemId, ItemCode and
 * ItemValue that follow fill in the record most recently added.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.bill.smms.vo.SmmsBillChangeResItemInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmmsBillGetChangeResourceInfoParser extends
		BaseWsResponseParser<BaseWsResponse> {
    
	/**
	 * Parser state shared between calls: the list being filled and the item currently receiving
	 * field values.
	 */
	private List<SmmsBillChangeResItemInfoVO> itemVOList;
	private SmmsBillChangeResItemInfoVO itemVO;
	
	public SmmsBillGetChangeResourceInfoParser() {
		super();
		this.response = new BaseWsResponse();
	}	
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
				throws XmlPullParserException, IOException {
		if("ReturnCode".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if("Results".equalsIgnoreCase(nodeName)) {
			// do nothing
		} else if("ResultData".equalsIgnoreCase(nodeName)) {
			// Each ResultData starts a new list and replaces the map entry, so items collected
			// under an earlier ResultData are no longer reachable through the map.
			itemVOList = new ArrayList<SmmsBillChangeResItemInfoVO>();
			response.getHashMap().put("itemVOList", itemVOList);
		} else if("Item".equalsIgnoreCase(nodeName)) {
			itemVO = new SmmsBillChangeResItemInfoVO();
			// The item is added before its fields are read, so the list holds the same object that
			// the following field elements fill in.
			itemVOList.add(itemVO);
		} else if("ItemId".equalsIgnoreCase(nodeName)) {
			// Relies on an Item element having come first, since the value goes to the last item
			// created.
			itemVO.setItemId(parser.nextText());
		} else if("ItemCode".equalsIgnoreCase(nodeName)) {
			itemVO.setItemCode(parser.nextText());
		} else if("ItemValue".equalsIgnoreCase(nodeName)) {
			itemVO.setItemValue(parser.nextText());
		}
	}
}
