/*
 * Parses a bill-list reply into a Page of CompBillVO objects. RESULTDATA attaches a new list to
 * the page, TOTALROWS sets its total count, each BILLINFO starts a CompBillVO that the following
 * field tags fill, and the finished page is placed under "page" only when the SERVICE end tag is
 * reached. Unlike the other parsers, this class writes no "status" or "message" entry; "page" is
 * the only map entry it puts.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投诉工单列表解析器实现，结果以分页对象放入 "page"。
 */
public class CompBillGetParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Same list object that page holds as its result, so bills added here appear in the page
	 * without another setResult call.
	 */
	private List<CompBillVO> compBillVOs;
	/**
	 * Bill currently being filled; field tags before the first BILLINFO find it null and throw.
	 */
	private CompBillVO compBillVO;
	/**
	 * Created in the constructor with Contans.PAGE_SIZE and kept across calls; nothing in this
	 * class resets it.
	 */
	private Page<CompBillVO> page;


	public CompBillGetParser() {
		page = new Page<CompBillVO>(Contans.PAGE_SIZE);
		response = new BaseWsResponse();
	}

	/**
	 * Each branch handles one tag; text values are read with nextText, which consumes the element
	 * text and leaves the parser on the end tag.
	 */
	@Override
	public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {

		if ("RESULTDATA".equalsIgnoreCase(tag)) {
			compBillVOs = new ArrayList<CompBillVO>();
			// A repeated RESULTDATA swaps in a new empty list, dropping bills collected before it
			// from the page.
			page.setResult(compBillVOs);
		} else if ("TOTALROWS".equalsIgnoreCase(tag)) {
			// Surrounding whitespace is trimmed first, so " 25 " gives 25; empty or non-numeric
			// text throws NumberFormatException out of this method.
			page.setTotalCount(Integer.parseInt(xpp.nextText().trim()));
		} else if ("BILLINFO".equalsIgnoreCase(tag)) {
			// Each BILLINFO starts a new bill and adds it to the list right away; RESULTDATA must
			// come before it or compBillVOs is null.
			compBillVO = new CompBillVO();
			compBillVOs.add(compBillVO);
		} else if ("MAINSN".equalsIgnoreCase(tag)) {
			compBillVO.setMainSn(xpp.nextText());
		} else if ("SRCMAINSN".equalsIgnoreCase(tag)) {
			compBillVO.setSrcMainSn(xpp.nextText());
		} else if ("DISPATCHSN".equalsIgnoreCase(tag)) {
			compBillVO.setDispatchSn(xpp.nextText());
		} else if ("CLOGCODE".equalsIgnoreCase(tag)) {
			compBillVO.setClogCode(xpp.nextText());
		} else if ("PROCESSFLAG".equalsIgnoreCase(tag)) {
			compBillVO.setProcessFlag(xpp.nextText());
		} else if ("PROCESSFLAGNAME".equalsIgnoreCase(tag)) {
			compBillVO.setProcessFlagName(xpp.nextText());
		} else if ("FIRSTRECEPTTIME".equalsIgnoreCase(tag)) {
			compBillVO.setFirstReceptTime(xpp.nextText());
		} else if ("EXPECTFINISHTIME".equalsIgnoreCase(tag)) {
			compBillVO.setExpectFinishTime(xpp.nextText());
		} else if ("REPAIROPERNAME".equalsIgnoreCase(tag)) {
			compBillVO.setRepairOperName(xpp.nextText());
		} else if ("REPAIRPOSTNAME".equalsIgnoreCase(tag)) {
			compBillVO.setRepairPostName(xpp.nextText());
		} else if ("REPAIRUNITNAME".equalsIgnoreCase(tag)) {
			compBillVO.setRepairUnitName(xpp.nextText());
		} else if ("HASTENFLAG".equalsIgnoreCase(tag)) {
			compBillVO.setHastenFlag(xpp.nextText());
		} else if ("HASTENNUM".equalsIgnoreCase(tag)) {
			compBillVO.setHastenNum(xpp.nextText());
		} else if ("REPEATCOMPLAINNUM".equalsIgnoreCase(tag)) {
			compBillVO.setRepeatComplainNum(xpp.nextText());
		} else if ("PRODUCTNAME".equalsIgnoreCase(tag)) {
			compBillVO.setProductName(xpp.nextText());
		} else if ("INCOMINGPHONE".equalsIgnoreCase(tag)) {
			compBillVO.setInComingPhone(xpp.nextText());
		} else if ("INCOMER".equalsIgnoreCase(tag)) {
			compBillVO.setInComer(xpp.nextText());
		} else if ("CUSTTYPE".equalsIgnoreCase(tag)) {
			compBillVO.setCustType(xpp.nextText());
		} else if ("MEMBERPRO".equalsIgnoreCase(tag)) {
			compBillVO.setMemberPro(xpp.nextText());
		} else if ("SERVICEBAND".equalsIgnoreCase(tag)) {
			compBillVO.setServiceBand(xpp.nextText());
		} else if ("BILLTYPE".equalsIgnoreCase(tag)) {
			compBillVO.setBillType(xpp.nextText());
		} else if ("UREGENCY".equalsIgnoreCase(tag)) {
			compBillVO.setUregency(xpp.nextText());
		} else if ("BILLSOURCE".equalsIgnoreCase(tag)) {
			compBillVO.setBillSource(xpp.nextText());
		} else if ("FLAGGATHER".equalsIgnoreCase(tag)) {
			compBillVO.setFlaggather(xpp.nextText());
		} else if ("NATIVENETNAME".equalsIgnoreCase(tag)) {
			compBillVO.setNativeNetName(xpp.nextText());
		} else if ("MONITOROPER".equalsIgnoreCase(tag)) {
			compBillVO.setMonitoroper(xpp.nextText());
		} else if ("MONITORNAME".equalsIgnoreCase(tag)) {
			compBillVO.setMonitorName(xpp.nextText());
		} else if ("OPERSATISFYFLAG".equalsIgnoreCase(tag)) {
			compBillVO.setOperSatisfyFlag(xpp.nextText());
		} else if ("BILLTIP".equalsIgnoreCase(tag)) {
			compBillVO.setBillTip(xpp.nextText());
		} else if ("REMARK".equalsIgnoreCase(tag)) {
			compBillVO.setRemark(xpp.nextText());
		} else if ("DBILLTYPE".equalsIgnoreCase(tag)){
			compBillVO.setDbillType(xpp.nextText());
		} else if ("EXTFLAG".equalsIgnoreCase(tag)) {
			compBillVO.setExtFlag(xpp.nextText());
		} else if ("CONTROLCODE".equalsIgnoreCase(tag)) {
			compBillVO.setControlCode(xpp.nextText());
		} else if ("CONTROLCODENAME".equalsIgnoreCase(tag)) {
			compBillVO.setControlCodeName(xpp.nextText());
		} else if ("Phenomena".equalsIgnoreCase(tag)) {
			// These mixed-case names match case-insensitively, so PHENOMENA and Phenomena both
			// reach setPhenomena, while PhenomenaName is compared whole and never lands here.
			compBillVO.setPhenomena(xpp.nextText());
		} else if ("PhenomenaName".equalsIgnoreCase(tag)) {
			compBillVO.setPhenomenaName(xpp.nextText());
		} else if ("ProductTypeOne".equalsIgnoreCase(tag)) {
			compBillVO.setProductTypeOne(xpp.nextText());
		}  else if ("newHasten".equalsIgnoreCase(tag)) {
			compBillVO.setNewHasten(xpp.nextText());
		} else if ("newReturn".equalsIgnoreCase(tag)) {
			compBillVO.setNewReturn(xpp.nextText());
		} else if ("billOperateType".equalsIgnoreCase(tag)) {
			compBillVO.setBillOperateType(xpp.nextText());
		} else if ("operateType".equalsIgnoreCase(tag)) {
			compBillVO.setOperateType(xpp.nextText());
		} else if ("NEWEDIT".equalsIgnoreCase(tag)) {
			compBillVO.setNewEdit(xpp.nextText());
		} else if ("DispatchRemark".equalsIgnoreCase(tag)) {
			compBillVO.setDispatchRemark(xpp.nextText());
		} else if ("REQHANDLETIME".equalsIgnoreCase(tag)) {
			// Field text is stored exactly as read, without the trimming applied to TOTALROWS.
			compBillVO.setReqhandletime(xpp.nextText());
		} else if ("stepLimitInfo".equalsIgnoreCase(tag)) {
			compBillVO.setStepLimitInfo(xpp.nextText());
		}
	}
	@Override
	public void parseBodyEnd(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
		// The page reaches the response map only at the SERVICE end tag; a reply without it leaves
		// "page" absent even though the count and bills were already collected.
		if ("SERVICE".equalsIgnoreCase(tag)) {
			response.getHashMap().put("page", page);			
		}
	}

}
