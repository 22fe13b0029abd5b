/*
 * Turns an XML web-service reply into entries of a BaseWsResponse hash map. parseBodyStart
 * receives one start tag at a time. ResultCode and Message become the "status" and "message"
 * strings. A BillInfo or TaskInfo block is read to its end tag by an inner loop that hands each
 * child start tag to getBillDetails or getTaskInfo. StepList, StepInfo and the step fields build a
 * list of StepInfoVO through the stepInfoVOList and billStepVO fields, so a StepList tag must come
 * before any StepInfo, and a StepInfo before its StepName, ProcTime and other step fields.
 */
package com.dradatro.bill.opeandpro.version.service;

import com.dradatro.bill.opeandpro.version.vo.VersionDetailsVo;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析报文并封装成bean
 * 
 */
public class VersionDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * 步骤信息列表
     */
    private List<StepInfoVO> stepInfoVOList;

    /**
     * 步骤信息VO
     */
    private StepInfoVO billStepVO;

    /**
     * Gives the inherited response field a new BaseWsResponse, whose hash map parseBodyStart
     * fills; a reused instance keeps writing into that same response.
     */
    public VersionDetailsParser() {
        response = new BaseWsResponse();
    }

    /**
     * Copies the text of one child element of BillInfo into the matching setter of
     * billDetailInfoVO, comparing names without regard to letter case, so "mainsn" and "MAINSN"
     * both set MainSn. Each match calls nextText, which reads the element's text and leaves the
     * parser on its end tag. A name with no match is ignored and the parser stays on that start
     * tag, so the caller's loop walks into any children it has. A repeated element overwrites the
     * earlier value. It is called here only from the BillInfo loop.
     */
    public void getBillDetails(String nodeName, XmlPullParser parser, VersionDetailsVo billDetailInfoVO)
            throws XmlPullParserException, IOException {

        if ("MainSn".equalsIgnoreCase(nodeName)) {
            // Under the XmlPullParser contract, nextText throws XmlPullParserException if the
            // element holds child elements instead of plain text, so every matched name must be a
            // leaf element.
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("Title".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTitle(parser.nextText());
        } else if ("Softmantype".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSoftmantype(parser.nextText());
        } else if ("ApplyUnit".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setApplyUnit(parser.nextText());
        } else if ("ApplyTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setApplyTime(parser.nextText());
        } else if ("ApplyOper".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setApplyOper(parser.nextText());
        } else if ("Reqbegintime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReqbegintime(parser.nextText());
        } else if ("Reqfinishtime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReqfinishtime(parser.nextText());
        } else if ("Type".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setType(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("Addr".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAddr(parser.nextText());
        } else if ("Oldversion".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOldversion(parser.nextText());
        } else if ("Newversion".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNewversion(parser.nextText());
        } else if ("Mendcode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMendcode(parser.nextText());
        } else if ("Movemodule".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMovemodule(parser.nextText());
        } else if ("Oldfactoryid".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOldfactoryid(parser.nextText());
        } else if ("Oldequiptype".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOldequiptype(parser.nextText());
        } else if ("Factoryid".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setFactoryid(parser.nextText());
        } else if ("Equiptype".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEquiptype(parser.nextText());
        } else if ("BureauType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauType(parser.nextText());
        } else if ("RoomName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRoomName(parser.nextText());
        } else if ("TransferType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTransferType(parser.nextText());
        } else if ("TransferEquip".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTransferEquip(parser.nextText());
        } else if ("IsNewTest".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsNewTest(parser.nextText());
        } else if ("IsMatch".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsMatch(parser.nextText());
        } else if ("OldCapacity".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOldCapacity(parser.nextText());
        } else if ("NewCapacity".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNewCapacity(parser.nextText());
        } else if ("Takeproblem".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTakeproblem(parser.nextText());
        } else if ("Content".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContent(parser.nextText());
        } else if ("Equbureauname".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEqubureauname(parser.nextText());
        } else if ("Machinetype".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMachinetype(parser.nextText());
        } else if ("Equbureautype".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEqubureautype(parser.nextText());
        } else if ("Capability".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setCapability(parser.nextText());
        } else if ("Realinstall".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRealinstall(parser.nextText());
        } else if ("Equipversion".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEquipversion(parser.nextText());
        } else if ("Isterminateequ".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsterminateequ(parser.nextText());
        } else if ("Preterminateequbegtime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPreterminateequbegtime(parser.nextText());
        } else if ("Preterminateequendtime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPreterminateequendtime(parser.nextText());
        } else if ("Isimpactbus".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsimpactbus(parser.nextText());
        } else if ("Preimpactbusbegtime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPreimpactbusbegtime(parser.nextText());
        } else if ("Preimpactbusendtime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPreimpactbusendtime(parser.nextText());
        } else if ("Takeequip".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTakeequip(parser.nextText());
        } else if ("Isimpactfirststem".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsimpactfirststem(parser.nextText());
        } else if ("Isauditfacplan".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsauditfacplan(parser.nextText());
        } else if ("Mainauditor".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMainauditor(parser.nextText());
        } else if ("Iscontactbusdep".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIscontactbusdep(parser.nextText());
        } else if ("Facpracticeunit".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setFacpracticeunit(parser.nextText());
        } else if ("Facpracticeprincipal".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setFacpracticeprincipal(parser.nextText());
        } else if ("Deptid".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setDeptid(parser.nextText());
        } else if ("Contact".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContact(parser.nextText());
        } else if ("Remark".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRemark(parser.nextText());
        } else if ("AuditName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAuditName(parser.nextText());
        } else if ("ReceiverName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReceiverName(parser.nextText());
        }

    }

    /**
     * Counterpart of getBillDetails for the children of TaskInfo: seven names, matched without
     * regard to case, each fill one TaskInfoVO field from the element text. Other names are
     * skipped, and a duplicate overwrites the earlier value.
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

    /**
     * Handles one start tag of the reply body, with nodeName being that tag's name. For
     * ResultCode, Message and the step fields it reads only the element's text, while BillInfo and
     * TaskInfo are consumed here up to their end tags. Tags with no matching branch are ignored.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // The result code is kept as raw text under "status"; no conversion or check is made
            // here.
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // The new VersionDetailsVo is stored before its fields are read, so the map holds it
            // even if the block is empty; a second BillInfo replaces the first under the same key.
            VersionDetailsVo billDetailInfoVO = new VersionDetailsVo();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

            // Steps past the BillInfo start tag, so the first event examined is the first item
            // inside, such as whitespace text or the first child's start tag.
            int eventtype = parser.next();
            // The loop consumes every event up to the closing BillInfo tag, so child elements
            // never reach parseBodyStart. Like entry, the exit test ignores letter case, so an
            // opening "billinfo" is closed by its matching "billinfo" end tag.
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    // After a matched field the parser sits on that field's end tag, which the
                    // next call steps over; TEXT and other END_TAG events fall to default and are
                    // skipped.
                    this.getBillDetails(parser.getName(), parser, billDetailInfoVO);
                    break;
                default:
                    break;
                }
                // Fetched at the end of each pass so the while test sees the new event before it
                // is handled.
                eventtype = parser.next();
            }

        } else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
            // Stored under "taskInfoVO" before it is filled, as with BillInfo; a later TaskInfo
            // block replaces it.
            TaskInfoVO taskInfoVO = new TaskInfoVO();
            response.getHashMap().put("taskInfoVO", taskInfoVO);
            int eventtype = parser.next();
            // Same scan as for BillInfo: it ends on a "TaskInfo" end tag in any letter case, and
            // only start tags are passed on.
            while (!(eventtype == XmlPullParser.END_TAG && "TaskInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    // Children such as TaskProcFlag go to getTaskInfo, whose setters leave the
                    // parser on the child's end tag.
                    this.getTaskInfo(parser.getName(), parser, taskInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = parser.next();
            }

        } else if ("StepList".equalsIgnoreCase(nodeName)) {
            // 步骤列表
            stepInfoVOList = new ArrayList<StepInfoVO>();
            // Each StepList replaces both the field and the map entry, so steps gathered before a
            // second StepList remain in the replaced list, not in the map.
            response.getHashMap().put("stepInfoVOList", stepInfoVOList);
        } else if ("StepInfo".equalsIgnoreCase(nodeName)) {
            // 步骤信息
            billStepVO = new StepInfoVO();
            // The step is added to the list while still empty. Later StepName, ProcTime and other
            // step tags fill this same object through billStepVO, so each field lands on the most
            // recent StepInfo. For example, StepInfo, StepName "A", StepInfo, StepName "B" yields
            // two entries named A and B.
            stepInfoVOList.add(billStepVO);
        } else if ("StepName".equalsIgnoreCase(nodeName)) {
            // 步骤名称
            billStepVO.setStepName(parser.nextText());
        } else if ("ProcTime".equalsIgnoreCase(nodeName)) {
            // 环节开始时间
            billStepVO.setProcTime(parser.nextText());
        } else if ("OperName".equalsIgnoreCase(nodeName)) {

            // Operator name of the current step, read as element text like the other step fields.
            billStepVO.setOperName(parser.nextText());
        } else if ("OperRegion".equalsIgnoreCase(nodeName)) {
            // 环节操作地区
            billStepVO.setOperRegion(parser.nextText());
        } else if ("DutyOperName".equalsIgnoreCase(nodeName)) {
            // 当前责任人
            billStepVO.setDutyOperName(parser.nextText());
        } else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
            // 环节处理说明
            billStepVO.setProcDesc(parser.nextText());
        }
    }
}
