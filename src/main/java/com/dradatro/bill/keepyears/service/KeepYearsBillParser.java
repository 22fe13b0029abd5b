/*
 * Turns the XML body of a bill-list web-service reply into a page of KeepYearsBillInfoVO records.
 * At each start tag, parseBodyStart fills the Page with the return code, message and row count. It
 * also opens a shared list at BillInfoList, appends a fresh record at each BillInfo, and copies
 * known child-tag text into the newest record. When SERVICE ends, parseBodyEnd stores the Page in
 * the response map. The list, current record and page live on the instance, so the tags must nest
 * in that order.
 */
package com.dradatro.bill.keepyears.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KeepYearsBillParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Created only when BillInfoList starts; a BillInfo before that throws NullPointerException on
	 * add.
	 */
	private List<KeepYearsBillInfoVO> keepYearsBillInfoVOList = null;
	/**
	 * Newest record; every field tag writes here, so a field tag before any BillInfo throws
	 * NullPointerException.
	 */
	private KeepYearsBillInfoVO keepYearsBillInfoVO;
	/**
	 * One Page per parser instance, built with Contans.PAGE_SIZE, collecting header values and the
	 * record list.
	 */
	private Page<KeepYearsBillInfoVO> page = new Page<KeepYearsBillInfoVO>(Contans.PAGE_SIZE);

	public KeepYearsBillParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Tag names match ignoring case, so returncode and RETURNCODE both land here; nextText
		// reads the element's text and leaves the parser on its end tag. Unknown tags fall through
		// untouched.
		if ("ReturnCode".equalsIgnoreCase(nodeName)) {

			page.setResultCode(parser.nextText());
		} else if ("Message".equalsIgnoreCase(nodeName)) {

			page.setResults(parser.nextText());
		} else if ("TotalRows".equalsIgnoreCase(nodeName)) {

			// Trimmed before parsing, so " 42 " gives 42; empty or non-numeric text throws
			// NumberFormatException.
			page.setTotalCount(java.lang.Integer.parseInt(parser.nextText().trim()));
		} else if ("BillInfoList".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVOList = new ArrayList<KeepYearsBillInfoVO>();
			// The same list object goes into the map and the page, so records added later show up
			// through both.
			this.response.getHashMap().put("keepYearsBillInfoVOList", keepYearsBillInfoVOList);
			page.setResult(keepYearsBillInfoVOList);
		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO = new KeepYearsBillInfoVO();
			// Added before its fields are read, so a record missing child tags stays listed with
			// those fields null.
			keepYearsBillInfoVOList.add(keepYearsBillInfoVO);
		} else if ("MAINSN".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setMainSn(parser.nextText());
		} else if ("CLOGCODE".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setClogCode(parser.nextText());
		} else if ("BEFALARMFLAG".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setBefAlarmFlag(parser.nextText());
		} else if ("VIPFLAG".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setVipFlag(parser.nextText());
		} else if ("CONTACTPHONE".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setContactPhone(parser.nextText());
		} else if ("SUBNAME".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setSubName(parser.nextText());
		} else if ("CONTACTOR".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setContactor(parser.nextText());
		} else if ("SUBADDRESS".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setSubAddress(parser.nextText());
		}else if ("BOOKINGTIME".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setBookingTime(parser.nextText());
		} else if ("BANKACCOUNTS".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setBankAccounts(parser.nextText());
		} else if ("INFOPOINTNUM".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setInfoPointNum(parser.nextText());
		} else if ("ORDERID".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setOrderId(parser.nextText());
		} else if ("REPAIROPERINFO".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setRepairoperInfo(parser.nextText());
		} else if ("BUSINESSACCEPTOR".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setBusinessAcceptor(parser.nextText());
		} else if ("PROCESSFLAG".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setProcessFlag(parser.nextText());
		} else if ("PROCESSFLAGNAME".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setProcessFlagName(parser.nextText());
		} else if ("WORKACTIONNAME".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setWorkActionName(parser.nextText());
		} else if ("BUREAUNAME".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setBureauName(parser.nextText());
		} else if ("SPECIALTY".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setSpecialty(parser.nextText());
		} else if ("REALFAULTSPECIALTY".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setRealFaultSpecialty(parser.nextText());
		} else if ("WORKTYPE".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setWorkType(parser.nextText());
		}else if ("OldInstAddress".equalsIgnoreCase(nodeName)) {
			keepYearsBillInfoVO.setOldInstAddress(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// the page is published once the whole SERVICE element has been read
		if ("SERVICE".equalsIgnoreCase(nodeName)) {
			this.response.getHashMap().put("page", page);

		}
	}

}
