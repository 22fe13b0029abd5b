/*
 * Turns a bill-detail web-service reply into entries of the response's hash map. parseBodyStart,
 * called for each start tag in the body, stores the RETURNCODE and MESSAGE text under "status" and
 * "message". On BILLCONTENT it creates one BnetBillDetailInfoVO and puts it in the map. It then
 * drives the parser itself through that element, handing each child start tag to getBillDetails.
 * getBillDetails copies the child's text into the matching setter after turning each "@@@@" into
 * "&". Tag names are matched ignoring case throughout.
 */
package com.dradatro.bill.bnet;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBnetBillDetailsParserService extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Sets the inherited response field to a new BaseWsResponse, which every branch of
     * parseBodyStart writes into.
     */
    public GetBnetBillDetailsParserService() {
        response = new BaseWsResponse();
    }

    /**
     * Dispatches on the start tag name. A tag that matches none of the three branches adds nothing
     * and leaves the parser where it is.
     */
    @Override
    /**
     * xml节点的开始标记
     */
    public void parseBodyStart(String distalTag, XmlPullParser xml)throws XmlPullParserException ,IOException {
        if("RETURNCODE".equalsIgnoreCase(distalTag)) {
            // nextText reads the element's text and leaves the parser on that element's end tag.
            response.getHashMap().put("status", xml.nextText());
        }else if("MESSAGE".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("message", xml.nextText());
        }else if("BILLCONTENT".equalsIgnoreCase(distalTag)) {
            BnetBillDetailInfoVO bnetBillDetailInfoVO = new BnetBillDetailInfoVO();
            // The object enters the map before any field is filled, so the key exists once
            // BILLCONTENT is seen, even with no recognized children or if parsing fails partway.
            // Without BILLCONTENT the key is never set.
            response.getHashMap().put("bnetBillDetailInfoVO", bnetBillDetailInfoVO);
            int eventtype = xml.next();
            // This loop consumes BILLCONTENT up to its own end tag, so its children never reach
            // parseBodyStart. The end check, like the start check, ignores case.
            while(!(eventtype == XmlPullParser.END_TAG && "BILLCONTENT".equalsIgnoreCase(xml.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    // Only start tags are acted on; text, end tags and other events are skipped. A
                    // recognized child's nextText moves the parser onto that child's end tag, so
                    // the following next() resumes after it. An unrecognized child is passed over,
                    // and any elements nested in it are offered to getBillDetails in turn.
                    getBillDetails(xml.getName(), xml, bnetBillDetailInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = xml.next();
            }
            return;
        }
    }
    
    /**
     * 获取工单的详细内容
     * @param distalTag
     * @param xml
     * @param bnetBillDetailInfoVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getBillDetails(String distalTag, XmlPullParser xml, BnetBillDetailInfoVO bnetBillDetailInfoVO)throws XmlPullParserException ,IOException{
        // Example: <MAINSN>A@@@@B</MAINSN> sets mainSn to "A&B". A tag matching no branch sets
        // nothing and leaves the parser on its start tag.
        if("MAINSN".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setMainSn(xml.nextText().replace("@@@@", "&"));
        }else if("DISPSN".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setDispSn(xml.nextText().replace("@@@@", "&"));
        }else if("INCEPTFLAG".equalsIgnoreCase(distalTag)) {
            // INCEPTFLAG and intercept both feed setIntercept, so when both appear the one later
            // in the document wins.
            bnetBillDetailInfoVO.setIntercept(xml.nextText().replace("@@@@", "&"));
        }else if("CLOGCODE".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setClogCode(xml.nextText().replace("@@@@", "&"));
        }else if("COMPLCAUSE".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setComplCause(xml.nextText().replace("@@@@", "&"));
        }else if("COMPLCAUSENAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setComplCauseName(xml.nextText().replace("@@@@", "&"));
        }else if("PROCESSFLAG".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcessFlag(xml.nextText().replace("@@@@", "&"));
        }else if("PROCESSNAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcessFlagName(xml.nextText().replace("@@@@", "&"));
        }else if("BILLLEFTTIMECONTENT".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setBillLeftTimeContent(xml.nextText().replace("@@@@", "&"));
        }else if("CONTACTOR".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setContactor(xml.nextText().replace("@@@@", "&"));
        }else if("CONTACTPHONE".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setContactorPhone(xml.nextText().replace("@@@@", "&"));
        }else if("SUBNAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setSubName(xml.nextText().replace("@@@@", "&"));
        }else if("RESOURCESN".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setResourceSn(xml.nextText().replace("@@@@", "&"));
        }else if("PREDETAILINFO".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setPreDetailInfo(xml.nextText().replace("@@@@", "&"));
        }else if("FAULTADDR".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setFaultAddr(xml.nextText().replace("@@@@", "&"));
        }else if("acceptTime".equalsIgnoreCase(distalTag)){
            // Because matching ignores case, ACCEPTTIME or accepttime also land in this branch.
            bnetBillDetailInfoVO.setAcceptTime(xml.nextText().replace("@@@@", "&"));
        }else if("COMPLAINTSRC".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setComplaintSrc(xml.nextText().replace("@@@@", "&"));
        }else if("bigSpecialty".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setBigSpecialty(xml.nextText().replace("@@@@", "&"));
        }else if("bigSpecialtyName".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setBigSpecialtyName(xml.nextText().replace("@@@@", "&"));
        }else if("specialty".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setSpecialty(xml.nextText().replace("@@@@", "&"));
        }else if("specialtyName".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setSpecialtyName(xml.nextText().replace("@@@@", "&"));
        }else if("realFaultSpecialty".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setRealFaultSpecialty(xml.nextText().replace("@@@@", "&"));
        }else if("realFaultSpecialtyName".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setRealFaultSpecialtyName(xml.nextText().replace("@@@@", "&"));
        }else if("faultCause".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setFaultCause(xml.nextText().replace("@@@@", "&"));
        }else if("faultCauseName".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setFaultCauseName(xml.nextText().replace("@@@@", "&"));
        }else if("intercept".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setIntercept(xml.nextText().replace("@@@@", "&"));
        }else if("REMARK01".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setRemark01(xml.nextText().replace("@@@@", "&"));
        }else if("gisInfo".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setGisInfo(xml.nextText().replace("@@@@", "&"));
        }else if("WARNNO".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setWarnNo(xml.nextText().replace("@@@@", "&"));
        }else if("WARNNAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setWarnName(xml.nextText().replace("@@@@", "&"));
        }
        
    }
    
}
