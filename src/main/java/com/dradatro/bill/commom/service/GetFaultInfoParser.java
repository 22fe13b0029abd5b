/*
 * Builds the fault cause list from a getFaultcause reply. Status and message go into the map.
 * Results creates a new list and stores it under "faultList" at once. Each FaultInfo appends a new
 * entry, and the field tags that follow fill in that latest entry.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.FaultcauseVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetFaultInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<FaultcauseVO> faultList;
	/**
	 * The most recently opened FaultInfo entry; field tags write into it, so they must come inside
	 * a FaultInfo that follows Results.
	 */
	private FaultcauseVO faultInfo;

	public GetFaultInfoParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// ResultCode,MESSAGE,Results/FaultInfo/FaultCode/FaultName/NodeType/ParentId/SpecialtyId
		if ("ResultCode".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("Results".equalsIgnoreCase(name)) {
			faultList = new ArrayList<FaultcauseVO>();
			response.getHashMap().put("faultList", faultList);
		} else if ("FaultInfo".equalsIgnoreCase(name)) {
			faultInfo = new FaultcauseVO();
			// A fresh random recordId is made for each entry on every download, so saved rows
			// never keep an id from an earlier download.
			faultInfo.recordId = UUID.randomUUID().toString();
			faultList.add(faultInfo);
		} else if ("FaultCode".equalsIgnoreCase(name)) {
			faultInfo.faultCode = parser.nextText();
		} else if ("FaultName".equalsIgnoreCase(name)) {
			faultInfo.faultName = parser.nextText();
		} else if ("NodeType".equalsIgnoreCase(name)) {
			faultInfo.nodeType = parser.nextText();
		} else if ("ParentId".equalsIgnoreCase(name)) {
			faultInfo.parentId = parser.nextText();
		} else if ("SpecialtyId".equalsIgnoreCase(name)) {
			faultInfo.specialtyId = parser.nextText();
		}
	}

}
