/*
 * Turns the detail service's XML reply into a BaseWsResponse whose hash map holds the result code
 * under "status", the message under "message", a RequestBillDetailVO under "requestBillDetailVO"
 * and a RequestCustInfoVO under "custInfoVO". parseBodyStart handles top-level tags itself. On
 * BillInfo or CustInfo it drives the parser directly, reading events up to that section's closing
 * tag and passing each nested start tag to a field mapper. Each mapper copies a leaf element's
 * text into the matching setter and ignores unknown tags.
 */
package com.dradatro.bill.request.service;

import com.dradatro.bill.request.vo.RequestBillDetailVO;
import com.dradatro.bill.request.vo.RequestCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取咨询工单明细
 * 
 */
public class GetRequestBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The response is created here so its map exists before the first tag is handled.
	 */
	public GetRequestBillDetailParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser loXmlPullParser) throws XmlPullParserException, IOException {

		// Tag names match ignoring case. nextText returns an element's text and leaves the parser
		// on that element's end tag.
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", loXmlPullParser.nextText());
		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", loXmlPullParser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			RequestBillDetailVO requestBillDetailVO = new RequestBillDetailVO();
			// The value object goes into the map before it is filled, so a section with no fields
			// still yields an empty object, while a section missing from the reply leaves the key
			// unset.
			response.getHashMap().put("requestBillDetailVO", requestBillDetailVO);

			// The loop consumes events until the END_TAG named BillInfo: text and other end tags
			// are skipped, and each start tag goes to getBillDetails. Because nextText consumes a
			// leaf's end tag, the next event is the following sibling.
			int eventtype = loXmlPullParser.next();
			while ((eventtype != XmlPullParser.END_TAG) || 
					!("BillInfo".equals(loXmlPullParser.getName()))) {
				switch (eventtype) {
					case XmlPullParser.START_TAG:
						getBillDetails(loXmlPullParser.getName(), loXmlPullParser, requestBillDetailVO);
						break;
					default:
						break;
				}
				eventtype = loXmlPullParser.next();
			}
		} else if ("CustInfo".equalsIgnoreCase(nodeName)) {
			RequestCustInfoVO custInfoVO = new RequestCustInfoVO();
			response.getHashMap().put("custInfoVO", custInfoVO);

			// Same walk for the customer section, sending each nested start tag to getcustInfo and
			// stopping at the END_TAG named CustInfo.
			int eventtype = loXmlPullParser.next();
			while ((eventtype != XmlPullParser.END_TAG) || 
					(!"CustInfo".equals(loXmlPullParser.getName()))) {
				switch (eventtype) {
					case XmlPullParser.START_TAG:
						getcustInfo(loXmlPullParser.getName(), loXmlPullParser, custInfoVO);
						break;
					default:
						break;
				}
				eventtype = loXmlPullParser.next();
			}
		}
	}

	/**
	 * Maps fifteen customer tags, each to one string setter. A tag that matches none is left
	 * unread, and the calling loop then skips its text.
	 */
	private void getcustInfo(String tagName, XmlPullParser loXmlPullParser, RequestCustInfoVO custInfoVO) throws XmlPullParserException, IOException {
		if ("SubName".equalsIgnoreCase(tagName)) {
			custInfoVO.setSubName(loXmlPullParser.nextText());
		} else if ("ServiceBrand".equalsIgnoreCase(tagName)) {
			custInfoVO.setServiceBrand(loXmlPullParser.nextText());
		} else if ("SubClass".equalsIgnoreCase(tagName)) {
			custInfoVO.setSubClass(loXmlPullParser.nextText());
		} else if ("HostCall".equalsIgnoreCase(tagName)) {
			custInfoVO.setHostCall(loXmlPullParser.nextText());
		} else if ("Contactor".equalsIgnoreCase(tagName)) {
			custInfoVO.setContactor(loXmlPullParser.nextText());
		} else if ("ContactPhone".equalsIgnoreCase(tagName)) {
			custInfoVO.setContactPhone(loXmlPullParser.nextText());
		} else if ("VipManager".equalsIgnoreCase(tagName)) {
			custInfoVO.setVipManager(loXmlPullParser.nextText());
		} else if ("CustType".equalsIgnoreCase(tagName)) {
			custInfoVO.setCustType(loXmlPullParser.nextText());
		} else if ("CustMark".equalsIgnoreCase(tagName)) {
			custInfoVO.setCustMark(loXmlPullParser.nextText());
		} else if ("NativeName".equalsIgnoreCase(tagName)) {
			custInfoVO.setNativeName(loXmlPullParser.nextText());
		} else if ("RegionName".equalsIgnoreCase(tagName)) {
			custInfoVO.setRegionName(loXmlPullParser.nextText());
		} else if ("BureauName".equalsIgnoreCase(tagName)) {
			custInfoVO.setBureauName(loXmlPullParser.nextText());
		} else if ("Language".equalsIgnoreCase(tagName)) {
			custInfoVO.setLanguage(loXmlPullParser.nextText());
		} else if ("Address".equalsIgnoreCase(tagName)) {
			custInfoVO.setAddress(loXmlPullParser.nextText());
		} else if ("ClogType".equalsIgnoreCase(tagName)) {
			custInfoVO.setClogType(loXmlPullParser.nextText());
		}
    }
	
	private void getBillDetails(String tagName, XmlPullParser loXmlPullParser, RequestBillDetailVO requestBillDetailVO) throws XmlPullParserException, IOException {
		
		// The chain is checked from the top, and the first branch whose name matches takes the
		// tag; later branches are not tried.
		if ("MainSn".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setMainSn(loXmlPullParser.nextText());
		} else if ("ProcessFlag".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setProcessFlag(loXmlPullParser.nextText());
		} else if ("Specialty".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setSpecialty(loXmlPullParser.nextText());
		} else if ("SpecialtyName".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setSpecialtyName(loXmlPullParser.nextText());
		} else if ("ClogCode".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setClogCode(loXmlPullParser.nextText());
		} else if ("ComplaintSrcName".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setComplaintSrcName(loXmlPullParser.nextText());
		} else if ("ComplaintChannel".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setComplaintChannel(loXmlPullParser.nextText());
		} else if ("Repairoper".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setRepairoper(loXmlPullParser.nextText());
		} else if ("SvrLevel".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setSvrLevel(loXmlPullParser.nextText());
		} else if ("ComplaintCause".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setComplaintCause(loXmlPullParser.nextText());
		} else if ("Srcprocsn".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setSrcprocsn(loXmlPullParser.nextText());
		} else if ("FirstReceptTime".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setFirstReceptTime(loXmlPullParser.nextText());
		} else if ("Title".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setTitle(loXmlPullParser.nextText());
		} else if ("Billlimit".equalsIgnoreCase(tagName)) {
			// Appends the minutes suffix to the raw text: "30" becomes "30分钟", and an empty
			// element gives just "分钟".
			requestBillDetailVO.setBilllimit(loXmlPullParser.nextText()+"分钟");
		} else if ("FirstReceptTime".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setFirstReceptTime(loXmlPullParser.nextText());
		} else if ("EndTime".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setEndTime(loXmlPullParser.nextText());
		} else if ("IsAnswer".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setIsAnswer(loXmlPullParser.nextText());
		} else if ("UrgentFlag".equalsIgnoreCase(tagName)) {
			// 紧急标志
			requestBillDetailVO.setUrgentFlag(loXmlPullParser.nextText());
		} else if ("EndTime".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setEndTime(loXmlPullParser.nextText());
		} else if ("UrgentFlag".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setUrgentFlag(loXmlPullParser.nextText());
		} else if ("SvrLevel".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setSvrLevel(loXmlPullParser.nextText());
		} else if ("CustMood".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setCustMood(loXmlPullParser.nextText());
		} else if ("ComplaintCauseDesc".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setComplaintCauseDesc(loXmlPullParser.nextText());
		} else if ("UrgeContent".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setUrgeContent(loXmlPullParser.nextText());
		} else if ("AddIdea".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setAddIdea(loXmlPullParser.nextText());
		} else if ("BillNect".equalsIgnoreCase(tagName)) {
			requestBillDetailVO.setBillNect(loXmlPullParser.nextText());
		}
	}
	
}
