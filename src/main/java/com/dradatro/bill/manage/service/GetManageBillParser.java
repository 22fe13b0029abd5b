/*
 * Turns a paged bill-query reply into a Page of ManageBillVO objects. parseBodyStart stores the
 * status, message and total count in the page. It opens a new list on RESULT and a new bill on
 * each BILLINFO, then copies each later field tag's text into the most recent bill. These steps
 * share the list and current-bill fields, so RESULT must come before BILLINFO, and BILLINFO before
 * its fields. parseBodyEnd publishes the filled page in the response map under "page" when the
 * SERVICE element closes.
 */
package com.dradatro.bill.manage.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetManageBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created on RESULT and given to the page at once, so bills appended later show up in the page
     * without another set call.
     */
    private List<ManageBillVO> manageBillList = null;
    /**
     * The bill that field tags currently write into; each BILLINFO replaces it, so field tags
     * belong to the last BILLINFO until the next one starts.
     */
    private ManageBillVO manageBillVO;

    /** 分页条件条件查询结果VO */
    private Page<ManageBillVO> page;

    public GetManageBillParser() {
        super();
        // One page per parser instance, sized by Contans.PAGE_SIZE; totals and results go into it,
        // so reusing an instance for a second reply would mix data into the same page.
        page = new Page<ManageBillVO>(Contans.PAGE_SIZE);
        // parseBodyEnd puts the page into this response's map.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException,
            IOException {
        // Tag names are compared ignoring case, so "returncode" or "ReturnCode" also match;
        // nextText reads an element's text and throws if the element holds child elements.
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {// 返回结果状态
            // Status and message go into the page rather than into the response map, unlike the
            // other parsers in this package.
            page.setResultCode(new StringBuilder(String.valueOf(xmlPullParser.nextText())).toString());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            page.setResults(new StringBuilder(String.valueOf(xmlPullParser.nextText())).toString());// 服务端返回的信息
        } else if ("TOTALCOUNT".equalsIgnoreCase(tagName)) {
            // The text is trimmed before parsing, so " 42 " gives 42; empty or non-numeric text
            // throws NumberFormatException out of the parse.
            page.setTotalCount(Integer.parseInt(xmlPullParser.nextText().trim()));// 总条数
        } else if ("RESULT".equalsIgnoreCase(tagName)) {
            // A second RESULT would start a new list and replace the page's result, so bills added
            // before it would no longer be in the page.
            manageBillList = new ArrayList<ManageBillVO>();
            page.setResult(manageBillList);
        } else if ("BILLINFO".equalsIgnoreCase(tagName)) {
            manageBillVO = new ManageBillVO();
            // Needs RESULT to have come first, because the list field starts out null.
            manageBillList.add(manageBillVO);
        } else if ("BILLID".equalsIgnoreCase(tagName)) {
            // This and every later branch write into the current bill, so a field tag needs a
            // BILLINFO before it.
            manageBillVO.setBillId(xmlPullParser.nextText());
        } else if ("BILLSN".equalsIgnoreCase(tagName)) {
            manageBillVO.setBillSn(xmlPullParser.nextText());
        } else if ("LEFTTIME".equalsIgnoreCase(tagName)) {
            manageBillVO.setLeftTime(xmlPullParser.nextText());// 处理时限
        } else if ("SPECIALTYNAME".equalsIgnoreCase(tagName)) {
            manageBillVO.setSpecialtyName(xmlPullParser.nextText());// 专业名称
        } else if ("TITLE".equalsIgnoreCase(tagName)) {
            manageBillVO.setTitle(xmlPullParser.nextText());// 标题
        } else if ("URGENT".equalsIgnoreCase(tagName)) {
            manageBillVO.setUrgent(xmlPullParser.nextText());// 紧急程度
        } else if ("BILLSTATUS".equalsIgnoreCase(tagName)) {
            manageBillVO.setBillStatus(xmlPullParser.nextText());// 单据基本状态
        } else if ("BILLSTATUSNAME".equalsIgnoreCase(tagName)) {// 单据状态
            manageBillVO.setBillStatusName(xmlPullParser.nextText());
        } else if ("CREATEOPER".equalsIgnoreCase(tagName)) {
            manageBillVO.setCreateOper(xmlPullParser.nextText());// 工号
        } else if ("CREATENAME".equalsIgnoreCase(tagName)) {
            manageBillVO.setCreateName(xmlPullParser.nextText());
        } else if ("CREATEMOBILEPHONE".equalsIgnoreCase(tagName)) {
            manageBillVO.setCreateMobilePhone(xmlPullParser.nextText());
        } else if ("CREATEUNITNAME".equalsIgnoreCase(tagName)) {
            manageBillVO.setCreateUnitName(xmlPullParser.nextText());
        } else if ("HOSTNAME".equalsIgnoreCase(tagName)) {
            manageBillVO.setHostName(xmlPullParser.nextText());
        } else if ("HOSTMOBILEPHONE".equalsIgnoreCase(tagName)) {
            manageBillVO.setHostMobilePhone(xmlPullParser.nextText());
        } else if ("POSTNAME".equalsIgnoreCase(tagName)) {
            manageBillVO.setPostName(xmlPullParser.nextText());
        } else if ("DISPATCHTIME".equalsIgnoreCase(tagName)) {
            manageBillVO.setDispatchTime(xmlPullParser.nextText());
        } else if ("CREATETIME".equalsIgnoreCase(tagName)) {
            manageBillVO.setCreateTime(xmlPullParser.nextText());
        } else if ("BILLDEADLINETIME".equalsIgnoreCase(tagName)) {
            manageBillVO.setBillDeadlineTime(xmlPullParser.nextText());
        } else if ("TASKID".equalsIgnoreCase(tagName)) {
            manageBillVO.setTaskId(xmlPullParser.nextText());
        } else if ("TASKSN".equalsIgnoreCase(tagName)) {
            manageBillVO.setTaskSn(xmlPullParser.nextText());
        } else if ("TASKSTATUS".equalsIgnoreCase(tagName)) {
            manageBillVO.setTaskStatus(xmlPullParser.nextText());
        } else if ("TASKTYPE".equalsIgnoreCase(tagName)) {
            manageBillVO.setTaskType(xmlPullParser.nextText());
        } else if ("EXTFLAG".equalsIgnoreCase(tagName)) {
            manageBillVO.setExtFlag(xmlPullParser.nextText());
        } else if ("SPECIALTYID".equalsIgnoreCase(tagName)) {
            manageBillVO.setSpecialtyId(xmlPullParser.nextText());
        } else if ("BILLLEFTTIME".equalsIgnoreCase(tagName)) {
            manageBillVO.setBillLeftTime(xmlPullParser.nextText());
        } else if ("ISREQCOEXT".equalsIgnoreCase(tagName)) {
            // Any other tag name is ignored and leaves the matching bill property unset.
            manageBillVO.setIsReqCoExt(xmlPullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // The page is published only here, so a reply without a closing SERVICE element gives a
        // response whose map has no "page" entry.
        if ("SERVICE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("page", page);
        }
    }

}
