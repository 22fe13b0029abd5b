/*
 * Turns a pull-parsed reply about a network fault bill into a BaseWsResponse whose hash map holds
 * the result code under "status", the message under "message", a NetFaultDetailVO under
 * "netFaultDetailVO" and a UsrSubBillInfoVO under "subBillInfoVO". parseBodyStart handles one
 * start tag by its local name, matched case-insensitively. A BillInfo tag creates the main-bill
 * object that the later field tags fill. A SubBillInfo tag makes the method read that whole
 * subtree itself, passing each inner start tag to getSubBillInfo. Limit and duration texts get the
 * unit 分钟 appended.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.netfault.vo.NetFaultDetailVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 网络故障单详情解析器
 */
public class NetfaultDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Set only by a BillInfo tag, so main-bill field tags such as MainSn need BillInfo to come
	 * first; before that this field is null.
	 */
	private NetFaultDetailVO netFaultDetailVO;

	public NetfaultDetailsParser() {
		super();
		// Fills the inherited response field so that parseBodyStart can store its results in that
		// response's hash map.
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(localName)) {
			// nextText reads the element's text and leaves the parser on its end tag, so the next
			// event belongs to the following element.
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(localName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(localName)) {
			netFaultDetailVO = new NetFaultDetailVO();
			// A second BillInfo would replace this map entry, and the later field tags would then
			// fill the new object.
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
			// Stores the text with the unit appended, so "30" becomes "30分钟" and empty text
			// becomes just "分钟".
			netFaultDetailVO.setBilllimit(parser.nextText() + "分钟");
		} else if ("EndTime".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setEndTime(parser.nextText());
		} else if ("RegionName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setRegionName(parser.nextText());
		} else if ("BureauName".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setBureauName(parser.nextText());
		} else if ("AlarmType".equalsIgnoreCase(localName)) {
			netFaultDetailVO.setAlarmType(parser.nextText());
		} else if ("SubBillInfo".equalsIgnoreCase(localName)) {
			UsrSubBillInfoVO usrSubBillInfoVO = new UsrSubBillInfoVO();
			// Only one sub-bill is kept: a second SubBillInfo tag replaces this entry with a new
			// object.
			response.getHashMap().put("subBillInfoVO", usrSubBillInfoVO);
			// 读取子单节点内容，直到遇到 SubBillInfo 结束标签
			int tempEventtype = parser.next();
			// Stops at the SubBillInfo end tag, matched case-insensitively like the other tag
			// checks, or at the end of the document. Every tag inside it goes to getSubBillInfo, never to the main-bill branches,
			// so a DispatchSn here fills the sub-bill and not netFaultDetailVO.
			while (tempEventtype != XmlPullParser.END_DOCUMENT
					&& !(tempEventtype == XmlPullParser.END_TAG && "SubBillInfo".equalsIgnoreCase(parser.getName()))) {
				// Only start tags are acted on; text events and inner end tags pass by. Known tags
				// consume their own text through nextText, while an unknown tag's child elements
				// still arrive here as start tags.
				switch (tempEventtype) {
					case XmlPullParser.START_TAG:
						getSubBillInfo(parser.getName(), parser, usrSubBillInfoVO);
						break;
					default:
						break;
				}
				tempEventtype = parser.next();
			}
		}
	}

	/**
	 * Maps one tag name inside SubBillInfo to a setter on the given sub-bill. An unmatched name is
	 * ignored and its text is not consumed, so the loop in parseBodyStart skips over that text.
	 */
	private void getSubBillInfo(String name, XmlPullParser parser, UsrSubBillInfoVO usrSubBillInfoVO) throws XmlPullParserException, IOException {
		if ("DispatchSn".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setDispatchSn(parser.nextText());
		} else if ("SubProcessFlag".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setSubProcessFlag(parser.nextText());
		} else if ("RepairLimit".equalsIgnoreCase(name)) {
			// RepairLimit, StepLimitTime and Duration all get the unit suffix, so "120" is stored
			// as "120分钟".
			usrSubBillInfoVO.setRepairLimit(parser.nextText() + "分钟");
		} else if ("NativeNetName".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setNativeNetName(parser.nextText());
		} else if ("RepairUnit".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setRepairUnit(parser.nextText());
		} else if ("RepairPost".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setRepairPost(parser.nextText());
		} else if ("StepLimitTime".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setStepLimitTime(parser.nextText() + "分钟");
		} else if ("RepairName".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setRepairName(parser.nextText());
		} else if ("Duration".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setDuration(parser.nextText() + "分钟");
		} else if ("OfficePhone".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setOfficePhone(parser.nextText());
		} else if ("VisitDoor".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setVisitDoor(parser.nextText());
		} else if ("FaultCause".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setFaultCause(parser.nextText());
		} else if ("EnterTime".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setEnterTime(parser.nextText());
		} else if ("HangUpBegTime".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setHangUpBegTime(parser.nextText());
		} else if ("HangUpEndTime".equalsIgnoreCase(name)) {
			usrSubBillInfoVO.setHangUpEndTime(parser.nextText());
		}
	}

}
