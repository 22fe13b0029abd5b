/*
 * Turns a web-service reply about a complaint ticket into entries of the response map. The result
 * code and message become strings under "status" and "message", and three container elements each
 * fill one value object, stored under "compBillDetailVO", "custInfoVO" and "subBillInfoVO".
 * parseBodyStart matches element names without regard to case. For a container it first stores a
 * new object in the map, then walks the container's events itself, handing each child start tag to
 * the matching private helper, which copies that child's text into one setter. The helpers only
 * read text, so each recognized child must hold plain text.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.comp.vo.CompBillDetailVO;
import com.dradatro.bill.comp.vo.CompCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The only output is the inherited response and its map; no other state is kept between calls.
 */
public class CompDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    public CompDetailsParser() {
        // Each parser instance builds its own response object, and every map entry below is
        // written into it.
        response = new BaseWsResponse();
    }

    /**
     * Text branches call nextText, which by the pull-parser contract needs the parser on the
     * START_TAG and leaves it on the matching END_TAG. A name that matches no branch leaves the
     * parser where it was.
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser xmlpullparser) throws XmlPullParserException, IOException {

        if ("ResultCode".equalsIgnoreCase(localName)) {
            // The result code is kept as raw text; it is not turned into a number here.
            response.getHashMap().put("status", xmlpullparser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", xmlpullparser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(localName)) {
            CompBillDetailVO compBillDetailVO = new CompBillDetailVO();
            // The object goes into the map before its children are read, so the entry is the same
            // instance the loop fills. If an exception ends the loop midway, the entry stays in
            // the map, partly filled.
            response.getHashMap().put("compBillDetailVO", compBillDetailVO);
            // Steps past the BillInfo start tag itself. The loop then consumes every event through
            // the closing tag, so on return the parser sits on that END_TAG and the children's
            // events have been used up here.
            int eventtype = xmlpullparser.next();
            // Runs until the container's end tag, whose name is matched without case like the
            // dispatch above.
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equalsIgnoreCase(xmlpullparser
                    .getName()))) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        // Only start tags are acted on; text, whitespace and end tags fall to
                        // default. A child the helper does not know stays unread, so its text and
                        // end tag are stepped over on later turns, and any start tags nested in it
                        // are offered to the helper as well.
                        getBillDetails(xmlpullparser.getName(), xmlpullparser, compBillDetailVO);
                        break;
                    default:
                        break;

                }
                // After a helper's nextText the parser is on the child's END_TAG, so this call
                // moves to whatever follows that child.
                eventtype = xmlpullparser.next();
            }
        } else if ("CustInfo".equalsIgnoreCase(localName)) {
            CompCustInfoVO custInfoVO = new CompCustInfoVO();
            // Same store-then-fill order as the BillInfo block.
            response.getHashMap().put("custInfoVO", custInfoVO);
            // Same scheme as the BillInfo block, ending at the CustInfo end tag.
            int eventtype = xmlpullparser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "CustInfo".equalsIgnoreCase(xmlpullparser
                    .getName()))) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        getcustInfo(xmlpullparser.getName(), xmlpullparser, custInfoVO);
                        break;
                    default:
                        break;

                }
                eventtype = xmlpullparser.next();
            }
        } else if ("SubBillInfo".equalsIgnoreCase(localName)) {
            UsrSubBillInfoVO subBillInfoVO = new UsrSubBillInfoVO();
            // Same store-then-fill order, so the map holds the sub-ticket object even while it is
            // being filled.
            response.getHashMap().put("subBillInfoVO", subBillInfoVO);
            // Same scheme, ending at the SubBillInfo end tag.
            int eventtype = xmlpullparser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "SubBillInfo".equalsIgnoreCase(xmlpullparser
                    .getName()))) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        getSubBillInfo(xmlpullparser.getName(), xmlpullparser, subBillInfoVO);
                        break;
                    default:
                        break;

                }
                eventtype = xmlpullparser.next();
            }
        }
    }

    /**
     * 子单信息解析
     **/
    private void getSubBillInfo(String localName, XmlPullParser xmlpullparser,
            UsrSubBillInfoVO subBillInfoVO) throws XmlPullParserException, IOException {
        // Each recognized name consumes the child's text with nextText. An unknown name returns
        // without moving the parser, and the calling loop steps over it.
        if ("DispatchSn".equalsIgnoreCase(localName)) {
            subBillInfoVO.setDispatchSn(xmlpullparser.nextText());
        } else if ("SubProcessFlag".equalsIgnoreCase(localName)) {
            subBillInfoVO.setSubProcessFlag(xmlpullparser.nextText());
        } else if ("RepairLimit".equalsIgnoreCase(localName)) {
            // Limits and durations get the minutes suffix 分钟 appended to the raw text: "30" is
            // stored as "30分钟", and an empty element as "分钟" alone. The text is not checked to be
            // a number.
            subBillInfoVO.setRepairLimit(xmlpullparser.nextText() + "分钟");
        } else if ("NativeNetName".equalsIgnoreCase(localName)) {
            subBillInfoVO.setNativeNetName(xmlpullparser.nextText());
        } else if ("RepairUnit".equalsIgnoreCase(localName)) {
            subBillInfoVO.setRepairUnit(xmlpullparser.nextText());
        } else if ("RepairPost".equalsIgnoreCase(localName)) {
            subBillInfoVO.setRepairPost(xmlpullparser.nextText());
        } else if ("StepLimitTime".equalsIgnoreCase(localName)) {
            // Same suffix rule as RepairLimit.
            subBillInfoVO.setStepLimitTime(xmlpullparser.nextText() + "分钟");
        } else if ("RepairName".equalsIgnoreCase(localName)) {
            subBillInfoVO.setRepairName(xmlpullparser.nextText());
        } else if ("Duration".equalsIgnoreCase(localName)) {
            // Same suffix rule; a reply of "15" is stored as "15分钟".
            subBillInfoVO.setDuration(xmlpullparser.nextText() + "分钟");
        }
    }

    /**
    * 客户信息解析
    **/
    private void getcustInfo(String localName, XmlPullParser xmlpullparser, CompCustInfoVO custInfoVO)
            throws XmlPullParserException, IOException {
        // Customer fields are stored exactly as read, with no suffix, and names match
        // case-insensitively like the container dispatch.
        if ("SubName".equalsIgnoreCase(localName)) {
            custInfoVO.setSubName(xmlpullparser.nextText());
        } else if ("ServiceBrand".equalsIgnoreCase(localName)) {
            custInfoVO.setServiceBrand(xmlpullparser.nextText());
        } else if ("SubClass".equalsIgnoreCase(localName)) {
            custInfoVO.setSubClass(xmlpullparser.nextText());
        } else if ("HostCall".equalsIgnoreCase(localName)) {
            custInfoVO.setHostCall(xmlpullparser.nextText());
        } else if ("Contactor".equalsIgnoreCase(localName)) {
            custInfoVO.setContactor(xmlpullparser.nextText());
        } else if ("ContactPhone".equalsIgnoreCase(localName)) {
            custInfoVO.setContactPhone(xmlpullparser.nextText());
        } else if ("VipManager".equalsIgnoreCase(localName)) {
            custInfoVO.setVipManager(xmlpullparser.nextText());
        } else if ("CustType".equalsIgnoreCase(localName)) {
            custInfoVO.setCustType(xmlpullparser.nextText());
        } else if ("CustMark".equalsIgnoreCase(localName)) {
            custInfoVO.setCustMark(xmlpullparser.nextText());
        } else if ("NativeName".equalsIgnoreCase(localName)) {
            custInfoVO.setNativeName(xmlpullparser.nextText());
        } else if ("RegionName".equalsIgnoreCase(localName)) {
            custInfoVO.setRegionName(xmlpullparser.nextText());
        } else if ("BureauName".equalsIgnoreCase(localName)) {
            custInfoVO.setBureauName(xmlpullparser.nextText());
        } else if ("Language".equalsIgnoreCase(localName)) {
            custInfoVO.setLanguage(xmlpullparser.nextText());
        } else if ("Address".equalsIgnoreCase(localName)) {
            custInfoVO.setAddress(xmlpullparser.nextText());
        } else if ("ClogType".equalsIgnoreCase(localName)) {
            custInfoVO.setClogType(xmlpullparser.nextText());
        }
    }

    /**
     * 获得投诉工单详情
     **/
    private void getBillDetails(String localName, XmlPullParser xmlpullparser,
            CompBillDetailVO compBillDetailVO) throws XmlPullParserException, IOException {
        // Text is copied as read, except for Billlimit. If a child name appears twice in the
        // reply, the setter runs again and the last value read is kept.
        if ("MainSn".equalsIgnoreCase(localName)) {
            compBillDetailVO.setMainSn(xmlpullparser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(localName)) {
            compBillDetailVO.setProcessFlag(xmlpullparser.nextText());
        } else if ("Specialty".equalsIgnoreCase(localName)) {
            compBillDetailVO.setSpecialty(xmlpullparser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(localName)) {
            compBillDetailVO.setSpecialtyName(xmlpullparser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(localName)) {
            compBillDetailVO.setClogCode(xmlpullparser.nextText());
        } else if ("ComplaintSrcName".equalsIgnoreCase(localName)) {
            compBillDetailVO.setComplaintSrcName(xmlpullparser.nextText());
        } else if ("ComplaintChannel".equalsIgnoreCase(localName)) {
            compBillDetailVO.setComplaintChannel(xmlpullparser.nextText());
        } else if ("Repairoper".equalsIgnoreCase(localName)) {
            compBillDetailVO.setRepairoper(xmlpullparser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(localName)) {
            compBillDetailVO.setSvrLevel(xmlpullparser.nextText());
        } else if ("ComplaintCause".equalsIgnoreCase(localName)) {
            compBillDetailVO.setComplaintCause(xmlpullparser.nextText());
        } else if ("Srcprocsn".equalsIgnoreCase(localName)) {
            compBillDetailVO.setSrcprocsn(xmlpullparser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(localName)) {
            compBillDetailVO.setFirstReceptTime(xmlpullparser.nextText());
        } else if ("Title".equalsIgnoreCase(localName)) {
            compBillDetailVO.setTitle(xmlpullparser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(localName)) {
            // Billlimit follows the same suffix rule as the sub-ticket limits, so "120" becomes
            // "120分钟".
            compBillDetailVO.setBilllimit(xmlpullparser.nextText() + "分钟");
        } else if ("FirstReceptTime".equalsIgnoreCase(localName)) {
            compBillDetailVO.setFirstReceptTime(xmlpullparser.nextText());
        } else if ("EndTime".equalsIgnoreCase(localName)) {
            compBillDetailVO.setEndTime(xmlpullparser.nextText());
        } else if ("IsAnswer".equalsIgnoreCase(localName)) {
            compBillDetailVO.setIsAnswer(xmlpullparser.nextText());
        } else if ("UrgentFlag".equalsIgnoreCase(localName)) {
            compBillDetailVO.setUrgentFlag(xmlpullparser.nextText());
        } else if ("UrgentFlag".equalsIgnoreCase(localName)) {
            compBillDetailVO.setUrgentFlag(xmlpullparser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(localName)) {
            compBillDetailVO.setSvrLevel(xmlpullparser.nextText());
        } else if ("CustMood".equalsIgnoreCase(localName)) {
            compBillDetailVO.setCustMood(xmlpullparser.nextText());
        } else if ("IsHighLevel".equalsIgnoreCase(localName)) {
            compBillDetailVO.setIsHighLevel(xmlpullparser.nextText());
        } else if ("RepClogNum".equalsIgnoreCase(localName)) {
            compBillDetailVO.setRepClogNum(xmlpullparser.nextText());
        } else if ("ComplaintCauseDesc".equalsIgnoreCase(localName)) {
            compBillDetailVO.setComplaintCauseDesc(xmlpullparser.nextText());
        } else if ("UrgeContent".equalsIgnoreCase(localName)) {
            compBillDetailVO.setUrgeContent(xmlpullparser.nextText());
        } else if ("AddIdea".equalsIgnoreCase(localName)) {
            compBillDetailVO.setAddIdea(xmlpullparser.nextText());
        } else if ("BillNect".equalsIgnoreCase(localName)) {
            // Any child name not tested here is ignored, and the calling loop steps past it.
            compBillDetailVO.setBillNect(xmlpullparser.nextText());
        }

    }

}
