/*
 * Parses a pull-XML work-order list response into a Page of OpenBillVO records and stores it in
 * the response map. parseBodyStart reads tags in stream order and uses two shared fields as
 * cursors: openBillList is created at BillList, and installBillVO is replaced at each BillInfo.
 * Every later field tag writes into whichever record is current. So a BillList tag must come
 * before any BillInfo, and a BillInfo before its field tags. parseBodyEnd publishes the page only
 * when the closing service tag is reached.
 */
package com.dradatro.bill.openbill.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Record currently being filled; each field tag writes into it until the next BillInfo
     * replaces it.
     */
    private OpenBillVO installBillVO = null;
    private List<OpenBillVO> openBillList = null;
    /**
     * Created once per parser with Contans.PAGE_SIZE; result code, message, total count and the
     * bill list all accumulate here.
     */
    private Page<OpenBillVO> page = new Page<OpenBillVO>(Contans.PAGE_SIZE);

    public OpenBillParser() {
        // response is the inherited field that parseBodyEnd later fills with the page.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tag names match case-insensitively and as whole names, so MainProcessFlag and
        // ProcessFlag never collide. nextText consumes the element's text and moves past its end
        // tag.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(new StringBuilder().append(parser.nextText()).toString());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            // The Message text is stored through setResults.
            page.setResults(new StringBuilder().append(parser.nextText()).toString());
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so " 25 " yields 25. Empty or non-numeric text
            // throws NumberFormatException and aborts parsing.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("BillList".equalsIgnoreCase(nodeName)) {
            // The page keeps this same list reference, so records added later at BillInfo show up
            // in the page without being set again. A second BillList tag would replace both the
            // list and the page's result.
            openBillList = new ArrayList<OpenBillVO>();
            page.setResult(openBillList);
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // The new record is added to the list at once and filled afterwards by the field tags
            // that follow. Those tags need this record to exist, or the setters are called on
            // null.
            installBillVO = new OpenBillVO();
            openBillList.add(installBillVO);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            installBillVO.setClogCode(parser.nextText());
        } else if ("MainProcessFlag".equalsIgnoreCase(nodeName)) {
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
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            installBillVO.setBilllimit(parser.nextText());
        } else if ("ReqRevertTime".equalsIgnoreCase(nodeName)) {
            // ReqRevertTime is stored as the record's end time.
            installBillVO.setEndTime(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactor(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            installBillVO.setContactphone(parser.nextText());
        } else if ("BookingBegTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setBookStartTime(parser.nextText());
        } else if ("BookingEndTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setBookEndTime(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setFirstReceptTime(parser.nextText());
        } else if ("Recepttime".equalsIgnoreCase(nodeName)) {
            installBillVO.setRecepttime(parser.nextText());
        } else if ("AsscApplyId".equalsIgnoreCase(nodeName)) {
            installBillVO.setAsscApplyId(parser.nextText());
        } else if ("Ordergroupid".equalsIgnoreCase(nodeName)) { //一单清工单标志
            installBillVO.setOrdergroupid(parser.nextText());
        } else if ("OrderGroupCount".equalsIgnoreCase(nodeName)) { //一单清工单总数
            installBillVO.setOrderGroupCount(parser.nextText());
        } else if ("WorkType".equalsIgnoreCase(nodeName)) { //业务类型
            installBillVO.setWorkType(parser.nextText());
        } else if ("WorkAction".equalsIgnoreCase(nodeName)) {//工单类型
            installBillVO.setWorkAction(parser.nextText());
        } else if ("IsInstallModRes".equalsIgnoreCase(nodeName)) { //是否装机资源模式
            installBillVO.setIsInstallModRes(parser.nextText());
        } else if ("SnCode".equalsIgnoreCase(nodeName)) {
            installBillVO.setSnCode(parser.nextText());
        } else if ("AccessMode".equalsIgnoreCase(nodeName)) {
            installBillVO.setAccessMode(parser.nextText());
        } else if ("InstAddress".equalsIgnoreCase(nodeName)) { //安装地址
            installBillVO.setInstAddress(parser.nextText());
        } else if ("ReqBefAlarmTime".equalsIgnoreCase(nodeName)) {
            installBillVO.setReqBefAlarmTime(parser.nextText());
        } else if ("NineLevelAddr".equalsIgnoreCase(nodeName)) { //规范地址
            installBillVO.setNineLevelAddr(parser.nextText());
        } else if ("CustGrade".equalsIgnoreCase(nodeName)) { //客户大小
            installBillVO.setCustGrade(parser.nextText());
        } else if ("CustMark".equalsIgnoreCase(nodeName)) { //客户属性
            installBillVO.setCustMark(parser.nextText());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // The page is put under the key "page" only when the closing service tag is seen. Without
        // that tag, the response map never receives it.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }

}
