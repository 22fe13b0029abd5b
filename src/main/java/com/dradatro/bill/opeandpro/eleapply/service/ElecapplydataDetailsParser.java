/*
 * Reads the XML reply for a power-use bill's details and collects the results in the response's
 * hash map. parseBodyStart receives one start tag at a time. Container tags create a new value
 * object and publish it in the map at once, and the leaf tags that follow fill that object through
 * nextText. Four fields hold the current containers between calls, so each container tag has to
 * appear before its leaf tags.
 */
package com.dradatro.bill.opeandpro.eleapply.service;

import com.dradatro.bill.opeandpro.eleapply.vo.ElecapplydataDetailsVo;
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
 * 用电申请单据详情解析类
 */
public class ElecapplydataDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Current task object, created at TaskInfo and filled by the RepairdeptName through
     * TaskProcFlagName tags that follow it.
     */
    private TaskInfoVO taskInfoVO;

    /**
     * Step list created at StepList; each StepInfo appends to it, so StepList must open before any
     * StepInfo.
     */
    private List<StepInfoVO> stepInfoVOList;

    /**
     * Most recently appended step; the step leaf tags always write to this one.
     */
    private StepInfoVO billStepVO;

    /**
     * Current bill detail object, created at BillInfo and filled by the MainSn through
     * ReceiverName tags.
     */
    private ElecapplydataDetailsVo billDetailInfoVO;

    /**
     * Starts with an empty response whose hash map collects all parsed values under fixed keys.
     */
    public ElecapplydataDetailsParser() {
        response = new BaseWsResponse();
    }

    /**
     * Tag names match case-insensitively, and a tag matching no branch is skipped without reading
     * its text. nextText consumes the element's text and its end tag, so each leaf tag must hold
     * only text. Keys written: status, message, billDetailInfoVO, taskInfoVO, stepInfoVOList.
     */
    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(tagName)) {
            // ResultCode's text is kept as a String under "status"; it is not converted to a
            // number here.
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(tagName)) {
            // The object is put in the map before its fields are read, and later setter calls
            // change this same object, so the map entry ends up filled. A second BillInfo replaces
            // the entry with a fresh object.
            billDetailInfoVO = new ElecapplydataDetailsVo();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

        } else if ("MainSn".equalsIgnoreCase(tagName)) {
            // Bill leaf tags need an earlier BillInfo; otherwise billDetailInfoVO is null and the
            // setter call throws NullPointerException.
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("Createtime".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setCreatetime(parser.nextText());
        } else if ("Createdep".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setCreatedep(parser.nextText());
        } else if ("Creator".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setCreator(parser.nextText());
        } else if ("Createphone".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setCreatephone(parser.nextText());
        } else if ("Applytime".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setApplytime(parser.nextText());
        } else if ("Applycontrator".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setApplycontrator(parser.nextText());
        } else if ("Applyphone".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setApplyphone(parser.nextText());
        } else if ("Applydep".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setApplydep(parser.nextText());
        } else if ("Elecusetype".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setElecusetype(parser.nextText());
        } else if ("Isonetwouseelec".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setIsonetwouseelec(parser.nextText());
        } else if ("Equippower".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setEquippower(parser.nextText());
        } else if ("Recequipaddress".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setRecequipaddress(parser.nextText());
        } else if ("Procequipaddress".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setProcequipaddress(parser.nextText());
        } else if ("Constructdate".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setConstructdate(parser.nextText());
        } else if ("Constructdep".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setConstructdep(parser.nextText());
        } else if ("Conscontactor".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setConscontactor(parser.nextText());
        } else if ("Consphone".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setConsphone(parser.nextText());
        } else if ("Elecusedesc".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setElecusedesc(parser.nextText());
        } else if ("ReceiverName".equalsIgnoreCase(tagName)) {
            billDetailInfoVO.setReceiverName(parser.nextText());
        } else if ("TaskInfo".equalsIgnoreCase(tagName)) {
            // Registered in the map at once, like the bill object; a repeated TaskInfo replaces
            // the entry.
            taskInfoVO = new TaskInfoVO();
            response.getHashMap().put("taskInfoVO", taskInfoVO);

        } else if ("RepairdeptName".equalsIgnoreCase(tagName)) {
            // Needs an earlier TaskInfo, for the same reason as the bill fields.
            taskInfoVO.setRepairdeptName(parser.nextText());
        } else if ("RepairpostName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setRepairpostName(parser.nextText());
        } else if ("RepairoperName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setRepairoperName(parser.nextText());
        } else if ("DispoperName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setDispoperName(parser.nextText());
        } else if ("DispatchTime".equalsIgnoreCase(tagName)) {
            taskInfoVO.setDispatchTime(parser.nextText());
        } else if ("TaskProcFlag".equalsIgnoreCase(tagName)) {
            taskInfoVO.setTaskProcFlag(parser.nextText());
        } else if ("TaskProcFlagName".equalsIgnoreCase(tagName)) {
            taskInfoVO.setTaskProcFlagName(parser.nextText());
        } else if ("StepList".equalsIgnoreCase(tagName)) {
            // A second StepList starts a new empty list and replaces the map entry; steps read
            // before it stay only in the old list.
            stepInfoVOList = new ArrayList<StepInfoVO>();
            response.getHashMap().put("stepInfoVOList", stepInfoVOList);

        } else if ("StepInfo".equalsIgnoreCase(tagName)) {
            // Example: two StepInfo blocks, each followed by a StepName, give a list of two
            // objects, each named by the StepName inside its own block.
            billStepVO = new StepInfoVO();
            stepInfoVOList.add(billStepVO);
        } else if ("StepName".equalsIgnoreCase(tagName)) {
            // Needs an earlier StepInfo, and StepList before that, or billStepVO is null here.
            billStepVO.setStepName(parser.nextText());
        } else if ("ProcTime".equalsIgnoreCase(tagName)) {
            billStepVO.setProcTime(parser.nextText());
        } else if ("OperName".equalsIgnoreCase(tagName)) {
            billStepVO.setOperName(parser.nextText());
        } else if ("OperRegion".equalsIgnoreCase(tagName)) {
            billStepVO.setOperRegion(parser.nextText());
        } else if ("DutyOperName".equalsIgnoreCase(tagName)) {
            billStepVO.setDutyOperName(parser.nextText());
        } else if ("ProcDesc".equalsIgnoreCase(tagName)) {
            billStepVO.setProcDesc(parser.nextText());
        }

    }
}
