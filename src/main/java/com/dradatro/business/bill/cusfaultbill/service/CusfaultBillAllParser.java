/*
 * Parses a full bill list reply into allBillMap. The map holds status, count, begin and end as
 * strings, plus a list with one CusfaultBillAllVO per saBill element. Start events create a VO at
 * each saBill and fill it from its child elements. End events append the VO at the closing saBill,
 * put the list in the map at data_info, and publish the map under allBillMap when service closes.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillAllVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusfaultBillAllParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Both collections are created with the instance and never cleared, so a reused parser
	 * instance keeps adding to them.
	 */
	Map<String, Object> allBillMap = new HashMap<String, Object>();

	List<CusfaultBillAllVO> cusfaultBillAllList = new ArrayList<CusfaultBillAllVO>();
	/**
	 * This is the VO being filled. A billId or other bill field that arrives before any saBill
	 * throws NullPointerException.
	 */
	CusfaultBillAllVO cusfaultBillAllVO = null;

	public CusfaultBillAllParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// The checks form several independent if/else pairs instead of one chain. Each name still
		// matches at most one branch, and nextText consumes that element's text.
		if ("status".equalsIgnoreCase(nodeName)) {
			allBillMap.put("status", parser.nextText());
		} else if ("saBill".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO = new CusfaultBillAllVO();
		}
		if ("billId".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setBillId(parser.nextText());
		} else if ("dealCode".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setDealCode(parser.nextText());
		}
		if ("billLimit".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setBillLimit(parser.nextText());
		} else if ("billStatus".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setBillStatus(parser.nextText());
		}
		if ("customerType".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setCustomerType(parser.nextText());
		} else if ("serviceLevel".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setServiceLevel(parser.nextText());
		}
		if ("repeatFaultNum".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllVO.setRepeatFaultNum(parser.nextText());
		} else if ("count".equalsIgnoreCase(nodeName)) {
			allBillMap.put("count", parser.nextText());
		}
		if ("begin".equalsIgnoreCase(nodeName)) {
			allBillMap.put("begin", parser.nextText());
		} else if ("end".equalsIgnoreCase(nodeName)) {
			allBillMap.put("end", parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Adding at the closing tag keeps list order equal to reply order; for example, three
		// saBill elements give a three-item list.
		if ("saBill".equalsIgnoreCase(nodeName)) {
			cusfaultBillAllList.add(cusfaultBillAllVO);
		} else if ("data_info".equalsIgnoreCase(nodeName)) {
			allBillMap.put("cusfaultBillAllList", cusfaultBillAllList);
		}
		// Publishing waits for the closing service element, so status, count, begin and end read
		// anywhere before it are included. A reply without service leaves allBillMap out of the
		// response.
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("allBillMap", allBillMap);
		}
	}

}
