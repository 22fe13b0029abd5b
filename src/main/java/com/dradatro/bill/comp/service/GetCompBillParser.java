/*
 * Turns the XML reply of the pending-complaint-bill service into a Page of CompBillVO.
 * parseBodyStart acts on opening elements by name, comparing names without regard to case.
 * ResultCode, Message and TotalCount fill the page, BillList creates the bill list, BillInfo
 * appends a new bill, and the field elements after it set properties on that latest bill.
 * parseBodyEnd puts the page into the response map under "page" when the service element closes,
 * and CompBillAsyTask reads it there. Each instance keeps state for one reply.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser 解析查询出来的投诉工单 xml 数据
 */
public class GetCompBillParser extends BaseWsResponseParser<BaseWsResponse> {

    private Page<CompBillVO> page;

    private CompBillVO compBillInfo = null;
    private List<CompBillVO> compBillList = null;

    public GetCompBillParser() {
        super();
        // Page length is Contans.PAGE_SIZE, the same value CompBillAsyTask sends as PageSize.
        page = new Page<CompBillVO>(Contans.PAGE_SIZE);

        // The response object is created once per parser, so the "page" entry belongs to this
        // instance's reply.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {

        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(xmlPullParser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            page.setResults(xmlPullParser.nextText() + "");
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so " 25 " gives 25. Empty or non-numeric text
            // throws NumberFormatException, which is unchecked.
            page.setTotalCount(Integer.parseInt(xmlPullParser.nextText().trim()));
        } else if ("BillList".equalsIgnoreCase(nodeName)) {
            // The list is attached to the page as soon as it is created, so bills appended later
            // appear in the page without further calls.
            compBillList = new ArrayList<CompBillVO>();
            page.setResult(compBillList);
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // A BillInfo before any BillList would make compBillList null here and throw
            // NullPointerException. Field elements before the first BillInfo fail the same way on
            // compBillInfo.
            compBillInfo = new CompBillVO();
            compBillList.add(compBillInfo);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            compBillInfo.setClogcode(xmlPullParser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            compBillInfo.setSpecialty(xmlPullParser.nextText());
        } else if ("ProcessFlag1".equalsIgnoreCase(nodeName)) {
            compBillInfo.setProcessFlag1(xmlPullParser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            compBillInfo.setProcessFlag(xmlPullParser.nextText());
        } else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
            compBillInfo.setSubprocflag(xmlPullParser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(nodeName)) {
            compBillInfo.setMainsn(xmlPullParser.nextText());
        } else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
            compBillInfo.setDispatchsn(xmlPullParser.nextText());
        } else if ("Repclognum".equalsIgnoreCase(nodeName)) {
            compBillInfo.setRepclognum(xmlPullParser.nextText());
        } else if ("Ishighlevel".equalsIgnoreCase(nodeName)) {
            compBillInfo.setIshighlevel(xmlPullParser.nextText());
        } else if ("Isrecomp".equalsIgnoreCase(nodeName)) {
            compBillInfo.setIsrecomp(xmlPullParser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // The limit is stored as display text with a minutes suffix appended, so a value of 30
            // becomes "30分钟".
            compBillInfo.setBilllimit(xmlPullParser.nextText() + "分钟");
        } else if ("FirstreceptTime".equalsIgnoreCase(nodeName)) {
            compBillInfo.setFirstreceptTime(xmlPullParser.nextText());
        } else if ("ReqRepairTime".equalsIgnoreCase(nodeName)) {
            compBillInfo.setReqRepairTime(xmlPullParser.nextText());
    }else if ("ComplaintcauseCode".equalsIgnoreCase(nodeName)) {
        compBillInfo.setComplaintcauseCode(xmlPullParser.nextText());
    } else if ("IsNeedRevertReason".equalsIgnoreCase(nodeName)) {
        compBillInfo.setIsNeedRevertReason(xmlPullParser.nextText());
    } else if ("DBILLTYPE".equalsIgnoreCase(nodeName)) {
        compBillInfo.setDbillType(xmlPullParser.nextText());
    }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        // Only the closing service element publishes the page, so a reply without it leaves no
        // "page" entry in the response.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }

   
}
