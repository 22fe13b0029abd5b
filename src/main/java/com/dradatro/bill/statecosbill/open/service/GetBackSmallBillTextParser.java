/*
 * Turns a sub-reason XML reply into a response map: RETURNCODE and MESSAGE text become "status"
 * and "message", and each SubReasonInfo becomes a BackBillInfoVO in the list stored under
 * "smallReasonlist". Each item is filled from subReturnReasonId, subReturnReasonName,
 * returnReasonConfigId and ReasonType. Fields keep the list and the current item across
 * parseBodyStart calls, so RESULT must precede any SubReasonInfo, and each SubReasonInfo must
 * precede its own fields.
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

public class GetBackSmallBillTextParser extends BaseWsResponseParser<BaseWsResponse> {

	private List<BackBillInfoVO> backBillInfoList = null;
	private BackBillInfoVO backBillInfo;
	
	public GetBackSmallBillTextParser() {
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
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("RESULT".equalsIgnoreCase(name)){
			backBillInfoList = new ArrayList<BackBillInfoVO>();
			// This key differs from the "backBillInfoList" key used for top-level reasons, so code
			// reading the map has to use "smallReasonlist" with exactly this spelling.
			response.getHashMap().put("smallReasonlist", backBillInfoList);
		} else if ("SubReasonInfo".equalsIgnoreCase(name)) {
			backBillInfo = new BackBillInfoVO();
			// Later field tags fill this newest item; field tags that arrive before any
			// SubReasonInfo find backBillInfo null and throw NullPointerException.
			backBillInfoList.add(backBillInfo);
		} else if ("returnReasonConfigId".equalsIgnoreCase(name)) {
			backBillInfo.setReturnReasonConfigId(parser.nextText());
		} else if ("subReturnReasonId".equalsIgnoreCase(name)) {
			backBillInfo.setSubReturnReasonId(parser.nextText());
		} else if ("subReturnReasonName".equalsIgnoreCase(name)) {
			backBillInfo.setSubReturnReasonName(parser.nextText());
		} else if ("ReasonType".equalsIgnoreCase(name)) {
			backBillInfo.setReasonType(parser.nextText());
		}
	}

}
