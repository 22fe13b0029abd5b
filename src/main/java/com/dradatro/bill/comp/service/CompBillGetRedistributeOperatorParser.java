/*
 * Reads a reply listing the objects a bill can be redistributed to. RETURNCODE and Message text go
 * under "status" and "message", BILLINFOLIST creates the list stored under
 * "compBillRedistributeInfoVOList", and each BILLINFO adds a CompBillRedistributeInfoVO that the
 * following object, net and parent tags fill.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.bill.comp.vo.CompBillRedistributeInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 待办重分派对象，解析器实现。 */
public class CompBillGetRedistributeOperatorParser extends
		BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Entry opened by the latest BILLINFO; field tags before any BILLINFO find it null and throw.
	 */
	private CompBillRedistributeInfoVO compBillRedistributeInfoVO;
	private List<CompBillRedistributeInfoVO> compBillRedistributeInfoVOList;

	public CompBillGetRedistributeOperatorParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser xpp)
			throws XmlPullParserException, IOException {

		if ("RETURNCODE".equalsIgnoreCase(tag)) {
			response.getHashMap().put("status", xpp.nextText());
		} else if ("Message".equalsIgnoreCase(tag)) {
			// Tag names are compared case-insensitively, so a MESSAGE tag also lands here.
			response.getHashMap().put("message", xpp.nextText());
		} else if ("BILLINFOLIST".equalsIgnoreCase(tag)) {
			// Put in the map before filling, so entries added later are visible there; a BILLINFO
			// before BILLINFOLIST finds no list and throws.
			compBillRedistributeInfoVOList = new ArrayList<CompBillRedistributeInfoVO>();
			response.getHashMap().put("compBillRedistributeInfoVOList",
					compBillRedistributeInfoVOList);
		} else if ("BILLINFO".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO = new CompBillRedistributeInfoVO();
			compBillRedistributeInfoVOList.add(compBillRedistributeInfoVO);
		} else if ("objectId".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setObjectId(xpp.nextText());

		} else if ("objectType".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setObjectType(xpp.nextText());

		} else if ("objectName".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setObjectName(xpp.nextText());

		} else if ("nativeNetName".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setNativeNetName(xpp.nextText());

		} else if ("parentId".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setParentId(xpp.nextText());

		} else if ("parentName".equalsIgnoreCase(tag)) {
			compBillRedistributeInfoVO.setParentName(xpp.nextText());
		}
	}
}
