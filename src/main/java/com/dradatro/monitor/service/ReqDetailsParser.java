/*
 * Reads the body of a bill-details response into the inherited response's hash map, one entry per
 * recognised element. ResultCode and Message are stored directly as strings. BillInfo, CustInfo
 * and SubBillInfo each get a fresh value object, which is put into the map first and then filled
 * field by field as a loop walks the block's children. Each block loop hands every child start tag
 * to a helper. The helper matches the tag name ignoring case and copies the element text into the
 * matching setter, appending 分钟 to some time-limit values.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.request.vo.RequestBillDetailVO;
import com.dradatro.bill.request.vo.RequestCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 请求单详细信息查询
 * 
 */
public class ReqDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Sets the inherited response field to a new BaseWsResponse; its hash map is where
     * parseBodyStart stores everything it reads, so callers look results up there by the keys used
     * below.
     */
    public ReqDetailsParser() {
        super();
        this.response = new BaseWsResponse();
    }

    /**
     * Handles one body element by name, compared ignoring case, so resultcode and RESULTCODE match
     * too. A name that matches none of the five branches is left alone: nothing is stored and the
     * parser is not advanced.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // nextText returns the element's text and leaves the parser on its end tag; an empty
            // element yields an empty string, and an element with child elements makes it throw
            // XmlPullParserException.
            response.getHashMap().put("status", parser.nextText());

        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());

        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // The object is put into the map before its fields are set, so the map holds the very
            // instance the loop below fills. If the body held two BillInfo blocks, the second
            // would replace the first under requestBillDetailVO.
            RequestBillDetailVO requestBillDetailVO = new RequestBillDetailVO();
            response.getHashMap().put("requestBillDetailVO", requestBillDetailVO);

            // Reads past the BillInfo start tag and keeps pulling events until the end tag whose
            // name is BillInfo; that end tag is where this method leaves the parser.
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                // Only start tags reach a helper; text between children, whitespace and child end
                // tags fall to the default branch and are skipped.
                case XmlPullParser.START_TAG:
                    // When the helper recognises the name, its nextText stops on that child's end
                    // tag, so the next event read is whatever follows the child. When it does not,
                    // nothing is consumed and the loop descends into that child's own elements, so
                    // a nested tag with a known name is still copied.
                    getBillDetails(parser.getName(), parser, requestBillDetailVO);
                    break;
                default:
                    break;
                }

                // The while condition tests the event read here, which is why the loop stops
                // exactly on BillInfo's own end tag rather than one event beyond it.
                eventtype = parser.next();
            }

        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
            // Same walk as for BillInfo, filling a RequestCustInfoVO kept under custInfoVO and
            // stopping on the CustInfo end tag.
            RequestCustInfoVO custInfoVO = new RequestCustInfoVO();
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
            // Same walk again for SubBillInfo, kept under subBillInfoVO; as with the other blocks,
            // a repeated SubBillInfo element replaces the earlier object in the map.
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
     * Copies one SubBillInfo child into its setter. RepairLimit, StepLimitTime and Duration get 分钟
     * appended to the raw text, so a RepairLimit of 30 is stored as 30分钟 and an empty one as just
     * 分钟. The other six values are stored as read.
     */
    private void getSubBillInfo(String nodeName, XmlPullParser parser, UsrSubBillInfoVO subBillInfoVO)
            throws XmlPullParserException, IOException {
        // The first matching name wins, and every matching branch calls nextText once, which is
        // what leaves the parser on the child's end tag for the caller's loop.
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
     * Copies one CustInfo child into the customer-info object; all fifteen recognised values are
     * stored exactly as nextText returns them, and an unrecognised name changes neither the object
     * nor the parser position.
     */
    private void getcustInfo(String nodeName, XmlPullParser parser, RequestCustInfoVO custInfoVO)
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
     * Copies one BillInfo child into the bill-detail object. Billlimit is the only value altered,
     * with 分钟 appended, so 120 is stored as 120分钟; every other recognised value is stored as read.
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, RequestBillDetailVO requestBillDetailVO)
            throws XmlPullParserException, IOException {
        // Names are compared ignoring case and checked top to bottom; an unmatched name falls
        // through all branches without reading anything.
        if ("MainSn".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setMainSn(parser.nextText());

        // 处理阶段
        else if ("ProcessFlag".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setProcessFlag(parser.nextText());

        // 故障/障碍专业编码
        else if ("Specialty".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setSpecialty(parser.nextText());

        // 故障/障碍专业名称
        else if ("SpecialtyName".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setSpecialtyName(parser.nextText());

        // 故障/障碍代码
        else if ("ClogCode".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setClogCode(parser.nextText());

        // 来单来源
        else if ("ComplaintSrcName".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setComplaintSrcName(parser.nextText());

        // 来单媒介
        else if ("ComplaintChannel".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setComplaintChannel(parser.nextText());

        // 接单人
        else if ("Repairoper".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setRepairoper(parser.nextText());

        // 故障等级
        else if ("SvrLevel".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setSvrLevel(parser.nextText());

        // 故障原因
        else if ("ComplaintCause".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setComplaintCause(parser.nextText());

        // 来源流水号
        else if ("Srcprocsn".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setSrcprocsn(parser.nextText());

        // 接单时间
        else if ("FirstReceptTime".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setFirstReceptTime(parser.nextText());

        // 标题
        else if ("Title".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setTitle(parser.nextText());

        // 工单时限
        else if ("Billlimit".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setBilllimit(parser.nextText() + "分钟");

        else if ("FirstReceptTime".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setFirstReceptTime(parser.nextText());

        // 回访时限
        else if ("EndTime".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setEndTime(parser.nextText());

        else if ("IsAnswer".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setIsAnswer(parser.nextText());

        // 紧急标识
        else if ("UrgentFlag".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setUrgentFlag(parser.nextText());

        else if ("EndTime".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setEndTime(parser.nextText());

        else if ("UrgentFlag".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setUrgentFlag(parser.nextText());

        else if ("SvrLevel".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setSvrLevel(parser.nextText());

        // 客户心情
        else if ("CustMood".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setCustMood(parser.nextText());

        // 故障原因描述
        else if ("ComplaintCauseDesc".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setComplaintCauseDesc(parser.nextText());

        // 催单内容
        else if ("UrgeContent".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setUrgeContent(parser.nextText());

        // 备注信息
        else if ("AddIdea".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setAddIdea(parser.nextText());

        // 客户真实诉求
        else if ("BillNect".equalsIgnoreCase(nodeName))
            requestBillDetailVO.setBillNect(parser.nextText());
    }

}
