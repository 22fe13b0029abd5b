/*
 * Turns a bill-detail reply into a BaseWsResponse map: RETURNCODE and MESSAGE text go under
 * "status" and "message", the fields after RESULTDATA fill one CompBillDetailInfoVO stored under
 * "compBillDetailInfoVO", and each BILLSTEPINFO inside BILLSTEPINFOS becomes a CompBillStepVO in
 * the list under "compBillStepVOList". The three fields carry state between calls, so each field
 * tag writes into whichever detail or step object was started last, and a container tag must
 * arrive before the tags that fill it.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.bill.comp.vo.CompBillDetailInfoVO;
import com.dradatro.bill.comp.vo.CompBillStepVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 获取客服工单明细资料。 */
public class CompBillGetDetailParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Set at RESULTDATA; any detail field tag arriving before it finds this null and throws
	 * NullPointerException.
	 */
	private CompBillDetailInfoVO compBillDetailInfoVO;
	private List<CompBillStepVO> compBillStepVOList;
	/**
	 * The step most recently opened by BILLSTEPINFO; the five step tags write into it, and before
	 * the first BILLSTEPINFO they find it null.
	 */
	private CompBillStepVO compBillStepVO;

	public CompBillGetDetailParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {

		if ("RETURNCODE".equalsIgnoreCase(tag)) {
			// nextText returns the element's text and leaves the pull parser on its end tag, so it
			// suits only elements holding plain text.
			response.getHashMap().put("status", xpp.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(tag)) {
			response.getHashMap().put("message", xpp.nextText());
		} else if ("RESULTDATA".equalsIgnoreCase(tag)) {
			// A second RESULTDATA replaces the map entry with a fresh object, so fields read
			// before it are no longer reachable through the map.
			compBillDetailInfoVO = new CompBillDetailInfoVO();
			response.getHashMap().put("compBillDetailInfoVO", compBillDetailInfoVO);
		} else if ("MAINSN".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setMainSn(xpp.nextText());
		} else if ("CLOGCODE".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setClogCode(xpp.nextText());
		} else if ("INCOMER".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setInComer(xpp.nextText());
		} else if ("IDCNO".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setIdcNo(xpp.nextText());
		} else if ("CONTACTOR".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setContactor(xpp.nextText());
		} else if ("CONTACTPHONE".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setContactPhone(xpp.nextText());
		} else if ("CONTACTADDR".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setContactAddr(xpp.nextText());
		} else if ("ISSPECIALCUST".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setIsSpecialCust(xpp.nextText());
		} else if ("PROCESSFLAG".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setProcessFlag(xpp.nextText());
		} else if ("CTZJCIRCUITNUMBER".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setCTZJCircuitNumber(xpp.nextText());
		} else if ("PRODUCTNAME".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setProductName(xpp.nextText());
		} else if ("PREDEALINFO".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setPreDealInfo(xpp.nextText());
		} else if ("REMARK".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setRemark(xpp.nextText());
		} else if ("UREGENCY".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setUregency(xpp.nextText());
		} else if ("EXPECTFINISHTIME".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setExpectFinishTime(xpp.nextText());
		} else if ("CONTROLCODE".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setControlCode(xpp.nextText());
		} else if ("CONTROLCODENAME".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setControlCodeName(xpp.nextText());
		} else if ("BIGPHENOMENA".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setBigPhenoMena(xpp.nextText());
		} else if ("BIGPHENOMENANAME".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setBigPhenoMenaName(xpp.nextText());
		} else if ("PHENOMENA".equalsIgnoreCase(tag)) {
			// Tags are compared whole, so PHENOMENA and PHENOMENANAME never match each other's
			// branch.
			compBillDetailInfoVO.setPhenoMena(xpp.nextText());
		} else if ("PHENOMENANAME".equalsIgnoreCase(tag)) {
			compBillDetailInfoVO.setPhenoMenaName(xpp.nextText());
		} else if ("BILLSTEPINFOS".equalsIgnoreCase(tag)) {
			// Stored before it is filled; BILLSTEPINFO entries added later show up in the map
			// through the same list reference.
			compBillStepVOList = new ArrayList<CompBillStepVO>();
			response.getHashMap().put("compBillStepVOList", compBillStepVOList);
		} else if ("BILLSTEPINFO".equalsIgnoreCase(tag)) {
			compBillStepVO = new CompBillStepVO();
			compBillStepVOList.add(compBillStepVO);
		} else if ("processOperInfo".equalsIgnoreCase(tag)) {
			// equalsIgnoreCase lets these mixed-case names match tags in any case, so a PROCTIME
			// tag still reaches setProcTime.
			compBillStepVO.setProcessOperInfo(xpp.nextText());
		} else if ("procTime".equalsIgnoreCase(tag)) {
			compBillStepVO.setProcTime(xpp.nextText());
		} else if ("stepName".equalsIgnoreCase(tag)) {
			compBillStepVO.setStepName(xpp.nextText());
		} else if ("procDesc".equalsIgnoreCase(tag)) {
			compBillStepVO.setProcDesc(xpp.nextText());
		} else if ("stepDuration".equalsIgnoreCase(tag)) {
			compBillStepVO.setStepDuration(xpp.nextText());
		}
	}
}
