/*
 * Turns the XML reply for a line repair bill's details into objects stored in the response map.
 * getResponse strips "<br/>" markers and hands the text to the base parser, and parseBodyStart
 * handles each start tag by case-insensitive name. A BillInfo, StepInfo or TaskInfo tag creates a
 * new value object and puts it in the map at once. The field tags that follow fill whichever
 * object of that kind was created most recently, so they must come after their container tag. The
 * result code and message go under "status" and "message".
 */
package com.dradatro.bill.opeandpro.linerepair.service;

import com.dradatro.bill.opeandpro.linerepair.vo.LineRepairDetailVO;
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
 *  获取线路修复单详情
 * 
 */
public class GetLineRepairDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * These hold the objects currently being filled, so the parser carries state from one
	 * parseBodyStart call to the next.
	 */
	private LineRepairDetailVO billDetailInfoVO;
	private StepInfoVO billStepVO;
	/**
	 * Created on StepList; each StepInfo appends a new entry to it, so StepInfo must follow
	 * StepList.
	 */
	private List<StepInfoVO> stepInfoVOList;
	private TaskInfoVO taskInfoVO;

	public GetLineRepairDetailsParser() {
		// The response is created only here, so everything one parser instance reads lands in this
		// single object.
		response = new BaseWsResponse();
	}

	@Override
	public BaseWsResponse getResponse(String responseXml) {
		// Removes "<br/>" before parsing; for example, a text field "a<br/>b" is read as "ab".
		responseXml = responseXml.replace("<br/>", "");
		return super.getResponse(responseXml);
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser parse)
			throws XmlPullParserException, IOException {
		// Branches are tested in order and a tag matching none is ignored. Container tags such as
		// BillInfo read no text.
		if ("ResultCode".equalsIgnoreCase(tag)) {
			// nextText reads the element's text and moves the parser to its end tag.
			response.getHashMap().put("status", parse.nextText());
		}else if ("Message".equalsIgnoreCase(tag)) {
			response.getHashMap().put("message", parse.nextText());
		}else if ("BillInfo".equalsIgnoreCase(tag)) {
			billDetailInfoVO = new LineRepairDetailVO();
			// Stored before its fields are read, so the setters below change this same object and
			// the map sees the filled values.
			response.getHashMap().put("lineRepairDetailVO", billDetailInfoVO);
		}else if ("MainSn".equalsIgnoreCase(tag)) {
			// From here to ReqFinishTime each tag fills billDetailInfoVO, which is still null if
			// BillInfo has not been seen.
			billDetailInfoVO.setMainSn(parse.nextText());
		}else if ("CreateTime".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setCreateTime(parse.nextText());
		}else if ("BillSource".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setBillSource(parse.nextText());
		}else if ("BillSourceName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setBillSourceName(parse.nextText());
		}
		else if ("BillTypeName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setBillTypeName(parse.nextText());
		}
		else if ("ProcessFlag".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setProcessFlag(parse.nextText());
		}
		else if ("ProcessFlagName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setProcessFlagName(parse.nextText());
		}
		else if ("NativeNetName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setNativeNetName(parse.nextText());
		}
		else if ("SnCode".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setSnCode(parse.nextText());
		}
		else if ("BureauName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setBureauName(parse.nextText());
		}
		else if ("SpecialtyName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setSpecialtyName(parse.nextText());
		}
		else if ("ClogCode".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setClogCode(parse.nextText());
		}
		else if ("OpenMainSn".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setOpenMainSn(parse.nextText());
		}
		else if ("OrderId".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setOrderId(parse.nextText());
		}
		else if ("AccessMode".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setAccessMode(parse.nextText());
		}
		else if ("RepairUnit".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setRepairUnit(parse.nextText());
		}
		else if ("RepairPost".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setRepairPost(parse.nextText());
		}
		else if ("RepairOper".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setRepairOper(parse.nextText());
		}
		else if ("SubName".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setSubName(parse.nextText());
		}
		else if ("InstAddress".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setInstAddress(parse.nextText());
		}
		else if ("LightSplitter".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setLightSplitter(parse.nextText());
		}
		else if ("LightSplitterAddress".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setLightSplitterAddress(parse.nextText());
		}
		else if ("OltManageIp".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setOltManageIp(parse.nextText());
		}
		else if ("PonholeType".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setPonholeType(parse.nextText());
		}
		else if ("OltponSwitchNum".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setOltponSwitchNum(parse.nextText());
		}
		else if ("PosSupfacCode".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setPosSupfacCode(parse.nextText());
		}
		else if ("PosSupfacAddress".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setPosSupfacAddress(parse.nextText());
		}
		else if ("OpenRemark".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setOpenRemark(parse.nextText());
		}
		else if ("Remark".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setRemark(parse.nextText());
		}
		else if ("ObdrepresultDesc".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setObdrepresultDesc(parse.nextText());
		}
		else if ("RevertTime".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setRevertTime(parse.nextText());
		}
		else if ("BillLimit".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setBillLimit(parse.nextText());
		}
		else if ("AccessDuration".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setAccessDuration(parse.nextText());
		}
		else if ("IsTimeout".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setIsTimeout(parse.nextText());
		}
		else if ("ArchiveTime".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setArchiveTime(parse.nextText());
		}
		else if ("ReqFinishTime".equalsIgnoreCase(tag)) {
			billDetailInfoVO.setReqFinishTime(parse.nextText());
		}
		else if ("StepList".equalsIgnoreCase(tag)) {
			stepInfoVOList = new ArrayList<>();
			response.getHashMap().put("lineRepairstepInfoVOList", stepInfoVOList);
		}
		else if ("StepInfo".equalsIgnoreCase(tag)) {
			billStepVO = new StepInfoVO();
			stepInfoVOList.add(billStepVO);
		}
		else if ("StepName".equalsIgnoreCase(tag)) {
			// Step fields go to the most recently added StepInfo. ProcDesc is matched only in this
			// group, so it is always treated as a step field.
			billStepVO.setStepName(parse.nextText());
		}
		else if ("ProcTime".equalsIgnoreCase(tag)) {
			billStepVO.setProcTime(parse.nextText());
		}
		else if ("OperName".equalsIgnoreCase(tag)) {
			billStepVO.setOperName(parse.nextText());
		}
		else if ("OperRegion".equalsIgnoreCase(tag)) {
			billStepVO.setOperRegion(parse.nextText());
		}
		else if ("DutyOperName".equalsIgnoreCase(tag)) {
			billStepVO.setDutyOperName(parse.nextText());
		}
		else if ("ProcDesc".equalsIgnoreCase(tag)) {
			billStepVO.setProcDesc(parse.nextText());
		}else if ("TaskInfo".equalsIgnoreCase(tag)) {
			// Like BillInfo, the task object is put in the map under "taskInfoVO" before the tags
			// that follow set its fields.
			taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO);
		}else if ("RepairdeptName".equalsIgnoreCase(tag)) {
			taskInfoVO.setRepairdeptName(parse.nextText());
		}else if ("RepairpostName".equalsIgnoreCase(tag)) {
			taskInfoVO.setRepairpostName(parse.nextText());
		}else if ("RepairoperName".equalsIgnoreCase(tag)) {
			taskInfoVO.setRepairoperName(parse.nextText());
		}else if ("DispoperName".equalsIgnoreCase(tag)) {
			taskInfoVO.setDispoperName(parse.nextText());
		}else if ("DispatchTime".equalsIgnoreCase(tag)) {
			taskInfoVO.setDispatchTime(parse.nextText());
		}else if ("TaskProcFlag".equalsIgnoreCase(tag)) {
			taskInfoVO.setTaskProcFlag(parse.nextText());
		}else if ("TaskProcFlagName".equalsIgnoreCase(tag)) {
			taskInfoVO.setTaskProcFlagName(parse.nextText());
		}

	}

}
