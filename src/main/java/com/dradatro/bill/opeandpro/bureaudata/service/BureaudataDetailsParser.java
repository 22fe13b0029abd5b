/*
 * Reads a bill-detail web-service reply from an XmlPullParser into the response map, under the
 * keys "status", "message", "billDetailInfoVO", "taskInfoVO" and "stepInfoVOList". The BillInfo
 * and TaskInfo blocks are read inside parseBodyStart by their own loops, which hand each child tag
 * to getBillDetails or getTaskInfo. Step data is not read as a block: StepList, StepInfo and the
 * step field tags each arrive as separate calls, linked through the stepInfoVOList and billStepVO
 * fields. Each parser instance fills one response object.
 */
package com.dradatro.bill.opeandpro.bureaudata.service;

import com.dradatro.bill.opeandpro.bureaudata.vo.BureaudataDetailsVo;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BureaudataDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The step being filled; replaced at each StepInfo tag, and every later step field tag writes
     * into it.
     */
    private StepInfoVO billStepVO;
    /**
     * The same list object is stored in the response map, so steps appended later show up in the
     * response.
     */
    private List<StepInfoVO> stepInfoVOList;

    public BureaudataDetailsParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * Tag names match case-insensitively; nextText reads the element's text and leaves the parser
     * on its end tag. Unknown names are ignored, so the calling loop just moves on.
     */
    public void getBillDetails(String name, XmlPullParser parser, BureaudataDetailsVo billDetailInfoVO) throws XmlPullParserException, IOException {
        if ("MainSn".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("Title".equalsIgnoreCase(name)) {
            billDetailInfoVO.setTitle(parser.nextText());
        } else if ("BillType".equalsIgnoreCase(name)) {
            billDetailInfoVO.setBillType(parser.nextText());
        } else if ("ExpireTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setExpireTime(parser.nextText());
        } else if ("MakerName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMakerName(parser.nextText());
        } else if ("MakeTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMakeTime(parser.nextText());
        } else if ("MakeDeptName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMakeDeptName(parser.nextText());
        } else if ("CheckerName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCheckerName(parser.nextText());
        } else if ("CheckResult".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCheckResult(parser.nextText());
        } else if ("CheckTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCheckTime(parser.nextText());
        } else if ("CheckMsg".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCheckMsg(parser.nextText());
        } else if ("MaiCheckerName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMaiCheckerName(parser.nextText());
        } else if ("MaiCheckResult".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMaiCheckResult(parser.nextText());
        } else if ("MaiCheckerTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMaiCheckerTime(parser.nextText());
        } else if ("MaiCheckerMsg".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMaiCheckerMsg(parser.nextText());
        } else if ("InfoContent".equalsIgnoreCase(name)) {
            billDetailInfoVO.setInfoContent(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(name)) {
            billDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("ProcessFlagName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setProcessFlagName(parser.nextText());
        }
    }
    
    /**
     * Same scheme as getBillDetails, for the task assignment fields.
     */
    private void getTaskInfo(String name, XmlPullParser parser, TaskInfoVO taskInfoVO) throws XmlPullParserException, IOException{
    	if("RepairdeptName".equalsIgnoreCase(name)){
			taskInfoVO.setRepairdeptName(parser.nextText());
		}else if("RepairpostName".equalsIgnoreCase(name)){
			taskInfoVO.setRepairpostName(parser.nextText());
		}else if("RepairoperName".equalsIgnoreCase(name)){
			taskInfoVO.setRepairoperName(parser.nextText());
		}else if("DispoperName".equalsIgnoreCase(name)){
			taskInfoVO.setDispoperName(parser.nextText());
		}else if("DispatchTime".equalsIgnoreCase(name)){
			taskInfoVO.setDispatchTime(parser.nextText());
		}else if("TaskProcFlag".equalsIgnoreCase(name)){
			taskInfoVO.setTaskProcFlag(parser.nextText());
		}else if("TaskProcFlagName".equalsIgnoreCase(name)){
			taskInfoVO.setTaskProcFlagName(parser.nextText());
		}
    }

    /**
     * Handles one body start tag named name; tags it does not know are ignored.
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(name)) {
            //响应结果：0：成功
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(name)) {
            // The VO goes into the map before it is filled, so the loop below fills the stored
            // object in place.
            BureaudataDetailsVo billDetailInfoVO = new BureaudataDetailsVo();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
            int eventtype = parser.next();
            // Consumes every event up to the closing BillInfo tag, so its children never reach
            // parseBodyStart; this end check is case-sensitive, unlike the start check.
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getBillDetails(parser.getName(), parser, billDetailInfoVO);
                    break;
                default:
                    break;
                }
                // After nextText the parser sits on the child's end tag, and next() moves past it.
                eventtype = parser.next();
            }
        } else if ("TaskInfo".equalsIgnoreCase(name)) {
        	TaskInfoVO taskInfoVO = new TaskInfoVO();
            response.getHashMap().put("taskInfoVO", taskInfoVO);
            int eventtype = parser.next();
            // Same loop as BillInfo, ending at the closing TaskInfo tag.
            while (!(eventtype == XmlPullParser.END_TAG && "TaskInfo".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getTaskInfo(parser.getName(), parser, taskInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("StepList".equalsIgnoreCase(name)) {
            
            // A second StepList tag would replace the earlier list in the map.
            stepInfoVOList = new ArrayList<StepInfoVO>();
            response.getHashMap().put("stepInfoVOList", stepInfoVOList);
        } else if ("StepInfo".equalsIgnoreCase(name)) {
            billStepVO = new StepInfoVO();
            // A StepList tag must come first; each StepInfo appends its VO before its fields are
            // set, so the list keeps document order.
            stepInfoVOList.add(billStepVO);
        } else if ("StepName".equalsIgnoreCase(name)) {
            // Step fields fill the last added step: StepInfo, StepName A, StepInfo, StepName B
            // gives two steps, named A and B.
            billStepVO.setStepName(parser.nextText());
        } else if ("ProcTime".equalsIgnoreCase(name)) {
            billStepVO.setProcTime(parser.nextText());
        } else if ("OperName".equalsIgnoreCase(name)) {
            billStepVO.setOperName(parser.nextText());
        } else if ("OperRegion".equalsIgnoreCase(name)) {
            billStepVO.setOperRegion(parser.nextText());
        } else if ("DutyOperName".equalsIgnoreCase(name)) {
            billStepVO.setDutyOperName(parser.nextText());
        } else if ("ProcDesc".equalsIgnoreCase(name)) {
            billStepVO.setProcDesc(parser.nextText());
        } 
    }

}
