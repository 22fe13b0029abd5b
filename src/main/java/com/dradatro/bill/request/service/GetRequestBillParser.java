/*
 * Parses the list service's XML reply, a flat stream of start tags, into one Page of RequestBillVO
 * sized by Contans.PAGE_SIZE. When the closing service tag arrives, it stores the page in the
 * response map under "page". The fields carry state from one tag to the next.
 */
package com.dradatro.bill.request.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取咨询工单列表
 * 
 */
public class GetRequestBillParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The latest BillInfo object receives the leaf tags that follow it, and compBillList receives
	 * each new BillInfo. The reply must open BillList before any BillInfo, and BillInfo before its
	 * fields, or these null fields throw.
	 */
	private RequestBillVO requestBillVO = null;
	private List<RequestBillVO> compBillList = null;
	private Page<RequestBillVO> page = null;

	public GetRequestBillParser() {
		page = new Page<RequestBillVO>(Contans.PAGE_SIZE);
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser loXmlPullParser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(tagName)) {
			page.setResultCode(loXmlPullParser.nextText() + "");
		} else if ("Message".equalsIgnoreCase(tagName)) {
			page.setResults(loXmlPullParser.nextText() + "");
		} else if ("TotalCount".equalsIgnoreCase(tagName)) {
			// Surrounding whitespace is trimmed, so " 25 " gives 25; non-numeric text throws
			// NumberFormatException.
			page.setTotalCount(Integer.parseInt(loXmlPullParser.nextText().trim()));
		} else if ("BillList".equalsIgnoreCase(tagName)) {
			// A second BillList would replace the page's list, so bills collected before it are no
			// longer in the page.
			compBillList = new ArrayList<RequestBillVO>();
			page.setResult(compBillList);
		} else if ("BillInfo".equalsIgnoreCase(tagName)) {
			requestBillVO = new RequestBillVO();
			compBillList.add(requestBillVO);
		} else if ("Clogcode".equalsIgnoreCase(tagName)) {
			// 工单编号
			requestBillVO.setClogcode(loXmlPullParser.nextText());
		} else if ("Specialty".equalsIgnoreCase(tagName)) {
			// 专业
			requestBillVO.setSpecialty(loXmlPullParser.nextText());
		} else if ("SpecialtyName".equalsIgnoreCase(tagName)) {
			// 专业名称
			requestBillVO.setSpecialtyName(loXmlPullParser.nextText());
		} else if ("ProcessFlag".equalsIgnoreCase(tagName)) {
			// 状态
			requestBillVO.setProcessFlag(loXmlPullParser.nextText());
		} else if ("Subprocflag".equalsIgnoreCase(tagName)) {
			// 子状态
			requestBillVO.setSubprocflag(loXmlPullParser.nextText());
		} else if ("Mainsn".equalsIgnoreCase(tagName)) {
			// 流水号字段，查询工单详情用
			requestBillVO.setMainSn(loXmlPullParser.nextText());
		} else if ("Dispatchsn".equalsIgnoreCase(tagName)) {
			// 派单字段，查询工单详情用
			requestBillVO.setDispatchsn(loXmlPullParser.nextText());
		} else if ("Billlimit".equalsIgnoreCase(tagName)) {
			// 时限
			requestBillVO.setBilllimit(loXmlPullParser.nextText()+"分钟");
		} else if ("FirstreceptTime".equalsIgnoreCase(tagName)) {
			// 首次受理时间
			requestBillVO.setFirstreceptTime(loXmlPullParser.nextText());
		} else if ("Reqrepairtime".equalsIgnoreCase(tagName)) {
			// 时限到期时间
			requestBillVO.setReqrepairtime(loXmlPullParser.nextText());   
		}
	}

	@Override
	public void parseBodyEnd(String tagName, XmlPullParser loXmlPullParser) throws XmlPullParserException, IOException {
		// The page is added to the map only when the closing service tag is seen; a reply without
		// that tag leaves "page" unset.
		if ("service".equalsIgnoreCase(tagName)) {
			// 获取完信息以page为目标
			response.getHashMap().put("page", page);
		}
	}

}
