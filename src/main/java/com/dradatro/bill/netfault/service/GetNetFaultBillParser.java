/*
 * Turns the body of a paged bill-list reply into a Page of NetFaultBillVO rows and puts it in the
 * response map under "page". parseBodyStart matches element names case-insensitively and either
 * sets page totals, opens the row list, starts a row, or copies element text into the current row.
 * parseBodyEnd publishes the page when the service element closes. The fields carry state between
 * calls and page is never reset, so one instance serves one reply.
 */
package com.dradatro.bill.netfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetNetFaultBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created when BillList opens and handed to page at once, so rows added later show up in the
     * page's result.
     */
    private List<NetFaultBillVO> netFaultBillList = null;
    /**
     * Row currently being filled; every field tag writes into the BillInfo opened most recently.
     */
    private NetFaultBillVO netFaultBillVO = null;
    private Page<NetFaultBillVO> page = new Page<NetFaultBillVO>(Contans.PAGE_SIZE);

    public GetNetFaultBillParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * Unlisted elements are ignored here; nextText reads the text of a text-only element and
     * throws if it holds child tags.
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            page.setResultCode(parser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            page.setResults(parser.nextText());
        }  else if ("TotalCount".equalsIgnoreCase(localName)) {
            // trim lets padded text such as " 12 " parse to 12; empty or non-numeric text throws
            // NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        }  else if ("BillList".equalsIgnoreCase(localName)) {
            netFaultBillList = new ArrayList<NetFaultBillVO>();
            page.setResult(netFaultBillList);
        } else if ("BillInfo".equalsIgnoreCase(localName)) {
            // Needs a BillList opened first, because the list is only created there; the row is
            // appended before its fields are read.
            netFaultBillVO = new NetFaultBillVO();
            netFaultBillList.add(netFaultBillVO);
        } else if ("Clogcode".equalsIgnoreCase(localName)) {
            netFaultBillVO.setClogcode(parser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(localName)) {
            netFaultBillVO.setMainsn(parser.nextText());
        } else if("MainProcFlag".equalsIgnoreCase(localName)){
            netFaultBillVO.setMainProcFlag(parser.nextText());
        } else if("Subprocflag".equalsIgnoreCase(localName)){
            netFaultBillVO.setSubprocflag(parser.nextText());
        } else if("ProcessFlag".equalsIgnoreCase(localName)){
            netFaultBillVO.setProcessFlag(parser.nextText());
        } else if("Dispatchsn".equalsIgnoreCase(localName)){
            netFaultBillVO.setDispatchsn(parser.nextText());
        } else if("Specialty".equalsIgnoreCase(localName)){
            netFaultBillVO.setSpecialty(parser.nextText());
        } else if("SpecialtyName".equalsIgnoreCase(localName)){
            netFaultBillVO.setSpecialtyName(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(localName)) {
            // The raw value gets a unit suffix, so "30" is stored as "30分钟".
            netFaultBillVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("SvrLevel".equalsIgnoreCase(localName)) {
            netFaultBillVO.setSvrLevel(parser.nextText());
        } else if ("ReqRevertTime".equalsIgnoreCase(localName)) {
            netFaultBillVO.setReqRevertTime(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(localName)) {
            netFaultBillVO.setFirstReceptTime(parser.nextText());
        } else if("Contactphone".equalsIgnoreCase(localName)){
            netFaultBillVO.setContactphone(parser.nextText());
        } else if("Title".equalsIgnoreCase(localName)){
            netFaultBillVO.setTitle(parser.nextText());
        } 

    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // The page enters the map only on the service end tag; a body without it leaves "page"
        // unset.
        if ("service".equalsIgnoreCase(localName)) {
            response.getHashMap().put("page", page);
        }

    }


}
