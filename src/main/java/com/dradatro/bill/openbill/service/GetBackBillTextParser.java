/*
 * Parses the back-bill reason reply from pull-parser start tags, with tag names compared ignoring
 * case. ResultCode and Message text go to "status" and "message". BackList creates a list stored
 * under "backBillInfoList" before it is filled, each BackInfo appends a new item, and the BackCode
 * and BackName that follow fill the latest item.
 */
package com.dradatro.bill.openbill.service;

import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 退单原因
 */
public class GetBackBillTextParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Latest item appended; code and name tags write into it.
	 */
	private BackBillInfoVO backBillInfo;
	private List<BackBillInfoVO> backBillInfoList = null;

	public GetBackBillTextParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {

		if ("ResultCode".equalsIgnoreCase(tag)) { // 结果分析
			response.getHashMap().put("status", xmlPullParser.nextText());
		} else if ("Message".equalsIgnoreCase(tag)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
		} else if ("BackList".equalsIgnoreCase(tag)) {
			backBillInfoList = new ArrayList<BackBillInfoVO>();
			// Stored before filling, so later appends show up in the response map.
			response.getHashMap().put("backBillInfoList", backBillInfoList);
		} else if ("BackInfo".equalsIgnoreCase(tag)) {
			backBillInfo = new BackBillInfoVO();
			// BackInfo must come after a BackList tag, since the list is null until then; likewise
			// BackCode and BackName need a preceding BackInfo.
			backBillInfoList.add(backBillInfo);
		} else if ("BackCode".equalsIgnoreCase(tag)) {
			backBillInfo.setBackCode(xmlPullParser.nextText());
		} else if ("BackName".equalsIgnoreCase(tag)) {
			backBillInfo.setBackName(xmlPullParser.nextText());
		}
		
	}
}
