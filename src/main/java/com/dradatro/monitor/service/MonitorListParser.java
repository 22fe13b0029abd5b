/*
 * Builds a Page of MonitorVO from the XML reply of the pending-bill query. parseBodyStart matches
 * each start tag by name, ignoring case. Header tags go to the page, BillList creates a list
 * attached to the page, and each BillInfo appends a new MonitorVO that the later field tags fill
 * in. parseBodyEnd puts the page into the response map under "page" when the service element
 * closes. Because the current bill and list are kept in fields across calls, one parser instance
 * serves one response.
 */
package com.dradatro.monitor.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.MonitorVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MonitorListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * This is the bill that field tags currently write into. A field tag that arrives before any
     * BillInfo finds it null and throws NullPointerException.
     */
    private MonitorVO installBillVO = null;
    /**
     * Created at BillList. A BillInfo that comes before BillList would find it null.
     */
    private List<MonitorVO> billList = null;

    private Page<MonitorVO> page = null;

    public MonitorListParser() {
        // The page size comes from the same constant the list task sends as PageSize, so both
        // sides agree on how many rows make a page.
        page = new Page<MonitorVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(parser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            page.setResults(parser.nextText() + "");
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so " 25 " gives 25. Non-numeric or empty text
            // throws NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("BillList".equalsIgnoreCase(nodeName)) {
            billList = new ArrayList<MonitorVO>();
            // The list is attached to the page before it is filled. Bills added later therefore
            // appear in the page without a separate step.
            page.setResult(billList);
        }  
        else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            installBillVO = new MonitorVO();
            // The bill is appended before its fields are read. Each following field tag then
            // updates the most recently added bill.
            billList.add(installBillVO);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            installBillVO.setClogCode(parser.nextText());
        } else if ("MainProcessFlag".equalsIgnoreCase(nodeName)) {
            installBillVO.setMainProcessFlag(parser.nextText());
        } else if ("MainProcessFlagName".equalsIgnoreCase(nodeName)) {
            installBillVO.setMainProcessFlagName(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            installBillVO.setProcessFlag(parser.nextText());
        } else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {
            installBillVO.setProcessFlagName(parser.nextText());
        } else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
            installBillVO.setSubprocflag(parser.nextText());
        } else if ("SubprocflagName".equalsIgnoreCase(nodeName)) {
            installBillVO.setSubprocflagName(parser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(nodeName)) {
            installBillVO.setMainsn(parser.nextText());
        } else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
            installBillVO.setDispatchsn(parser.nextText());
        } else if ("Subapplyno".equalsIgnoreCase(nodeName)) {
            installBillVO.setSubapplyno(parser.nextText());
        } else if ("Instaddress".equalsIgnoreCase(nodeName)) {
            installBillVO.setInstaddress(parser.nextText());
        } else if ("Repairoper".equalsIgnoreCase(nodeName)) {
            installBillVO.setRepairoper(parser.nextText());
        } else if ("RepairoperName".equalsIgnoreCase(nodeName)) {
            installBillVO.setRepairoperName(parser.nextText());
        } else if ("Workaction".equalsIgnoreCase(nodeName)) {
            installBillVO.setWorkaction(parser.nextText());
        } else if ("AlarmFlag".equalsIgnoreCase(nodeName)) {
            installBillVO.setAlarmFlag(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // A minutes unit label is appended to the raw value, so "30" is stored as 30 followed
            // by that label for display.
            installBillVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setFirstReceptTime(parser.nextText());
        } else if ("Recepttime".equalsIgnoreCase(nodeName)) {
            installBillVO.setRecepttime(parser.nextText());
        } else if ("Reqrepairtime".equalsIgnoreCase(nodeName)) {
            installBillVO.setReqrepairtime(parser.nextText());
        } else if ("Business".equalsIgnoreCase(nodeName)) {
            installBillVO.setBusiness(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactphone(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactor(parser.nextText());
        } else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
            installBillVO.setProcDesc(parser.nextText());
        } else if ("NativeNetId".equalsIgnoreCase(nodeName)) {
            installBillVO.setNativeNetId(parser.nextText());
        }else if ("bookingBegTime".equalsIgnoreCase(nodeName)) { // 预约
            installBillVO.setBookingBegTime(parser.nextText());
        } else if ("BookingEndTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setBookingEndTime(parser.nextText());
        } else if ("ReqBookingBegTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setReqbookingBegTime(parser.nextText());
        } else if ("ReqBookingEndTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setReqbookingEndTime(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(nodeName)) {
            // The page is published only when service closes, so a reply cut off earlier leaves no
            // "page" entry.
            response.getHashMap().put("page", page);
        }
    }

}
