/*
 * Turns the XML body of the complaint work order detail reply into a BaseWsResponse whose hash map
 * holds up to four entries: the result code under "status", the message under "message", a
 * CompBillDetailVO under "compBillDetailVO" and a CompCustInfoVO under "custInfoVO".
 * parseBodyStart handles one start tag at a time. For the BillInfo and CustInfo containers it
 * drives the pull parser itself through all their children, and hands each child start tag to
 * getBillDetails or getcustInfo. Those two methods copy the child's text into the matching setter.
 * Tags not named here are skipped, so their values never reach the map.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.bill.comp.vo.CompBillDetailVO;
import com.dradatro.bill.comp.vo.CompCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投诉工单-获取投诉工单信息，解析返回结果、工单信息和客户信息
 */
public class GetCompDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    public GetCompDetailParser() {
        // Created once per parser instance; every entry written below goes into this object's hash
        // map.
        response = new BaseWsResponse();
    }

    /**
     * Tag names are compared ignoring case. The parser must sit on the start tag of localName,
     * because nextText reads that element's text and leaves the parser on its end tag.
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) { // 返回结果
            // For example, <ResultCode>0</ResultCode> stores the string "0" as "status"; the raw
            // text is kept and not converted to a number.
            response.getHashMap().put("status", parser.nextText());

        } else if ("Message".equalsIgnoreCase(localName)) {// 返回信息
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(localName)) {// 投诉工单信息
            CompBillDetailVO compBillDetailVO = new CompBillDetailVO();
            // The VO goes into the map before its fields are read, so if reading stops part way
            // the caller still finds a partly filled object. A second BillInfo element would
            // replace it with a new, separate object.
            response.getHashMap().put("compBillDetailVO", compBillDetailVO);
            while (true) {
                // Each call moves one event. Text, comments and end tags of the children fall to
                // the default branch, because getBillDetails has already consumed the text of the
                // tags it knows. An unknown child matches nothing there, so the loop then walks
                // into that child's content.
                int eventType = parser.next();
                // The loop ends only at an end tag named exactly "BillInfo", compared with case,
                // unlike the start match. It leaves the parser on that end tag for the caller.
                if (eventType == XmlPullParser.END_TAG && "BillInfo".equals(parser.getName()))
                    break;
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    getBillDetails(parser.getName(), parser, compBillDetailVO);
                    break;
                default:
                    break;
                }
            }
        } else if ("CustInfo".equalsIgnoreCase(localName)) { // 客户信息
            CompCustInfoVO compCustInfoVO = new CompCustInfoVO();
            // Same pattern as BillInfo: the object is stored first and then filled. The loop below
            // ends only at an end tag named exactly "CustInfo".
            response.getHashMap().put("custInfoVO", compCustInfoVO);

            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_TAG && "CustInfo".equals(parser.getName()))
                    break;
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    getcustInfo(parser.getName(), parser, compCustInfoVO);
                    break;
                default:
                    break;
                }
            }

        }

    }

    /**
     * 获取客户信息
     */
    private void getcustInfo(String nodeName, XmlPullParser parser, CompCustInfoVO custInfoVO) throws XmlPullParserException,
            IOException {
        // Copies the text of one known CustInfo child into custInfoVO. An unknown name reads
        // nothing and leaves the parser on its start tag, so the caller's loop continues into that
        // child's content. Each matched branch calls nextText, which throws if the child itself
        // contains nested tags.
        if ("SubName".equalsIgnoreCase(nodeName)) {// 业主名称
            custInfoVO.setSubName(parser.nextText());
        } else if ("ServiceBrand".equalsIgnoreCase(nodeName)) {// 品牌
            custInfoVO.setServiceBrand(parser.nextText());
        } else if ("SubClass".equalsIgnoreCase(nodeName)) {// 客户分类
            custInfoVO.setSubClass(parser.nextText());
        } else if ("HostCall".equalsIgnoreCase(nodeName)) {// 热线归属
            custInfoVO.setHostCall(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {// 联系人
            custInfoVO.setContactor(parser.nextText());
        } else if ("ContactPhone".equalsIgnoreCase(nodeName)) {// 客户联系电话
            custInfoVO.setContactPhone(parser.nextText());
        } else if ("VipManager".equalsIgnoreCase(nodeName)) {// 客户经理
            custInfoVO.setVipManager(parser.nextText());
        } else if ("CustType".equalsIgnoreCase(nodeName)) {// 客户类型
            custInfoVO.setCustType(parser.nextText());
        } else if ("CustMark".equalsIgnoreCase(nodeName)) {// 客户标识
            custInfoVO.setCustMark(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(nodeName)) {// 受理地市名称
            custInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(nodeName)) {// 受理区县名称
            custInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(nodeName)) {// 受理局所名称
            custInfoVO.setBureauName(parser.nextText());
        } else if ("Language".equalsIgnoreCase(nodeName)) {// 客户语言
            custInfoVO.setLanguage(parser.nextText());
        } else if ("Address".equalsIgnoreCase(nodeName)) {// 客户地址
            custInfoVO.setAddress(parser.nextText());
        } else if ("ClogType".equalsIgnoreCase(nodeName)) {// 接收地点
            custInfoVO.setClogType(parser.nextText());
        }

    }

    /**
     * 获取投诉工单信息
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, CompBillDetailVO compBillDetailVO)
            throws XmlPullParserException, IOException {

        // Same mapping for BillInfo children. The chain is tested from the top down and stops at
        // the first name that matches, so each call runs at most one setter.
        if ("MainSn".equalsIgnoreCase(nodeName)) {// 主流程实例编码
            compBillDetailVO.setMainSn(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {// 当前环节英文名称
            compBillDetailVO.setProcessFlag(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {// 故障专业
            compBillDetailVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {// 故障专业名称
            compBillDetailVO.setSpecialtyName(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(nodeName)) {// 工单编号
            compBillDetailVO.setClogCode(parser.nextText());
        } else if ("ComplaintSrcName".equalsIgnoreCase(nodeName)) {// 集团工单类型
            compBillDetailVO.setComplaintSrcName(parser.nextText());
        } else if ("ComplaintChannel".equalsIgnoreCase(nodeName)) {// 信息来源
            compBillDetailVO.setComplaintChannel(parser.nextText());
        } else if ("Repairoper".equalsIgnoreCase(nodeName)) {// 受理人
            compBillDetailVO.setRepairoper(parser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(nodeName)) {// 服务级别
            compBillDetailVO.setSvrLevel(parser.nextText());
        } else if ("ComplaintCause".equalsIgnoreCase(nodeName)) {// 集团工单大类名称
            compBillDetailVO.setComplaintCause(parser.nextText());
        } else if ("Srcprocsn".equalsIgnoreCase(nodeName)) {// 信访单号
            compBillDetailVO.setSrcprocsn(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {// 首次接单时间
            compBillDetailVO.setFirstReceptTime(parser.nextText());
        } else if ("Title".equalsIgnoreCase(nodeName)) {// 标题
            compBillDetailVO.setTitle(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {// 工单时限
            compBillDetailVO.setBilllimit(parser.nextText()+"分钟");
        } else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {// 首次接单时间
            compBillDetailVO.setFirstReceptTime(parser.nextText());
        } else if ("EndTime".equalsIgnoreCase(nodeName)) {// 工单限定时间
            compBillDetailVO.setEndTime(parser.nextText());
        } else if ("IsAnswer".equalsIgnoreCase(nodeName)) {// 是否需要回复
            compBillDetailVO.setIsAnswer(parser.nextText());
        } else if ("UrgentFlag".equalsIgnoreCase(nodeName)) {// 是否紧急
            compBillDetailVO.setUrgentFlag(parser.nextText());
        }else if ("UrgentFlag".equalsIgnoreCase(nodeName)) {// 是否紧急
            compBillDetailVO.setUrgentFlag(parser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(nodeName)) {// 服务级别

            compBillDetailVO.setSvrLevel(parser.nextText());
        } else if ("CustMood".equalsIgnoreCase(nodeName)) {// 客户情绪

            compBillDetailVO.setCustMood(parser.nextText());
        } else if ("IsHighLevel".equalsIgnoreCase(nodeName)) {// 是否升级工单

            compBillDetailVO.setIsHighLevel(parser.nextText());
        } else if ("RepClogNum".equalsIgnoreCase(nodeName)) {// 催单次数

            // The reminder count stays as text, such as "3"; no numeric check is made here.
            compBillDetailVO.setRepClogNum(parser.nextText());
        } else if ("ComplaintCauseDesc".equalsIgnoreCase(nodeName)) {// 投诉描述原因

            compBillDetailVO.setComplaintCauseDesc(parser.nextText());
        } else if ("UrgeContent".equalsIgnoreCase(nodeName)) {// 催单意见

            compBillDetailVO.setUrgeContent(parser.nextText());
        } else if ("AddIdea".equalsIgnoreCase(nodeName)) {// 补充内容

            compBillDetailVO.setAddIdea(parser.nextText());
        } else if ("BillNect".equalsIgnoreCase(nodeName)) {// 工单串联单号

            compBillDetailVO.setBillNect(parser.nextText());
        }

    }

}
