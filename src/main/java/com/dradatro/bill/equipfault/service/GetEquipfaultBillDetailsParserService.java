/*
 * Parses the body of an equipment fault bill detail reply from an XML pull parser into the hash
 * map of a BaseWsResponse. parseBodyStart is called with a start tag name. It stores the return
 * code and message as strings. On BILLCONTENT it consumes the whole element itself and hands each
 * child start tag to getBillDetails, which fills one EquipfaultBillDetailInfoVO. Tag names are
 * compared ignoring case throughout, and unlisted tags are passed over without error.
 */
package com.dradatro.bill.equipfault.service;

import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.utils.CommonUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetEquipfaultBillDetailsParserService extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The response is created here so the hash map exists before any parse call writes into it.
     */
    public GetEquipfaultBillDetailsParserService() {
        response = new BaseWsResponse();
    }

    /**
     * Writes the map keys "status", "message" and "equipfaultBillDetailInfoVO". A repeated
     * RETURNCODE or MESSAGE overwrites the earlier value, and a second BILLCONTENT replaces the
     * stored object with a new one.
     */
    public void parseBodyStart(String tag, XmlPullParser xmlParse) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tag)) {
            response.getHashMap().put("status", xmlParse.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tag)) {
            response.getHashMap().put("message", xmlParse.nextText());
        } else if ("BILLCONTENT".equalsIgnoreCase(tag)) {
            EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO = new EquipfaultBillDetailInfoVO();
            // The object is stored before its children are read, so if parsing throws partway, the
            // map still holds a partly filled object.
            response.getHashMap().put("equipfaultBillDetailInfoVO", equipfaultBillDetailInfoVO);
            // read the child elements up to the closing BILLCONTENT tag
            int eventtype = xmlParse.next();
            // The loop ends only on an END_TAG named "BILLCONTENT". The opening and closing tags
            // are both matched ignoring case. Every event inside is read here,
            // so the caller resumes after the closing tag.
            while (!(eventtype == XmlPullParser.END_TAG && "BILLCONTENT".equalsIgnoreCase(xmlParse.getName()))) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        // Only START_TAG events are acted on; text, end tags and other events fall
                        // to the default branch and are skipped. A child that getBillDetails does
                        // not recognise is not consumed, so its own nested start tags are also
                        // passed to getBillDetails here.
                        getBillDetails(xmlParse.getName(), xmlParse, equipfaultBillDetailInfoVO);
                        break;
                    default:
                        break;
                }
                // After a recognised child, nextText has left the parser on that child's END_TAG,
                // so this call moves on to the next sibling rather than re-reading the text.
                eventtype = xmlParse.next();
            }
        }
    }

    /**
     * Matches the tag against a fixed list and stores the element's text in the matching field;
     * the first matching branch wins. If a tag appears twice in one BILLCONTENT, the later value
     * is kept. nextText requires the element to hold only text and throws XmlPullParserException
     * if it contains a child element.
     */
    private void getBillDetails(String tag, XmlPullParser xmlParse,
                                EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO)
            throws XmlPullParserException, IOException {

        // Only COMPLCAUSE, COMPLCAUSENAME and PREDETAILINFO pass their text through
        // CommonUtils.replaceSpecialChar; every other field is stored as read. Mixed-case names
        // such as bigSpecialty match any casing, e.g. BIGSPECIALTY.
        if ("MAINSN".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setMainSn(xmlParse.nextText());
        else if ("DISPSN".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setDispSn(xmlParse.nextText());
        else if ("INCEPTFLAG".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setIntercept(xmlParse.nextText());
        else if ("CLOGCODE".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setClogCode(xmlParse.nextText());
        else if ("COMPLCAUSE".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setComplCause(CommonUtils.replaceSpecialChar(xmlParse.nextText()));
        else if ("COMPLCAUSENAME".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO
                    .setComplCauseName(CommonUtils.replaceSpecialChar(xmlParse.nextText()));
        else if ("PROCESSFLAG".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setProcessFlag(xmlParse.nextText());
        else if ("PROCESSNAME".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setProcessFlagName(xmlParse.nextText());
        else if ("BILLLEFTTIMECONTENT".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setBillLeftTimeContent(xmlParse.nextText());
        else if ("CONTACTOR".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setContactor(xmlParse.nextText());
        else if ("CONTACTPHONE".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setContactorPhone(xmlParse.nextText());
        else if ("SUBNAME".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setSubName(xmlParse.nextText());
        else if ("RESOURCESN".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setResourceSn(xmlParse.nextText());
        else if ("PREDETAILINFO".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setPreDetailInfo(CommonUtils.replaceSpecialChar(xmlParse.nextText()));
        else if ("FACTORYOTHER".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setFactoryOther(xmlParse.nextText());
        else if ("FAULTADDR".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setFaultAddr(xmlParse.nextText());
        else if ("COMPLAINTSRC".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setComplaintSrc(xmlParse.nextText());
        else if ("bigSpecialty".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setBigSpecialty(xmlParse.nextText());
        else if ("bigSpecialtyName".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setBigSpecialtyName(xmlParse.nextText());
        else if ("specialty".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setSpecialty(xmlParse.nextText());
        else if ("specialtyName".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setSpecialtyName(xmlParse.nextText());
        else if ("realFaultSpecialty".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setRealFaultSpecialty(xmlParse.nextText());
        else if ("realFaultSpecialtyName".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setRealFaultSpecialtyName(xmlParse.nextText());
        else if ("faultCause".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setFaultCause(xmlParse.nextText());
        else if ("faultCauseName".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setFaultCauseName(xmlParse.nextText());
        else if ("intercept".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setIntercept(xmlParse.nextText());
        else if ("gisInfo".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setGisInfo(xmlParse.nextText());
        else if ("WARNNO".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setWarnNo(xmlParse.nextText());
        else if ("WARNNAME".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setWarnName(xmlParse.nextText());
        else if ("NATIVENETNAME".equalsIgnoreCase(tag))
            equipfaultBillDetailInfoVO.setNativeNetName(xmlParse.nextText());
    }
}
