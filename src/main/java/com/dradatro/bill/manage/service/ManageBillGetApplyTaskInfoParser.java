/*
 * Collects a list of extension-request task records from a reply into the response map. Status and
 * message go under "status" and "message". DispList creates the list and stores it at once under
 * "applyTaskInfoVOList", DispInfo appends a new record, and each following field tag fills that
 * latest record. Names match ignoring case, so the mixed-case tags here also match upper-case
 * ones.
 */
package com.dradatro.bill.manage.service;

import com.dradatro.bill.manage.vo.ManageBillApplyTaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManageBillGetApplyTaskInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<ManageBillApplyTaskInfoVO> applyTaskInfoVOList;
    private ManageBillApplyTaskInfoVO applyTaskInfoVO;

    public ManageBillGetApplyTaskInfoParser() {
        response = new BaseWsResponse();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void parseBodyStart(String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", xmlPullParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", xmlPullParser.nextText());
        }
        /* 所有DISPINFO */
        else if ("DispList".equalsIgnoreCase(tagName)) {
            // The list is published before it is filled, so records added later show up in the
            // map; an empty DispList gives an empty list.
            applyTaskInfoVOList = new ArrayList<ManageBillApplyTaskInfoVO>();
            response.getHashMap().put("applyTaskInfoVOList", applyTaskInfoVOList);
        }
        /* 单条DISPINFO */
        else if ("DispInfo".equalsIgnoreCase(tagName)) {
            // DispList must come before DispInfo, and DispInfo before its fields, because each
            // relies on an object created by the earlier tag.
            applyTaskInfoVO = new ManageBillApplyTaskInfoVO();
            applyTaskInfoVOList.add(applyTaskInfoVO);
        } else if ("COUNT".equalsIgnoreCase(tagName)) {
            // COUNT is kept as text and not parsed, so a non-numeric value does not stop the
            // parse.
            applyTaskInfoVO.setCount(xmlPullParser.nextText());
        } else if ("RECORDSN".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setRecordSn(xmlPullParser.nextText());
        } else if ("DispatchSn".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setDispatchSn(xmlPullParser.nextText());
        } else if ("PostName".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setPostName(xmlPullParser.nextText());
        } else if ("UserName".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setUserName(xmlPullParser.nextText());
        } else if ("ReqRepairTime".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setReqRepairTime(xmlPullParser.nextText());
        } else if ("ProcCode".equalsIgnoreCase(tagName)) {
            applyTaskInfoVO.setProcCode(xmlPullParser.nextText());
        }

    }
}
