/*
 * Fills the inherited response's hash map from a bill-details body, storing ResultCode and Message
 * as plain strings under status and message. BillInfo, CustInfo and SubBillInfo each produce a
 * value object that is registered in the map first and then populated as a loop pulls the block's
 * child elements. The bill block becomes a SugBillDetailVO under sugBillDetailVO and the customer
 * block a SugCustInfoVO under custInfoVO. A per-block helper turns each child's tag name, matched
 * without regard to case, into one setter call on that object.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.suggest.vo.SugBillDetailVO;
import com.dradatro.bill.suggest.vo.SugCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投诉单详细信息查询
 * 
 * 
 */
public class SugDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Starts each parser with a fresh BaseWsResponse in the inherited response field; everything
     * parsed later is written into that response's hash map.
     */
    public SugDetailsParser() {
        super();
        this.response = new BaseWsResponse();
    }

    /**
     * Chooses a branch by element name, ignoring case; names other than the five handled here
     * store nothing and leave the parser where it is.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // nextText moves the parser to the element's end tag and returns the text in between,
            // an empty string for an empty element; child elements inside ResultCode would make it
            // throw XmlPullParserException.
            response.getHashMap().put("status", parser.nextText());

        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());

        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {

            // Registered under sugBillDetailVO before being filled, so the map entry and the
            // object the loop populates are the same instance; callers reading the bill block must
            // use this key.
            SugBillDetailVO billDetailVO = new SugBillDetailVO();
            response.getHashMap().put("sugBillDetailVO", billDetailVO);

            // Pulls events from just after the BillInfo start tag until the matching BillInfo end
            // tag, where the parser is left when this method returns.
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                // Start tags are the only events passed on; text, whitespace and child end tags
                // are ignored by the default branch.
                case XmlPullParser.START_TAG:
                    // A recognised child is consumed up to its end tag by nextText, so the loop
                    // resumes after it. An unrecognised child is not consumed, so the loop walks
                    // into its nested elements and may still copy one whose name matches.
                    getBillDetails(parser.getName(), parser, billDetailVO);
                    break;
                default:
                    break;
                }

                // Fetching the next event last lets the while condition inspect it before anything
                // else runs, stopping precisely on BillInfo's end tag.
                eventtype = parser.next();
            }
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {

            // Same loop shape for the customer block, stored under custInfoVO and ended by the
            // CustInfo end tag.
            SugCustInfoVO custInfoVO = new SugCustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);

            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "CustInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getcustInfo(parser.getName(), parser, custInfoVO);
                    break;
                default:
                    break;
                }

                eventtype = parser.next();
            }

        } else if ("SubBillInfo".equalsIgnoreCase(nodeName)) {
            // Same loop for SubBillInfo under subBillInfoVO; each occurrence puts a new object
            // under that key, so a second block would replace the first.
            UsrSubBillInfoVO subBillInfoVO = new UsrSubBillInfoVO();
            response.getHashMap().put("subBillInfoVO", subBillInfoVO);

            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "SubBillInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getSubBillInfo(parser.getName(), parser, subBillInfoVO);
                    break;
                default:
                    break;
                }

                eventtype = parser.next();
            }
        }
    }

    /**
     * Maps one SubBillInfo child to a setter. RepairLimit, StepLimitTime and Duration are stored
     * with 分钟 appended: a Duration of 15 becomes 15分钟, and an empty Duration becomes 分钟. The other
     * values keep their raw text.
     */
    private void getSubBillInfo(String nodeName, XmlPullParser parser, UsrSubBillInfoVO subBillInfoVO)
            throws XmlPullParserException, IOException {
        // Each matching branch reads the element with exactly one nextText call, leaving the
        // parser on the child's end tag as the calling loop expects.
        if ("DispatchSn".equalsIgnoreCase(nodeName))
            subBillInfoVO.setDispatchSn(parser.nextText());

        else if ("SubProcessFlag".equalsIgnoreCase(nodeName))
            subBillInfoVO.setSubProcessFlag(parser.nextText());

        else if ("RepairLimit".equalsIgnoreCase(nodeName))
            subBillInfoVO.setRepairLimit(parser.nextText() + "分钟");

        else if ("NativeNetName".equalsIgnoreCase(nodeName))
            subBillInfoVO.setNativeNetName(parser.nextText());

        else if ("RepairUnit".equalsIgnoreCase(nodeName))
            subBillInfoVO.setRepairUnit(parser.nextText());

        else if ("RepairPost".equalsIgnoreCase(nodeName))
            subBillInfoVO.setRepairPost(parser.nextText());

        else if ("StepLimitTime".equalsIgnoreCase(nodeName))
            subBillInfoVO.setStepLimitTime(parser.nextText() + "分钟");

        else if ("RepairName".equalsIgnoreCase(nodeName))
            subBillInfoVO.setRepairName(parser.nextText());

        else if ("Duration".equalsIgnoreCase(nodeName))
            subBillInfoVO.setDuration(parser.nextText() + "分钟");
    }

    /**
     * Copies one CustInfo child into the SugCustInfoVO, storing each of the fifteen recognised
     * values verbatim; any other name is ignored without reading from the parser.
     */
    private void getcustInfo(String nodeName, XmlPullParser parser, SugCustInfoVO custInfoVO)
            throws XmlPullParserException, IOException {
        if ("SubName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubName(parser.nextText());

        } else if ("ServiceBrand".equalsIgnoreCase(nodeName)) {
            custInfoVO.setServiceBrand(parser.nextText());

        } else if ("SubClass".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubClass(parser.nextText());

        } else if ("HostCall".equalsIgnoreCase(nodeName)) {
            custInfoVO.setHostCall(parser.nextText());

        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactor(parser.nextText());

        } else if ("ContactPhone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactPhone(parser.nextText());

        } else if ("VipManager".equalsIgnoreCase(nodeName)) {
            custInfoVO.setVipManager(parser.nextText());

        } else if ("CustType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustType(parser.nextText());

        } else if ("CustMark".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustMark(parser.nextText());

        } else if ("NativeName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setNativeName(parser.nextText());

        } else if ("RegionName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setRegionName(parser.nextText());

        } else if ("BureauName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setBureauName(parser.nextText());

        } else if ("Language".equalsIgnoreCase(nodeName)) {
            custInfoVO.setLanguage(parser.nextText());

        } else if ("Address".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAddress(parser.nextText());

        } else if ("ClogType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setClogType(parser.nextText());
        }
    }

    /**
     * Copies one BillInfo child into the SugBillDetailVO. Only Billlimit is reshaped, by appending
     * 分钟, so 60 is stored as 60分钟; all other recognised values are stored as read.
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, SugBillDetailVO billDetailVO) throws XmlPullParserException,
                                                                                                   IOException {
        // Names are checked in order, ignoring case, and the first match decides the setter; with
        // no match, nothing is read and the caller's loop moves on.
        if ("MainSn".equalsIgnoreCase(nodeName))
            billDetailVO.setMainSn(parser.nextText());

        // 处理阶段
        else if ("ProcessFlag".equalsIgnoreCase(nodeName))
            billDetailVO.setProcessFlag(parser.nextText());

        // 故障/障碍专业编码
        else if ("Specialty".equalsIgnoreCase(nodeName))
            billDetailVO.setSpecialty(parser.nextText());

        // 故障/障碍专业名称
        else if ("SpecialtyName".equalsIgnoreCase(nodeName))
            billDetailVO.setSpecialtyName(parser.nextText());

        // 故障/障碍代码
        else if ("ClogCode".equalsIgnoreCase(nodeName))
            billDetailVO.setClogCode(parser.nextText());

        // 来单来源
        else if ("ComplaintSrcName".equalsIgnoreCase(nodeName))
            billDetailVO.setComplaintSrcName(parser.nextText());

        // 来单媒介
        else if ("ComplaintChannel".equalsIgnoreCase(nodeName))
            billDetailVO.setComplaintChannel(parser.nextText());

        // 接单人
        else if ("Repairoper".equalsIgnoreCase(nodeName))
            billDetailVO.setRepairoper(parser.nextText());

        // 故障等级
        else if ("SvrLevel".equalsIgnoreCase(nodeName))
            billDetailVO.setSvrLevel(parser.nextText());

        // 故障原因
        else if ("ComplaintCause".equalsIgnoreCase(nodeName))
            billDetailVO.setComplaintCause(parser.nextText());

        // 来源流水号
        else if ("Srcprocsn".equalsIgnoreCase(nodeName))
            billDetailVO.setSrcprocsn(parser.nextText());

        // 接单时间
        else if ("FirstReceptTime".equalsIgnoreCase(nodeName))
            billDetailVO.setFirstReceptTime(parser.nextText());

        // 标题
        else if ("Title".equalsIgnoreCase(nodeName))
            billDetailVO.setTitle(parser.nextText());

        // 工单时限
        else if ("Billlimit".equalsIgnoreCase(nodeName))
            billDetailVO.setBilllimit(parser.nextText() + "分钟");

        else if ("FirstReceptTime".equalsIgnoreCase(nodeName))
            billDetailVO.setFirstReceptTime(parser.nextText());

        // 回访时限
        else if ("EndTime".equalsIgnoreCase(nodeName))
            billDetailVO.setEndTime(parser.nextText());

        else if ("IsAnswer".equalsIgnoreCase(nodeName))
            billDetailVO.setIsAnswer(parser.nextText());

        // 紧急标识
        else if ("UrgentFlag".equalsIgnoreCase(nodeName))
            billDetailVO.setUrgentFlag(parser.nextText());

        else if ("EndTime".equalsIgnoreCase(nodeName))
            billDetailVO.setEndTime(parser.nextText());

        else if ("UrgentFlag".equalsIgnoreCase(nodeName))
            billDetailVO.setUrgentFlag(parser.nextText());

        else if ("SvrLevel".equalsIgnoreCase(nodeName))
            billDetailVO.setSvrLevel(parser.nextText());

        // 客户心情
        else if ("CustMood".equalsIgnoreCase(nodeName))
            billDetailVO.setCustMood(parser.nextText());

        // 故障原因描述
        else if ("ComplaintCauseDesc".equalsIgnoreCase(nodeName))
            billDetailVO.setComplaintCauseDesc(parser.nextText());

        // 催单内容
        else if ("UrgeContent".equalsIgnoreCase(nodeName))
            billDetailVO.setUrgeContent(parser.nextText());

        // 备注信息
        else if ("AddIdea".equalsIgnoreCase(nodeName))
            billDetailVO.setAddIdea(parser.nextText());

        // 客户真实诉求
        else if ("BillNect".equalsIgnoreCase(nodeName))
            billDetailVO.setBillNect(parser.nextText());
    }
}
