/*
 * Parses the body of a web-service reply into the inherited response's map. ResultCode and Message
 * text are stored as strings under "status" and "message". Each BillInfo, CustInfo or LineInfo
 * block becomes one value object under its own key. For a block tag, parseBodyStart takes over the
 * pull parser and walks events until that block's end tag. Every start tag inside the block goes
 * to a helper that copies the element's text into the matching setter. Tag names are compared
 * ignoring case throughout.
 */
package com.dradatro.bill.bigfault.service;

import com.dradatro.bill.bigfault.vo.BillDetailInfoVO;
import com.dradatro.bill.bigfault.vo.CustInfoVO;
import com.dradatro.bill.bigfault.vo.LineInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDetailsInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Puts a fresh BaseWsResponse into the inherited response field; parseBodyStart writes into
     * that object's map, so it must exist before the first tag is handled.
     */
    public GetDetailsInfoParser() {
	response = new BaseWsResponse();
    }

    /**
     * nodeName is the name of the current start tag. A name matching none of the five branches is
     * ignored, and the parser is not moved, so nothing of that element is consumed here.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
	String value = null;
	if ("ResultCode".equalsIgnoreCase(nodeName)) {
	    // nextText returns the element's text and leaves the parser on its end tag. An empty
	    // element gives an empty string, and an element with child tags makes it throw
	    // XmlPullParserException.
	    value = parser.nextText();
	    response.getHashMap().put("status", value);
	} else if ("Message".equalsIgnoreCase(nodeName)) {
	    value = parser.nextText();
	    response.getHashMap().put("message", value);

	} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
	    BillDetailInfoVO billDetailInfoVO = new BillDetailInfoVO();
	    // The object goes into the map before it is filled. If a child read throws, the map keeps
	    // the partly filled object. A second BillInfo block puts a new object under the same key.
	    response.getHashMap().put("bigFaultBillDetailInfoVO", billDetailInfoVO);
	    // Steps past the BillInfo start tag so the loop begins at the block's first child event.
	    int eventtype = parser.next();
	    // The loop stops at an end tag named "BillInfo" in any case, like the opening match, or at
	    // the end of the document. End tags of child fields do not stop it.
	    while (eventtype != XmlPullParser.END_DOCUMENT
		    && (eventtype != XmlPullParser.END_TAG || !"BillInfo".equalsIgnoreCase(parser.getName()))) {

		// 根据当前的事件类型，判断如何解析
		switch (eventtype) {
		// Start tags are handled at any depth inside the block, so a known field name nested
		// inside an unrecognised child element is still copied.
		case XmlPullParser.START_TAG:
		    // 调用解析xml的方法
		    getBillDetails(parser.getName(), parser, billDetailInfoVO);
		    break;
		default:
		    break;
		}
		// After a helper consumed a field with nextText, the parser sits on that field's end tag,
		// and this call moves past it before the loop test. For an unrecognised tag the parser is
		// still on its start tag, so the walk descends into that element.
		eventtype = parser.next();
	    }
	} else if ("CustInfo".equalsIgnoreCase(nodeName)) {
	    // Same pattern as BillInfo: the object is stored under "custInfoVO" before its fields are
	    // read.
	    CustInfoVO custInfoVO = new CustInfoVO();
	    response.getHashMap().put("custInfoVO", custInfoVO);
	    int eventtype = parser.next();
	    // Same loop as BillInfo, ending on an end tag named "CustInfo" in any case.
	    while (eventtype != XmlPullParser.END_DOCUMENT
		    && (eventtype != XmlPullParser.END_TAG || !"CustInfo".equalsIgnoreCase(parser.getName()))) {

		// 根据当前的事件类型，判断如何解析
		switch (eventtype) {
		case XmlPullParser.START_TAG:
		    // 调用解析xml的方法
		    getcustInfo(parser.getName(), parser, custInfoVO);
		    break;
		default:
		    break;
		}
		eventtype = parser.next();
	    }
	} else if ("LineInfo".equalsIgnoreCase(nodeName)) {
	    // Same pattern as BillInfo: the object is stored under "lineInfoVO" before its fields are
	    // read.
	    LineInfoVO lineInfoVO = new LineInfoVO();
	    response.getHashMap().put("lineInfoVO", lineInfoVO);
	    int eventtype = parser.next();
	    // Same loop as BillInfo, ending on an end tag named "LineInfo" in any case.
	    while (eventtype != XmlPullParser.END_DOCUMENT
		    && (eventtype != XmlPullParser.END_TAG || !"LineInfo".equalsIgnoreCase(parser.getName()))) {

		// 根据当前的事件类型，判断如何解析
		switch (eventtype) {
		case XmlPullParser.START_TAG:
		    // 调用解析xml的方法
		    getlineInfo(parser.getName(), parser, lineInfoVO);
		    break;
		default:
		    break;
		}
		eventtype = parser.next();
	    }
	}
    }

    // LineInfo接口数据解析
    private void getlineInfo(String nodeName, XmlPullParser parser, LineInfoVO lineInfoVO)
	    throws XmlPullParserException, IOException {

	// Called once per start tag inside a LineInfo block. Each matched name consumes the element's
	// text through nextText. Other names are ignored and the parser is not advanced.
	if ("AContactor".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setaContactor(parser.nextText());
	} else if ("AContactorPhone".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setaContactorPhone(parser.nextText());
	} else if ("ACustName".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setaCustName(parser.nextText());
	} else if ("AOfficeAddr".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setaOfficeAddr(parser.nextText());
	} else if ("ZContactor".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setzContactor(parser.nextText());
	} else if ("ZContactorPhone".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setzContactorPhone(parser.nextText());
	} else if ("ZCustName".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setzCustName(parser.nextText());
	} else if ("ZOfficeAddr".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setzOfficeAddr(parser.nextText());
	} else if ("BandWidth".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setBandWidth(parser.nextText());
	} else if ("CircuitName".equalsIgnoreCase(nodeName)) {
	    lineInfoVO.setCircuitName(parser.nextText());
	}
    }

    // CustInfo接口数据解析
    private void getcustInfo(String nodeName, XmlPullParser parser, CustInfoVO custInfoVO)
	    throws XmlPullParserException, IOException {
	// Called once per start tag inside a CustInfo block. If the same tag appears twice in one
	// block, the later text overwrites the earlier value.
	if ("ManagerName".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setManagerName(parser.nextText());
	} else if ("ManagerTele".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setManagerTele(parser.nextText());
	} else if ("CustId".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setCustId(parser.nextText());
	} else if ("CustLevel".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setCustLevel(parser.nextText());
	} else if ("CustMark".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setCustMark(parser.nextText());
	} else if ("SubType".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setSubType(parser.nextText());
	} else if ("SubName".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setSubName(parser.nextText());
	} else if ("CustLevel".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setCustLevel(parser.nextText());
	} else if ("Address".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setAddress(parser.nextText());
	} else if ("CityFlag".equalsIgnoreCase(nodeName)) {
	    custInfoVO.setCityFlag(parser.nextText());
	}
    }

    /**
     * Copies one child element of a BillInfo block into billDetailInfoVO. Its faultCustLevel,
     * isQfFault and remark fields have no tag here and are never set by this method.
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, BillDetailInfoVO billDetailInfoVO)

	    throws XmlPullParserException, IOException {

	if ("MainSn".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setMainSn(parser.nextText());
	} else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setProcessFlag(parser.nextText());
	} else if ("SpecialtyId".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setSpecialtyId(parser.nextText());
	} else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setSpecialtyName(parser.nextText());
	} else if ("ClogCode".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setClogCode(parser.nextText());
	} else if ("Contactphone".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setContactphone(parser.nextText());
	} else if ("Contactor".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setContactor(parser.nextText());
	} else if ("VerCodeName".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setVerCodeName(parser.nextText());
	} else if ("NativeName".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setNativeName(parser.nextText());
	} else if ("RegionName".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setRegionName(parser.nextText());
	} else if ("BureauName".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setBureauName(parser.nextText());
	} else if ("Complaintcause".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setComplaintcause(parser.nextText());
	} else if ("Complaintsrc".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setComplaintsrc(parser.nextText());
	} else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setFirstReceptTime(parser.nextText());
	} else if ("ReceptTime".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setReceptTime(parser.nextText());
	} else if ("ComplaintcauseDesc".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setComplaintcauseDesc(parser.nextText());
	} else if ("Title".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setTitle(parser.nextText());
	} else if ("Billlimit".equalsIgnoreCase(nodeName)) {
	    // The minutes suffix is appended to the raw text, so a value of 120 is stored as "120分钟".
	    // An empty element leaves just "分钟".
	    billDetailInfoVO.setBilllimit(parser.nextText() + "分钟");
	} else if ("EndTime".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setEndTime(parser.nextText());
	} else if ("UrgeContent".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setUrgeContent(parser.nextText());
	} else if ("AddIdea".equalsIgnoreCase(nodeName)) {
	    billDetailInfoVO.setAddIdea(parser.nextText());
	}

    }
}
