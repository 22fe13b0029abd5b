/*
 * Reads the body of a single bill-detail reply into one NetFaultDetailVO and writes results
 * straight into the response map: result code under "status", message under "message" and the
 * record under "netFaultDetailVO". Element names are matched case-insensitively, so MainSn and
 * ClogCode also match other casings such as Mainsn and Clogcode. No end handler is overridden;
 * each value lands in the map or the record as soon as it is read.
 */
package com.dradatro.bill.netfault.service;

import com.dradatro.bill.netfault.vo.NetFaultDetailVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetNetFaultDetailParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Record for the open BillInfo; it stays null until one opens, so detail tags that come
	 * earlier cannot be stored.
	 */
	private NetFaultDetailVO netFaultDetailVO;

	public GetNetFaultDetailParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// The code is kept as raw text, with no trimming or parsing, unlike TotalCount in the list
		// parser.
		if ("ResultCode".equalsIgnoreCase(localName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(localName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(localName)) {
			// The record enters the map at once and is filled afterwards through this same
			// reference; a second BillInfo replaces the map entry, so only the last record
			// remains.
			netFaultDetailVO = new NetFaultDetailVO();
			response.getHashMap().put("netFaultDetailVO", netFaultDetailVO);
		} else if ("MainSn".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setMainsn(parser.nextText());
		} else if ("ProcessFlag".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setProcessFlag(parser.nextText());
		} else if ("Dispatchsn".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setDispatchsn(parser.nextText());
		} else if ("ClogCode".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setClogCode(parser.nextText());
		} else if ("SpecialtyId".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setSpecialtyId(parser.nextText());
		} else if ("SpecialtyName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setSpecialtyName(parser.nextText());
		} else if ("UrgentFlag".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setUrgentFlag(parser.nextText());
		} else if ("NativeName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setNativeName(parser.nextText());
		} else if ("SvrLevel".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setSvrLevel(parser.nextText());
		} else if ("FirstReceptTime".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setFirstReceptTime(parser.nextText());
		} else if ("Title".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setTitle(parser.nextText());
		} else if ("ComplaintCause".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setComplaintCause(parser.nextText());
		} else if ("Complaintsrc".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setComplaintsrc(parser.nextText());
		} else if ("ComplaintCauseDesc".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setComplaintCauseDesc(parser.nextText());
		} else if ("AlarmTime".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setAlarmTime(parser.nextText());
		} else if ("Billlimit".equalsIgnoreCase(localName)) {
			// Stores the number with a unit suffix, so "45" becomes "45分钟".
			netFaultDetailVO.setBilllimit(parser.nextText() + "分钟");
		} else if ("EndTime".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setEndTime(parser.nextText());
		} else if ("RegionName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setRegionName(parser.nextText());
		} else if ("BureauName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setBureauName(parser.nextText());
		} else if ("AlarmType".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setAlarmType(parser.nextText());
		}

	}

}
