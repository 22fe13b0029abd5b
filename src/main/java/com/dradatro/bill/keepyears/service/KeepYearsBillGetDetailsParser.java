/*
 * Turns a bill-detail XML reply into hash map entries: status, message, one detail object under
 * "keepYearsBillDetailInfoVO" and a list of step objects under "list". The parser keeps state
 * between tags. OpBillData creates the detail object that the header tags after it fill,
 * BILLSTEPINFOS creates the list, and each billInfo appends a new step that the step tags after it
 * fill. So each container tag must come before its field tags, or there is no object to fill.
 */
package com.dradatro.bill.keepyears.service;

import com.dradatro.bill.keepyears.vo.KeepYearsBillDetailInfoVO;
import com.dradatro.bill.keepyears.vo.KeepYearsBillStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KeepYearsBillGetDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The detail object for the latest OpBillData. The header field tags write into it.
	 */
	private KeepYearsBillDetailInfoVO keepYearsBillDetailInfoVO;
	/**
	 * The step most recently added by a billInfo tag. Step field tags always fill this entry, so
	 * fields that come before any billInfo have no target.
	 */
	private KeepYearsBillStepInfoVO keepYearsBillStepInfoVO;
	/**
	 * Made anew at BILLSTEPINFOS. A second such tag starts a new list and replaces the map entry.
	 */
	private List<KeepYearsBillStepInfoVO> list;
	public KeepYearsBillGetDetailsParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("RETURNCODE".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("OpBillData".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO = new KeepYearsBillDetailInfoVO();
			response.getHashMap().put("keepYearsBillDetailInfoVO", keepYearsBillDetailInfoVO);
		} else if ("SUBTYPENAME".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setSubTypeName(parser.nextText());
		} else if ("SUBCLASS".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setSubClass(parser.nextText());
		} else if ("remark".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setRemark(parser.nextText());
		} else if ("DISPATCHSN".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setDispatchSn(parser.nextText());
		} else if ("WORKTYPENAME".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setWorkTypeName(parser.nextText());
		} else if ("svrLevel".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setSvrLevel(parser.nextText());
		} else if ("subApplyNo".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setSubApplyNo(parser.nextText());
		} else if ("workItem".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setWorkItem(parser.nextText());
		} else if ("appDesc".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setAppDesc(parser.nextText());
		} else if ("subApplyTime".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setSubApplyTime(parser.nextText());
		} else if ("receptTime".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setReceptTime(parser.nextText());
		} else if ("dispatchTime".equalsIgnoreCase(tagName)) {
			keepYearsBillDetailInfoVO.setDispatchTime(parser.nextText());
		} else if ("BILLSTEPINFOS".equalsIgnoreCase(tagName)) {
			list = new ArrayList<KeepYearsBillStepInfoVO>();
			// The list goes into the map while still empty. Steps added later show through the
			// same reference.
			response.getHashMap().put("list", list);
		} else if ("billInfo".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO = new KeepYearsBillStepInfoVO();
			// The step joins the list before its fields are read. Because the list holds the same
			// object, the setters that follow fill the entry already stored.
			list.add(keepYearsBillStepInfoVO);
		} else if ("ProcOperName".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setProcOperName(parser.nextText());
		} else if ("StepName".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setStepName(parser.nextText());
		} else if ("ProcTime".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setProcTime(parser.nextText());
		} else if ("repairPostName".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setRepairPostName(parser.nextText());
		} else if ("procOperTelphone".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setProcOperTelphone(parser.nextText());
		} else if ("procDesc".equalsIgnoreCase(tagName)) {
			keepYearsBillStepInfoVO.setProcDesc(parser.nextText());
		}
	}
}
