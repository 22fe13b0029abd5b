/*
 * Reads an XML reply body into a BaseWsResponse: status and fault text go into its hash map,
 * recordList opens a list of OrderDetailInfoVO records, and recordInfo appends a new record. Every
 * other element is written to the newest record by reflection.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<OrderDetailInfoVO> orderList;
	private OrderDetailInfoVO orderDetailInfoVO;
	public OrderDetailInfoParser(){
		response = new BaseWsResponse();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void parseBodyStart(String localName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		Method valuemethod;
		if ("ResponseStatus".equalsIgnoreCase(localName)) {
			response.getHashMap().put("ResponseStatus", parser.nextText());
		} else if ("FaultInfo".equalsIgnoreCase(localName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("recordList".equalsIgnoreCase(localName)) {
			orderList = new ArrayList<OrderDetailInfoVO>();
			response.getHashMap().put("orderList",
					orderList);
		} else if ("recordInfo".equalsIgnoreCase(localName)) {
			orderDetailInfoVO = new OrderDetailInfoVO();
			orderList.add(orderDetailInfoVO);
		} else {
			// Any other element is mapped onto the matching setter of the current record
			try {
				// The setter name is built from the element name as it stands, and method lookup
				// is case-sensitive, e.g. <OrderId> looks up setOrderId while <orderId> looks up
				// setorderId. If no setter is found, or a field arrives before the first
				// recordInfo, the call ends in the catch and the element's text is left unread.
				valuemethod = orderDetailInfoVO.getClass().getDeclaredMethod(
						"set" + localName, new Class[] { String.class });
				if (valuemethod != null) {
					valuemethod.invoke(orderDetailInfoVO, parser.nextText());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
