/*
 * Parses a paged broadband bill list reply into a single Page object of bill value objects. As
 * start elements arrive, parseBodyStart fills in the page's result code, message and total count.
 * It creates the list on "BillList" and appends one bill per "BillInfo". Child fields are written
 * to the bill that was appended last. Only when the closing "service" element reaches parseBodyEnd
 * is the page put into the response map.
 */
package com.dradatro.bill.bandwidth.service;

import com.dradatro.Contans;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取宽带工单分页列表
 */
public class GetBandWidthBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The bill most recently appended to the list; every bill-level setter writes to this object.
     */
    private BandWidthBillVO installBillVO = null;
    /**
     * List attached to the page when "BillList" arrives; it stays null until then.
     */
    private List<BandWidthBillVO> openBillList = null;
    /**
     * The page accumulates all results while parsing and is created with the configured page size.
     */
    private Page<BandWidthBillVO> page = new Page<BandWidthBillVO>(Contans.PAGE_SIZE);

    public GetBandWidthBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(parser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            page.setResults(parser.nextText() + "");
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so " 25 " gives 25. An empty or non-numeric
            // value throws NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("BillList".equalsIgnoreCase(nodeName)) {
            openBillList = new ArrayList<BandWidthBillVO>();
            page.setResult(openBillList);
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // Each bill is appended as soon as its element starts, and the fields that follow fill
            // it in place. This needs "BillList" to come first, since openBillList is null before
            // then.
            installBillVO = new BandWidthBillVO();
            openBillList.add(installBillVO);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            installBillVO.setClogCode(parser.nextText());
        } else if ("MainProcFlag".equalsIgnoreCase(nodeName)) {
            installBillVO.setMainProcessFlag(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            installBillVO.setProcessFlag(parser.nextText());
        } else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
            installBillVO.setSubprocflag(parser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(nodeName)) {
            installBillVO.setMainsn(parser.nextText());
        } else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
            installBillVO.setDispatchsn(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            installBillVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
            installBillVO.setSpecialtyName(parser.nextText());
        } else if ("Repairlimit".equalsIgnoreCase(nodeName)) {
            // The repair limit goes into the billlimit field with the "分钟" suffix, so "45" becomes
            // "45分钟". The required revert time below is stored as the bill's end time.
            installBillVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("ReqRevertTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setEndTime(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactor(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactphone(parser.nextText());
        } else if ("BookingBegTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setBookStartTime(parser.nextText());
        } else if ("BookingEndTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setBookEndTime(parser.nextText());
        } else if ("WorkType".equalsIgnoreCase(nodeName)) {
            installBillVO.setWorkType(parser.nextText());
        } else if ("WorkAction".equalsIgnoreCase(nodeName)) {
            installBillVO.setWorkAction(parser.nextText());
        }
    }

    /**
     * The page is added to the map under "page" only when the "service" element closes. A reply
     * that never closes that element leaves no "page" entry.
     */
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }

}
