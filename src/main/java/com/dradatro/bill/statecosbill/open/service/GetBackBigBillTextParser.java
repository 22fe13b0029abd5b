/*
 * Turns a return-reason XML reply into a response map: RETURNCODE and MESSAGE text become "status"
 * and "message", and each ReasonInfo element becomes a BackBillInfoVO added to the list stored
 * under "backBillInfoList". parseBodyStart gets one tag name per call and keeps the list and the
 * current item in fields between calls. So RESULT must come before any ReasonInfo, and each
 * ReasonInfo must come before its own field tags.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBackBigBillTextParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Stays null until RESULT opens, so a ReasonInfo that arrives before RESULT makes add throw
	 * NullPointerException.
	 */
	private List<BackBillInfoVO> backBillInfoList = null;
	/**
	 * Newest item; the field tags write only to it, and before the first ReasonInfo it is null.
	 */
	private BackBillInfoVO backBillInfo;
	
	public GetBackBigBillTextParser() {
		response = new BaseWsResponse();
	}

	/**
	 * 开始解析标签
	 * 
	 * @param name
	 *            当前标签名
	 * @param parser
	 *            XmlPullParser解析器
	 */
	@Override
	public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("RETURNCODE".equalsIgnoreCase(name)) {
			// Tag names match case-insensitively; nextText reads the element's text and leaves the
			// parser on its end tag.
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("RESULT".equalsIgnoreCase(name)){
			backBillInfoList = new ArrayList<BackBillInfoVO>();
			response.getHashMap().put("backBillInfoList", backBillInfoList);
		} else if ("ReasonInfo".equalsIgnoreCase(name)) {
			backBillInfo = new BackBillInfoVO();
			backBillInfoList.add(backBillInfo);
		} else if ("returnReasonConfigId".equalsIgnoreCase(name)) {
			backBillInfo.setReturnReasonConfigId(parser.nextText());
		} else if ("returnReasonId".equalsIgnoreCase(name)) {
			backBillInfo.setReturnReasonId(parser.nextText());
		} else if ("returnReasonName".equalsIgnoreCase(name)) {
			backBillInfo.setReturnReasonName(parser.nextText());
		} else if ("ReasonType".equalsIgnoreCase(name)) {
			backBillInfo.setReasonType(parser.nextText());
		}
	}

}
