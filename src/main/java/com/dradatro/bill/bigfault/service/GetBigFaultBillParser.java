/*
 * Builds a Page of big-fault bills from the XML reply of the pending-bill service, one start tag
 * at a time. The result code, message and total count go onto the page itself. A BillList tag
 * creates the list that becomes the page's result, each BillInfo tag appends a new bill, and the
 * field tags after it fill in that latest bill. When the closing service tag is reached the page
 * goes into the response map under "page", where BigFaultBillAsyTask reads it.
 */
package com.dradatro.bill.bigfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 故障工单列表 parser <br/>
 */
public class GetBigFaultBillParser extends BaseWsResponseParser<BaseWsResponse> {
    private List<BigFaultBillVO> cusFaultBillList;
    /**
     * The bill currently being filled; field tags always write to the most recently started
     * BillInfo.
     */
    private BigFaultBillVO bigFaultBillVO;
    /**
     * The page is sized with the same PAGE_SIZE that BigFaultBillAsyTask sends as the request's
     * page size.
     */
    private Page<BigFaultBillVO> page = new Page<BigFaultBillVO>(Contans.PAGE_SIZE);

    public GetBigFaultBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            // The Message text goes to setResults, which is separate from setResult that later
            // receives the bill list.
            page.setResults(parser.nextText());
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // The count is trimmed before parsing, so " 42 " gives 42; non-numeric text throws
            // NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        }

        // This is a second if chain, so each tag is checked against both groups. Bill field tags
        // need BillList and then BillInfo to appear first, because the list and the current bill
        // start as null.
        if ("BillList".equalsIgnoreCase(nodeName)) {
            cusFaultBillList = new ArrayList<BigFaultBillVO>();
            page.setResult(cusFaultBillList);
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO = new BigFaultBillVO();
            cusFaultBillList.add(bigFaultBillVO);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setClogCode(parser.nextText());
        } else if ("MainProcFlag".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setMainProcFlag(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setProcessFlag(parser.nextText());
        } else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setSubprocflag(parser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setMainsn(parser.nextText());
        } else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setDispatchsn(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setSpecialtyName(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // The limit is stored with a minutes suffix, so "120" becomes "120分钟".
            bigFaultBillVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("ReqRevertTime".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setReqRevertTime(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setContactor(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setContactphone(parser.nextText());
        } else if ("FirstreceptTime".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setFirstReceptTime(parser.nextText());
        } else if ("MqBookingBegTime".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setMqBookingBegTime(parser.nextText());
        } else if ("MqBookingEndTime".equalsIgnoreCase(nodeName)) {
            bigFaultBillVO.setMqBookingEndTime(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // The page is published only at the closing service tag, after every bill has been read.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }
}
