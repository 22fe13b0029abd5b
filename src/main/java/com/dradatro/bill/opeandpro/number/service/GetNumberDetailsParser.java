/*
 * Turns an XML response body describing a number bill into value objects stored in the response's
 * hash map. parseBodyStart takes a start-tag name and the parser. It puts the text of ResultCode
 * and Message under "status" and "message". The BillInfo, CustInfo, RequireInfo and TaskInfo
 * sections are each read in one go by an inner loop that hands every child start tag to a helper,
 * which copies the child's text into a setter. Step entries are instead built across separate
 * calls through the stepInfoVOList and billStepVO fields, so StepList must come before StepInfo,
 * and StepInfo before its detail tags.
 */
package com.dradatro.bill.opeandpro.number.service;

import com.dradatro.bill.opeandpro.number.vo.CustInfoVO;
import com.dradatro.bill.opeandpro.number.vo.NumberDetailVO;
import com.dradatro.bill.opeandpro.number.vo.RequireInfoVO;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetNumberDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * List of steps for the current StepList. It is kept in a field because StepInfo and its
     * detail tags arrive in later parseBodyStart calls. It stays null until a StepList tag is
     * seen, so StepInfo is only valid after one.
     */
    private List<StepInfoVO> stepInfoVOList;
    /**
     * Step currently being filled. Each StepInfo replaces it, so StepName, ProcTime and the other
     * step fields always go to the most recently opened step.
     */
    private StepInfoVO       billStepVO;

    public GetNumberDetailsParser() {
        // Result holder that every branch of parseBodyStart writes into. It is created once per
        // parser instance.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // Tag names are matched case-insensitively here, so ResultCode and resultcode both land in
        // this branch. nextText reads a text-only element and leaves the parser on its end tag.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            NumberDetailVO numberDetailVO = new NumberDetailVO();
            // The VO is put into the map before it is filled, so the entry exists even when the
            // section has no recognised children.
            response.getHashMap().put("numberDetailVO", numberDetailVO);

            // Reads events until the closing BillInfo tag and acts only on start tags. A
            // recognised child is consumed up to its end tag by nextText inside the helper. An
            // unrecognised child is left alone, and this loop steps over its text and end tag.
            // Example: <BillInfo><MainSn>7</MainSn><X>a</X></BillInfo> sets MainSn to "7" and
            // ignores X.
            int eventtype = parser.next();
            while (eventtype != XmlPullParser.END_TAG || !"BillInfo".equals(parser.getName())) {
                switch (eventtype) {

                case XmlPullParser.START_TAG:
                    getBillDetails(parser.getName(), parser, numberDetailVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
            CustInfoVO custInfoVO = new CustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);

            // Same inline loop as BillInfo, ending at the closing CustInfo tag, with children
            // routed to getCustInfo.
            int eventtype = parser.next();
            while (eventtype != XmlPullParser.END_TAG || !"CustInfo".equals(parser.getName())) {
                switch (eventtype) {

                case XmlPullParser.START_TAG:
                    getCustInfo(parser.getName(), parser, custInfoVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("RequireInfo".equalsIgnoreCase(nodeName)) {
            RequireInfoVO requireInfoVO = new RequireInfoVO();
            response.getHashMap().put("requireInfoVO", requireInfoVO);

            // Same inline loop, ending at the closing RequireInfo tag, with children routed to
            // getRequireInfo.
            int eventtype = parser.next();
            while (eventtype != XmlPullParser.END_TAG || !"RequireInfo".equals(parser.getName())) {
                switch (eventtype) {

                case XmlPullParser.START_TAG:
                    getRequireInfo(parser.getName(), parser, requireInfoVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
            TaskInfoVO taskInfoVO = new TaskInfoVO();
            response.getHashMap().put("taskInfoVO", taskInfoVO);

            // Same inline loop, ending at the closing TaskInfo tag, with children routed to
            // getTaskInfo.
            int eventtype = parser.next();
            while (eventtype != XmlPullParser.END_TAG || !"TaskInfo".equals(parser.getName())) {
                switch (eventtype) {

                case XmlPullParser.START_TAG:
                    getTaskInfo(parser.getName(), parser, taskInfoVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("StepList".equalsIgnoreCase(nodeName)) {
            // A new StepList starts a fresh list and replaces any earlier one, both in the field
            // and under the stepInfoVOList key.
            stepInfoVOList = new ArrayList<StepInfoVO>();
            response.getHashMap().put("stepInfoVOList", stepInfoVOList);
        } else if ("StepInfo".equalsIgnoreCase(nodeName)) {
            // Each StepInfo appends a new, empty step to the current list and makes it the target
            // for the step fields that follow. Example: two StepInfo elements give a list of two
            // steps; the first holds the fields read before the second StepInfo appeared.
            billStepVO = new StepInfoVO();
            stepInfoVOList.add(billStepVO);
        } else if ("StepName".equalsIgnoreCase(nodeName)) {
            // Step fields are not checked against an enclosing StepInfo; they are written to
            // whichever step was created last.
            billStepVO.setStepName(parser.nextText());
        } else if ("ProcTime".equalsIgnoreCase(nodeName)) {
            billStepVO.setProcTime(parser.nextText());
        } else if ("OperName".equalsIgnoreCase(nodeName)) {
            billStepVO.setOperName(parser.nextText());
        } else if ("OperRegion".equalsIgnoreCase(nodeName)) {
            billStepVO.setOperRegion(parser.nextText());
        } else if ("DutyOperName".equalsIgnoreCase(nodeName)) {
            billStepVO.setDutyOperName(parser.nextText());
        } else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
            billStepVO.setProcDesc(parser.nextText());
        }
    }

    /**
     * Copies the text of one BillInfo child into the matching NumberDetailVO setter. Each
     * recognised branch consumes the child through its end tag. Unrecognised names leave the
     * parser untouched, so the caller's loop skips them.
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, NumberDetailVO numberDetailVO)
            throws XmlPullParserException, IOException {
        if ("MainSn".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setMainSn(parser.nextText());
        } else if ("CreatePersonName".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCreatePersonName(parser.nextText());
        } else if ("CreateUnitName".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCreateUnitName(parser.nextText());
        } else if ("BillType".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setBillType(parser.nextText());
        } else if ("CreaterPhone".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCreaterPhone(parser.nextText());
        } else if ("NumberName".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setNumberName(parser.nextText());
        } else if ("BussinessType".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setBussinessType(parser.nextText());
        } else if ("BussinessReference".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setBussinessReference(parser.nextText());
        } else if ("BureauReference".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setBureauReference(parser.nextText());
        } else if ("NumberUse".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setNumberUse(parser.nextText());
        } else if ("ContractPerson".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setContractPerson(parser.nextText());
        } else if ("ContractPhone".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setContractPhone(parser.nextText());
        } else if ("ContractEmail".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setContractEmail(parser.nextText());
        } else if ("GuideFileCode".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setGuideFileCode(parser.nextText());
        } else if ("OperaFileCode".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setOperaFileCode(parser.nextText());
        } else if ("EndTime".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setEndTime(parser.nextText());
        } else if ("TimeLimit".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setTimeLimit(parser.nextText());
        } else if ("Remark".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setRemark(parser.nextText());
        } else if ("IsActivate".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setIsActivate(parser.nextText());
        } else if ("IsCheck".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setIsCheck(parser.nextText());
        } else if ("Calling".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCalling(parser.nextText());
        } else if ("Called".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCalled(parser.nextText());
        } else if ("HNumber".equalsIgnoreCase(nodeName)) {
            numberDetailVO.sethNumber(parser.nextText());
        } else if ("CreatePerson".equalsIgnoreCase(nodeName)) {
            numberDetailVO.setCreatePerson(parser.nextText());
        }
    }

    /**
     * Copies one CustInfo child's text into the matching CustInfoVO field. Other names leave the
     * parser where it is, for the caller's loop to step past.
     */
    private void getCustInfo(String nodeName, XmlPullParser parser, CustInfoVO custInfoVO)
            throws XmlPullParserException, IOException {
        if ("CustomName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomName(parser.nextText());
        } else if ("CustomContractor".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomContractor(parser.nextText());
        } else if ("CustomPhone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomPhone(parser.nextText());
        } else if ("CustomFax".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomFax(parser.nextText());
        } else if ("CustomEmail".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomEmail(parser.nextText());
        } else if ("CustomDealCode".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomDealCode(parser.nextText());
        } else if ("CustomAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustomAddress(parser.nextText());
        }
    }

    /**
     * Copies one RequireInfo child's text into the matching RequireInfoVO field. Unlisted names
     * are ignored and skipped by the caller's loop.
     */
    private void getRequireInfo(String nodeName, XmlPullParser parser, RequireInfoVO requireInfoVO)
            throws XmlPullParserException, IOException {
        if ("ApplyType".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setApplyType(parser.nextText());
        } else if ("Content".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setContent(parser.nextText());
        } else if ("Reason".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setReason(parser.nextText());
        } else if ("ApplyNetSet".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setApplyNetSet(parser.nextText());
        } else if ("OwnNetSet".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setOwnNetSet(parser.nextText());
        } else if ("TerminalRange".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setTerminalRange(parser.nextText());
        } else if ("Bank".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setBank(parser.nextText());
        } else if ("ShareDeal".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setShareDeal(parser.nextText());
        } else if ("ChargeCompany".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setChargeCompany(parser.nextText());
        } else if ("Area".equalsIgnoreCase(nodeName)) {
            requireInfoVO.setArea(parser.nextText());
        }
    }

    /**
     * Copies one TaskInfo child's text into the matching TaskInfoVO field. TaskProcFlag and
     * TaskProcFlagName are separate tags stored side by side.
     */
    private void getTaskInfo(String nodeName, XmlPullParser parser, TaskInfoVO taskInfoVO)
            throws XmlPullParserException, IOException {
        if ("RepairdeptName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairdeptName(parser.nextText());
        } else if ("RepairpostName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairpostName(parser.nextText());
        } else if ("RepairoperName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairoperName(parser.nextText());
        } else if ("DispoperName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDispoperName(parser.nextText());
        } else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDispatchTime(parser.nextText());
        } else if ("TaskProcFlag".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskProcFlag(parser.nextText());
        } else if ("TaskProcFlagName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskProcFlagName(parser.nextText());
        }
    }
}
