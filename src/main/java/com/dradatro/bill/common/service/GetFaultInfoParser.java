/*
 * Parses a fault cause reply for FaultCauseBO. ResultCode is stored as "status", and FaultList
 * creates a list placed in the map under "faultList" at once. Each FaultInfo appends a new
 * FaultcauseVO, and the code, name, node type, parent and specialty elements are written straight
 * into fields of the latest item. No message element is read.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.FaultcauseVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetFaultInfoParser
 */
public class GetFaultInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Null until the first FaultInfo element.
	 */
	private FaultcauseVO faultInfo;
	private List<FaultcauseVO> faultList;

	public GetFaultInfoParser() {
		response = new BaseWsResponse();
	}

	/**
	 * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String,
	 *      org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(localName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("FaultList".equalsIgnoreCase(localName)) {
			faultList = new ArrayList<FaultcauseVO>();
			response.getHashMap().put("faultList", faultList);
		} else if ("FaultInfo".equalsIgnoreCase(localName)) {
			faultInfo = new FaultcauseVO();
			// Each item gets a fresh random recordId before its fields arrive, so fetching the
			// same faults again gives them different ids.
			faultInfo.recordId = UUID.randomUUID().toString();
			faultList.add(faultInfo);
		} else if ("FaultCode".equalsIgnoreCase(localName)) {
			faultInfo.faultCode = parser.nextText();
		} else if ("FaultName".equalsIgnoreCase(localName)) {
			faultInfo.faultName = parser.nextText();
		} else if ("NodeType".equalsIgnoreCase(localName)) {
			faultInfo.nodeType = parser.nextText();
		} else if ("ParentId".equalsIgnoreCase(localName)) {
			faultInfo.parentId = parser.nextText();
		} else if ("SpecialtyId".equalsIgnoreCase(localName)) {
			faultInfo.specialtyId = parser.nextText();
		}

	}

}
