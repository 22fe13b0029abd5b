/*
 * Parses a web service response for a large-fault work order into a BaseWsResponse, whose hash map
 * collects the result code, the message and one value object per known section. parseBodyStart
 * dispatches on the element name, ignoring case. Plain fields are read with nextText. BillInfo,
 * CustInfo, LineInfo and SubBillInfo each start a loop that walks events to the section's end tag
 * and hands every start tag to a matching helper. Each helper copies the element text into the
 * setter whose name matches, and leaves unknown children for the loop to step over.
 */
package com.dradatro.monitor.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.BigfaultCustInfoVO;
import com.dradatro.monitor.vo.BigfaultDetailInfoVO;
import com.dradatro.monitor.vo.BigfaultLineInfoVO;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取大故障工单信息
 */
public class BigfaultDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Creates the response that every parseBodyStart call writes into; the branches below use it
	 * without a null check.
	 */
	public BigfaultDetailsParser() {
		response = new BaseWsResponse();
	}

	/**
	 * Expects the parser on the start tag of bodyName, as nextText requires; nextText returns the
	 * element's text and leaves the parser on its end tag. Names that match no branch are ignored
	 * and the parser is not moved.
	 */
	@Override
	public void parseBodyStart(String bodyName, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(bodyName)) {
            // The result code is kept as raw text under "status", with no numeric conversion.
            response.getHashMap().put("status", xmlPullParser.nextText());
        } else if ("Message".equalsIgnoreCase(bodyName)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(bodyName)) {
			BigfaultDetailInfoVO bigFaultBillDetailInfoVO = new BigfaultDetailInfoVO();
			// The VO goes into the map before it is filled, so the entry exists even if parsing
			// stops partway. A repeated BillInfo section replaces the earlier VO with a new one.
			response.getHashMap().put("bigFaultBillDetailInfoVO", bigFaultBillDetailInfoVO);
        	
        	final String TAG = "BillInfo";
        	// Steps past the section's own start tag, so the loop first sees the section's
        	// contents.
        	int eventType = xmlPullParser.next();
        	// This stops on an end tag named "BillInfo" in any case, like the case-insensitive
        	// match that entered this branch. A nested element with that same
        	// name would end the section early.
        	while(!(eventType == XmlPullParser.END_TAG && TAG.equalsIgnoreCase(xmlPullParser.getName()))){
        		// Only start tags are acted on; text, whitespace and child end tags fall through
        		// to next(). For <MainSn>12</MainSn> the helper reads "12" and leaves the parser
        		// on that child's end tag, and the following next() moves on to the next sibling.
        		switch(eventType){
    			case XmlPullParser.START_TAG:
    				String name = xmlPullParser.getName();
    				getBillDetails(name,xmlPullParser,bigFaultBillDetailInfoVO);
    				break;
    			}
    			eventType = xmlPullParser.next();		
        	}
        } else if ("CustInfo".equalsIgnoreCase(bodyName)) {
        	// Uses the same walk as BillInfo, filling a BigfaultCustInfoVO stored under
        	// "custInfoVO" until an end tag named CustInfo.
        	BigfaultCustInfoVO custInfoVO = new BigfaultCustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);
            String TAG = "CustInfo";
            int eventType = xmlPullParser.next();
            while(!(eventType == XmlPullParser.END_TAG && TAG.equalsIgnoreCase(xmlPullParser.getName()))){
            	switch(eventType){
        		case XmlPullParser.START_TAG:
        				String name = xmlPullParser.getName();
        				getcustInfo(name,xmlPullParser,custInfoVO);
        			break;
        		}
        		eventType = xmlPullParser.next();		
            }
        } else if ("LineInfo".equalsIgnoreCase(bodyName)) {
        	// Uses the same walk again, with results stored under "lineInfoVO".
        	BigfaultLineInfoVO lineInfoVO = new BigfaultLineInfoVO();
        	 response.getHashMap().put("lineInfoVO", lineInfoVO);
        	 String TAG = "LineInfo";
        	  int eventType = xmlPullParser.next();
              // This ends on an end tag named "LineInfo" in any case.
              while(!(eventType == XmlPullParser.END_TAG && TAG.equalsIgnoreCase(xmlPullParser.getName()))){
             	switch(eventType){
         		case XmlPullParser.START_TAG:
         				String name = xmlPullParser.getName();
         				getlineInfo(name,xmlPullParser,lineInfoVO);
         			break;
         		}
         		eventType = xmlPullParser.next();		
             }
        } else if ("SubBillInfo".equalsIgnoreCase(bodyName)) {
        	// Uses the same walk for the sub-order section, stored as a UsrSubBillInfoVO under
        	// "subBillInfoVO".
        	UsrSubBillInfoVO usrSubBillInfoVO = new UsrSubBillInfoVO();
        	 response.getHashMap().put("subBillInfoVO", usrSubBillInfoVO);
        	 String TAG = "SubBillInfo";
        	  int eventType = xmlPullParser.next();
              // This ends on an end tag named "SubBillInfo" in any case.
              while(!(eventType == XmlPullParser.END_TAG && TAG.equalsIgnoreCase(xmlPullParser.getName()))){
             	switch(eventType){
         		case XmlPullParser.START_TAG:
         				String name = xmlPullParser.getName();
         				getSubBillInfo(name,xmlPullParser,usrSubBillInfoVO);
         			break;
         		}
         		eventType = xmlPullParser.next();		
             }
        }
	}

	/**
	 * Copies one sub-order child into the VO when its name matches, ignoring case. A matched name
	 * consumes the child through its end tag. An unmatched name leaves the parser on the child's
	 * start tag, so the caller's loop descends into it. nextText throws if a matched child holds
	 * nested elements.
	 */
	private void getSubBillInfo(String name, XmlPullParser xmlPullParser,UsrSubBillInfoVO usrSubBillInfoVO) throws XmlPullParserException, IOException {
		if("DispatchSn".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setDispatchSn(xmlPullParser.nextText());
		}else if("SubProcessFlag".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setSubProcessFlag(xmlPullParser.nextText());
		}else if("RepairLimit".equalsIgnoreCase(name)){
			// The unit 分钟 (minutes) is appended to the raw text, so "120" becomes "120分钟"; an
			// empty element yields just the unit.
			usrSubBillInfoVO.setRepairLimit(xmlPullParser.nextText()+"分钟");
		}else if("NativeNetName".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setNativeNetName(xmlPullParser.nextText());
		}else if("RepairUnit".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setRepairUnit(xmlPullParser.nextText());
		}else if("RepairPost".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setRepairPost(xmlPullParser.nextText());
		}else if("StepLimitTime".equalsIgnoreCase(name)){
			// Gets the same minutes suffix as RepairLimit.
			usrSubBillInfoVO.setStepLimitTime(xmlPullParser.nextText()+"分钟");
		}else if("RepairName".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setRepairName(xmlPullParser.nextText());
		}else if("Duration".equalsIgnoreCase(name)){
			// Duration is also suffixed, so "45" is stored as "45分钟".
			usrSubBillInfoVO.setDuration(xmlPullParser.nextText()+"分钟");
		}else if("OfficePhone".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setOfficePhone(xmlPullParser.nextText());
		}else if("VisitDoor".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setVisitDoor(xmlPullParser.nextText());
		}else if("FaultCause".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setFaultCause(xmlPullParser.nextText());
		}else if("EnterTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setEnterTime(xmlPullParser.nextText());
		}else if("ReqAlarmTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setReqAlarmTime(xmlPullParser.nextText());
		}else if("ReqRevertTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setReqRevertTime(xmlPullParser.nextText());
		}else if("BookingBegTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setBookingBegTime(xmlPullParser.nextText());
		}else if("BookingEndTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setBookingEndTime(xmlPullParser.nextText());
		}else if("HangUpBegTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setHangUpBegTime(xmlPullParser.nextText());
		}else if("HangUpEndTime".equalsIgnoreCase(name)){
			usrSubBillInfoVO.setHangUpEndTime(xmlPullParser.nextText());
		}
	}

	/**
	 * Maps the A-end and Z-end contact fields, plus bandwidth and circuit name, onto the VO by
	 * case-insensitive name. Values are stored as text with no conversion.
	 */
	private void getlineInfo(String name, XmlPullParser xmlPullParser,BigfaultLineInfoVO lineInfoVO) throws XmlPullParserException, IOException {
		if("AContactor".equalsIgnoreCase(name)){
        	lineInfoVO.setaContactor(xmlPullParser.nextText());
		}else if("AContactorPhone".equalsIgnoreCase(name)){
			lineInfoVO.setaContactorPhone(xmlPullParser.nextText());
		}else if("ACustName".equalsIgnoreCase(name)){
			lineInfoVO.setaCustName(xmlPullParser.nextText());
		}else if("AOfficeAddr".equalsIgnoreCase(name)){
			lineInfoVO.setaOfficeAddr(xmlPullParser.nextText());
		}else if("ZContactor".equalsIgnoreCase(name)){
			lineInfoVO.setzContactor(xmlPullParser.nextText());
		}else if("ZContactorPhone".equalsIgnoreCase(name)){
			lineInfoVO.setzContactorPhone(xmlPullParser.nextText());
		}else if("ZCustName".equalsIgnoreCase(name)){
			lineInfoVO.setzCustName(xmlPullParser.nextText());
		}else if("ZOfficeAddr".equalsIgnoreCase(name)){
			lineInfoVO.setzOfficeAddr(xmlPullParser.nextText());
		}else if("BandWidth".equalsIgnoreCase(name)){
			lineInfoVO.setBandWidth(xmlPullParser.nextText());
		}else if("CircuitName".equalsIgnoreCase(name)){
			lineInfoVO.setCircuitName(xmlPullParser.nextText());
		}
	}

	/**
	 * Maps customer and account-manager fields by case-insensitive name. The chain is checked top
	 * to bottom, and the first matching branch is the only one that runs.
	 */
	private void getcustInfo(String name, XmlPullParser xmlPullParser,BigfaultCustInfoVO custInfoVO) throws XmlPullParserException, IOException {
		if("ManagerName".equalsIgnoreCase(name)){
        	custInfoVO.setManagerName(xmlPullParser.nextText());
		}else if("ManagerTele".equalsIgnoreCase(name)){
			custInfoVO.setManagerTele(xmlPullParser.nextText());
		}else if("CustId".equalsIgnoreCase(name)){
			custInfoVO.setCustId(xmlPullParser.nextText());
		}else if("CustLevel".equalsIgnoreCase(name)){
			custInfoVO.setCustLevel(xmlPullParser.nextText());
		}else if("CustMark".equalsIgnoreCase(name)){
			custInfoVO.setCustMark(xmlPullParser.nextText());
		}else if("SubType".equalsIgnoreCase(name)){
			custInfoVO.setSubType(xmlPullParser.nextText());
		}else if("SubName".equalsIgnoreCase(name)){
			custInfoVO.setSubName(xmlPullParser.nextText());
		}else if("CustLevel".equalsIgnoreCase(name)){
			custInfoVO.setCustLevel(xmlPullParser.nextText());
		}else if("Address".equalsIgnoreCase(name)){
			custInfoVO.setAddress(xmlPullParser.nextText());
		}else if("CityFlag".equalsIgnoreCase(name)){
			custInfoVO.setCityFlag(xmlPullParser.nextText());
		}
	}

	/**
	 * Fills the main order fields, matching names while ignoring case, so "ContactPhone" also hits
	 * the Contactphone branch. equalsIgnoreCase compares whole strings, so "ReceptTime" never
	 * matches the FirstReceptTime branch.
	 */
	private void getBillDetails(String name, XmlPullParser xmlPullParser,BigfaultDetailInfoVO bigFaultBillDetailInfoVO) throws XmlPullParserException, IOException{
		if("MainSn".equalsIgnoreCase(name)){
        	bigFaultBillDetailInfoVO.setMainSn(xmlPullParser.nextText());
		}else if("ProcessFlag".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setProcessFlag(xmlPullParser.nextText());
		}else if("SpecialtyId".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setSpecialtyId(xmlPullParser.nextText());
		}else if("SpecialtyName".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setSpecialtyName(xmlPullParser.nextText());
		}else if("ClogCode".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setClogCode(xmlPullParser.nextText());
		}else if("Contactphone".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setContactphone(xmlPullParser.nextText());
		}else if("Contactor".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setContactor(xmlPullParser.nextText());
		}else if("VerCodeName".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setVerCodeName(xmlPullParser.nextText());
		}else if("NativeName".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setNativeName(xmlPullParser.nextText());
		}else if("RegionName".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setRegionName(xmlPullParser.nextText());
		}else if("BureauName".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setBureauName(xmlPullParser.nextText());
		}else if("Complaintcause".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setComplaintcause(xmlPullParser.nextText());
		}else if("Complaintsrc".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setComplaintsrc(xmlPullParser.nextText());
		}else if("FirstReceptTime".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setFirstReceptTime(xmlPullParser.nextText());
		}else if("ReceptTime".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setReceptTime(xmlPullParser.nextText());
		}else if("ComplaintcauseDesc".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setComplaintcauseDesc(xmlPullParser.nextText());
		}else if("Title".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setTitle(xmlPullParser.nextText());
		}else if("Billlimit".equalsIgnoreCase(name)){
			// Billlimit is the only main-order field given the minutes suffix: "60" is stored as
			// "60分钟".
			bigFaultBillDetailInfoVO.setBilllimit(xmlPullParser.nextText()+"分钟");
		}else if("EndTime".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setEndTime(xmlPullParser.nextText());
		}else if("UrgeContent".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setUrgeContent(xmlPullParser.nextText());
		}else if("AddIdea".equalsIgnoreCase(name)){
			bigFaultBillDetailInfoVO.setAddIdea(xmlPullParser.nextText());
		}
	}
}
