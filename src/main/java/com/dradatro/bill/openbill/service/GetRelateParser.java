/*
 * Parses the related-bill reply from pull-parser start tags, with tag names compared ignoring
 * case. ResultCode, Message and TotalCount text go to "status", "message" and "totalCount".
 * BillList creates a list stored under "relateBillList", and each BillInfo appends a new
 * RelateBillVO. The field tags that follow, from Clogcode to Instaddress, write into the most
 * recently appended item, so the list and item fields form the state shared across calls.
 */
package com.dradatro.bill.openbill.service;

import com.dradatro.bill.openbill.vo.RelateBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetRelateParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Item that the field tags write into; replaced at each BillInfo tag.
	 */
	private RelateBillVO installBillVO = null;
	private List<RelateBillVO> relateBillList = null;

	public GetRelateParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {

		if ("ResultCode".equalsIgnoreCase(tag)) { // 结果分析
			response.getHashMap().put("status", xmlPullParser.nextText());
		} else if ("Message".equalsIgnoreCase(tag)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
		} else if ("TotalCount".equalsIgnoreCase(tag)) {
			// Kept as the raw text, not parsed into a number.
			response.getHashMap().put("totalCount", xmlPullParser.nextText());
		} else if ("BillList".equalsIgnoreCase(tag)) {
			relateBillList = new ArrayList<RelateBillVO>();
			response.getHashMap().put("relateBillList", relateBillList);
		} else if ("BillInfo".equalsIgnoreCase(tag)) {
			installBillVO = new RelateBillVO();
			// Appended before its fields arrive, so later field tags fill the object already in
			// the list.
			relateBillList.add(installBillVO);
		} else if ("Clogcode".equalsIgnoreCase(tag)) {
			// Field tags need a preceding BillInfo, since the current item is null until one is
			// seen.
			installBillVO.setClogCode(xmlPullParser.nextText());
		} else if ("Mainsn".equalsIgnoreCase(tag)) {
			installBillVO.setMainsn(xmlPullParser.nextText());
		} else if ("Specialty".equalsIgnoreCase(tag)) {
			// The Specialty tag's text is stored as the specialty name.
			installBillVO.setSpecialtyName(xmlPullParser.nextText());
		} else if ("EndTime".equalsIgnoreCase(tag)) {
			installBillVO.setEndTime(xmlPullParser.nextText());
		} else if ("Contactor".equalsIgnoreCase(tag)) {
			installBillVO.setContactor(xmlPullParser.nextText());
		} else if ("Contactphone".equalsIgnoreCase(tag)) {
			installBillVO.setContactphone(xmlPullParser.nextText());
		} else if ("SubApplyNo".equalsIgnoreCase(tag)) {
			installBillVO.setSubApplyNo(xmlPullParser.nextText());
		} else if ("WorkType".equalsIgnoreCase(tag)) {
			installBillVO.setWorkType(xmlPullParser.nextText());
		} else if ("Instaddress".equalsIgnoreCase(tag)) {
			installBillVO.setInstaddress(xmlPullParser.nextText());
		}
	}
}
