/*
 * Builds a paged list of bill tasks from a streamed XML web service reply. The framework calls
 * parseBodyStart and parseBodyEnd for each element. Start tags create a pager or a bill object, or
 * copy element text into whichever one is open. End tags file the finished objects into one map,
 * and that map goes into the response when "service" closes. State lives in instance fields, so
 * each parser serves a single reply.
 */
package com.dradatro.business.bill.generalflowbill.service;

import com.dradatro.business.bill.generalflowbill.vo.GeneralflowBillInfoVO;
import com.dradatro.business.bill.generalflowbill.vo.PagerVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Tag names are matched case-insensitively, and tags not listed in either method are ignored.
 */
public class GeneralflowBillListParser extends
        BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds one bill per closed auxTask, in document order. For example, a reply with two auxTask
     * elements yields a list of size 2.
     */
    private List<GeneralflowBillInfoVO> billList = new ArrayList<GeneralflowBillInfoVO>();
    private GeneralflowBillInfoVO billVO = null;
    /**
     * Collects "status", "pager" and "billList", which GeneralflowBillListService.getMap later
     * returns.
     */
    private Map<String,Object> gfBillListMap = new HashMap<String, Object>();
    private PagerVO pager = null;

    /**
     * The response object is created here so that parseBodyEnd has a map to publish into when
     * "service" closes.
     */
    public GeneralflowBillListParser(String encoding) {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // Each nextText call consumes the element's text, so every matched leaf tag is read once
        // and its text never reaches the parser as a separate event.
        if ("status".equalsIgnoreCase(tag)) {
            gfBillListMap.put("status", parser.nextText());
        } else if("pager".equalsIgnoreCase(tag)){
            // A fresh PagerVO is created at each pager start tag. The count, begin and length
            // branches below assume one is already open, so those tags outside a pager throw
            // NullPointerException.
            pager = new PagerVO();
        } else if("count".equalsIgnoreCase(tag)) {
            pager.setCount(parser.nextText());
        } else if("begin".equalsIgnoreCase(tag)){
            pager.setBegin(parser.nextText());
        } else if("length".equalsIgnoreCase(tag)){
            pager.setLength(parser.nextText());
        } else if("auxTask".equalsIgnoreCase(tag)) {
            // Each auxTask start opens a new bill. The field branches after this need an open bill
            // and fail with NullPointerException if a field tag appears outside an auxTask.
            billVO = new GeneralflowBillInfoVO();
        } else if("billSn".equalsIgnoreCase(tag)) {
            billVO.setBillSn(parser.nextText());
        } else if("billId".equalsIgnoreCase(tag)) {
            billVO.setBillId(parser.nextText());
        } else if("taskId".equalsIgnoreCase(tag)) {
            billVO.setTaskId(parser.nextText());
        } else if("taskSn".equalsIgnoreCase(tag)) {
            billVO.setTaskSn(parser.nextText());
        } else if("dealCode".equalsIgnoreCase(tag)) {
            billVO.setDealCode(parser.nextText());
        } else if("createTime".equalsIgnoreCase(tag)) {
            billVO.setCreateTime(parser.nextText());
        } else if("subTaskStatus".equalsIgnoreCase(tag)) {
            billVO.setSubTaskStatus(parser.nextText());
        } else if("billStatus".equalsIgnoreCase(tag)) {
            billVO.setBillStatus(parser.nextText());
        } else if("billStatusLabel".equalsIgnoreCase(tag)) {
            billVO.setBillStatusLabel(parser.nextText());
        } else if("taskStatus".equalsIgnoreCase(tag)){
            billVO.setTaskStatus(parser.nextText());
        } else if("taskStatusLabel".equalsIgnoreCase(tag)){
            billVO.setTaskStatusLabel(parser.nextText());
        } else if("nativenetId".equalsIgnoreCase(tag)){
            billVO.setNativenetId(parser.nextText());
        } else if("nativenetName".equalsIgnoreCase(tag)) {
            billVO.setNativenetName(parser.nextText());
        } else if("bureauId".equalsIgnoreCase(tag)) {
            billVO.setBureauId(parser.nextText());
        } else if("bureauName".equalsIgnoreCase(tag)) {
            billVO.setBureauName(parser.nextText());
        } else if("billLimit".equalsIgnoreCase(tag)){
            billVO.setBillLimit(parser.nextText());
        } else if("billDeallineTime".equalsIgnoreCase(tag)){
            billVO.setBillDeallineTime(parser.nextText());
        } else if("billDuration".equalsIgnoreCase(tag)){
            billVO.setBillDuration(parser.nextText());
        } else if("remark".equalsIgnoreCase(tag)){
            billVO.setRemark(parser.nextText());
        } else if("linkMan".equalsIgnoreCase(tag)){
            billVO.setLinkMan(parser.nextText());
        } else if("linkPhone".equalsIgnoreCase(tag)){
            billVO.setLinkPhone(parser.nextText());
        } else if("dealObjectId".equalsIgnoreCase(tag)){
            billVO.setDealObjectId(parser.nextText());
        } else if("dealObjectName".equalsIgnoreCase(tag)){
            billVO.setDealObjectName(parser.nextText());
        } else if("dealObjectGroup".equalsIgnoreCase(tag)) {
            billVO.setDealObjectGroup(parser.nextText());
        } else if("dealObjectGroupName".equalsIgnoreCase(tag)){
            billVO.setDealObjectGroupName(parser.nextText());
        } else if("respPartyName".equalsIgnoreCase(tag)){
            billVO.setRespPartyName(parser.nextText());
        } else if("ifPdaName".equalsIgnoreCase(tag)){
            billVO.setIfPdaName(parser.nextText());
        } else if("deptName".equalsIgnoreCase(tag)){
            billVO.setDeptName(parser.nextText());
        } else if("createOper".equalsIgnoreCase(tag)){
            billVO.setCreateOper(parser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("pager".equalsIgnoreCase(tag)){
            // If the pager closes more than once, the later pager replaces the earlier one under
            // the same key.
            gfBillListMap.put("pager", pager);
        } else if("auxTask".equalsIgnoreCase(tag)) {
            // The bill is added only when its element closes, and clearing the field keeps fields
            // read after this point out of the finished bill.
            billList.add(billVO);
            billVO = null;
        } else if("data_info".equalsIgnoreCase(tag)) {
            // The list is stored by reference, so any auxTask that closes after data_info still
            // shows up in the map.
            gfBillListMap.put("billList", billList);
        } else if("service".equalsIgnoreCase(tag)) {
            // Publishing on "service" end makes the whole map reachable through the response under
            // "gfBillListMap".
            response.getHashMap().put("gfBillListMap", gfBillListMap);
        }
    }
}
