/*
 * Turns the body of a bill detail reply into entries of one response map. ResultCode becomes
 * "status", Message becomes "message", a BillInfo element becomes a BcprojectInfoVo under
 * "billDetailInfoVO", and a TaskInfo element becomes a TaskInfoVO under "taskInfoVO".
 * parseBodyStart expects the parser to sit on the start tag named by nodeName, since it calls
 * nextText or next from there. For BillInfo and TaskInfo it reads ahead on its own until the
 * matching end tag. It sends each child start tag to getBillDetails or getTaskInfo, which match
 * names case-insensitively and copy the child's text into the matching setter, and children with
 * unknown names are passed over.
 */
package com.dradatro.bill.opeandpro.bcproject.service;

import com.dradatro.bill.opeandpro.bcproject.vo.BcprojectInfoVo;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BcprojectDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	public BcprojectDetailsParser() {
		// One response object belongs to each parser instance, and every parsed value lands in its
		// map.
		response = new BaseWsResponse();
	}

	/**
	 * Each branch reads the element's text with nextText, which leaves the parser on that
	 * element's end tag. An element that holds child elements instead of plain text makes nextText
	 * throw XmlPullParserException. All values stay strings, times and amounts included. Example:
	 * <ProjectName>P1</ProjectName> calls setProjectName("P1").
	 */
	public void getBillDetails(String nodeName, XmlPullParser parser, BcprojectInfoVo billDetailInfoVO) throws XmlPullParserException,
			IOException {
		// 基本信息
		if ("MainSn".equalsIgnoreCase(nodeName)) {// 工单编号
			billDetailInfoVO.setMainSn(parser.nextText());
		} else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {// 工单状态
			billDetailInfoVO.setProcessFlag(parser.nextText());
		} else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {// 工单状态描述
			billDetailInfoVO.setProcessFlagName(parser.nextText());
		} else if ("RelSjName".equalsIgnoreCase(nodeName)) {// 关联商机
			billDetailInfoVO.setRelSjName(parser.nextText());
		} else if ("ProjectName".equalsIgnoreCase(nodeName)) {// 项目名称
			billDetailInfoVO.setProjectName(parser.nextText());
		} else if ("ProjectCode".equalsIgnoreCase(nodeName)) {// 项目编号
			billDetailInfoVO.setProjectCode(parser.nextText());
		} else if ("BusManager".equalsIgnoreCase(nodeName)) {// 商务经理
			billDetailInfoVO.setBusManager(parser.nextText());
		} else if ("CustName".equalsIgnoreCase(nodeName)) {// 客户名称
			billDetailInfoVO.setCustName(parser.nextText());
		} else if ("CustCode".equalsIgnoreCase(nodeName)) {// 客户编码
			billDetailInfoVO.setCustCode(parser.nextText());
		} else if ("ProjectPeriod".equalsIgnoreCase(nodeName)) {// 项目工期
			billDetailInfoVO.setProjectPeriod(parser.nextText());
		} else if ("ProjectManager".equalsIgnoreCase(nodeName)) {// 项目经理
			billDetailInfoVO.setProjectManager(parser.nextText());
		} else if ("PredictBegTime".equalsIgnoreCase(nodeName)) {// 预计开工时间
			billDetailInfoVO.setPredictBegTime(parser.nextText());
		} else if ("PredictEndTime".equalsIgnoreCase(nodeName)) {// 预计完工时间
			billDetailInfoVO.setPredictEndTime(parser.nextText());
		} else if ("IsReverseProject".equalsIgnoreCase(nodeName)) {// 是否逆向项目
			billDetailInfoVO.setIsReverseProject(parser.nextText());
		} else if ("ProjectType".equalsIgnoreCase(nodeName)) {// 项目类型
			billDetailInfoVO.setProjectType(parser.nextText());
		} else if ("ProjectLevel".equalsIgnoreCase(nodeName)) {// 项目等级
			billDetailInfoVO.setProjectLevel(parser.nextText());
		} else if ("ContractAmount".equalsIgnoreCase(nodeName)) {// 合同总金额
			billDetailInfoVO.setContractAmount(parser.nextText());
		} else if ("ProjectContent".equalsIgnoreCase(nodeName)) {// 项目内容
			billDetailInfoVO.setProjectContent(parser.nextText());
		} else if ("RequireConTime".equalsIgnoreCase(nodeName)) {// 需求确认时间
			billDetailInfoVO.setRequireConTime(parser.nextText());
		} else if ("ProgramConTime".equalsIgnoreCase(nodeName)) {// 方案确定时间
			billDetailInfoVO.setProgramConTime(parser.nextText());
		} else if ("ContractSignTime".equalsIgnoreCase(nodeName)) {// 合同（预）签署时间
			billDetailInfoVO.setContractSignTime(parser.nextText());
		} else if ("RentTime".equalsIgnoreCase(nodeName)) {// 保费到账时间
			billDetailInfoVO.setRentTime(parser.nextText());
		} else if ("ProjectBegTime".equalsIgnoreCase(nodeName)) {// 项目开始时间
			billDetailInfoVO.setProjectBegTime(parser.nextText());
		} else if ("ProjectEndTime".equalsIgnoreCase(nodeName)) {// 项目结束时间
			billDetailInfoVO.setProjectEndTime(parser.nextText());
		} else if ("SourceDept".equalsIgnoreCase(nodeName)) {// 项目来源
			billDetailInfoVO.setSourceDept(parser.nextText());
		} else if ("ProjectMark".equalsIgnoreCase(nodeName)) {// 备注
			billDetailInfoVO.setProjectMark(parser.nextText());
		} else if ("ReqAlarmTime".equalsIgnoreCase(nodeName)) {// 要求预警时间
			billDetailInfoVO.setReqAlarmTime(parser.nextText());
		} else if ("ReqFinishTime".equalsIgnoreCase(nodeName)) {// 要求办结时间
			billDetailInfoVO.setReqFinishTime(parser.nextText());
		} else if ("Creator".equalsIgnoreCase(nodeName)) {// 工单创建人
			billDetailInfoVO.setCreator(parser.nextText());
		} else if ("CreateDep".equalsIgnoreCase(nodeName)) {// 创建人部门
			billDetailInfoVO.setCreateDep(parser.nextText());
		} else if ("CreateTime".equalsIgnoreCase(nodeName)) {// 创建时间
			billDetailInfoVO.setCreateTime(parser.nextText());
		} else if ("ProjectChief".equalsIgnoreCase(nodeName)) {// 项目长
			billDetailInfoVO.setProjectChief(parser.nextText());
		} else if ("ChiefConTime".equalsIgnoreCase(nodeName)) {// 项目长确认时间
			billDetailInfoVO.setChiefConTime(parser.nextText());
		} else if ("Checker".equalsIgnoreCase(nodeName)) {// 稽核负责人
			billDetailInfoVO.setChecker(parser.nextText());
		} else if ("CheckTime".equalsIgnoreCase(nodeName)) {// 稽核完成时间
			billDetailInfoVO.setCheckTime(parser.nextText());
		} else if ("BillLimit".equalsIgnoreCase(nodeName)) {// 工单时限
			billDetailInfoVO.setBillLimit(parser.nextText());
		} else if ("CompleteConTime".equalsIgnoreCase(nodeName)) {// 完工确认时间
			billDetailInfoVO.setCompleteConTime(parser.nextText());
		} else if ("BigClientConTime".equalsIgnoreCase(nodeName)) {// 大客户确认时间
			billDetailInfoVO.setBigClientConTime(parser.nextText());
		}
	}

	/**
	 * Follows the same pattern as getBillDetails for seven task fields. Only parseBodyStart calls
	 * it.
	 */
	private void getTaskInfo(String nodeName, XmlPullParser parser, TaskInfoVO taskInfoVO) throws XmlPullParserException,
			IOException {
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

	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			// Stored under "status", the same key the bill screens read from their responses.
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			BcprojectInfoVo billDetailInfoVO = new BcprojectInfoVo();
			// The object goes into the map before its fields are read. A second BillInfo element
			// replaces the first under this key.
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
			// Steps past the BillInfo start tag so that the loop begins at its first child or
			// text.
			int eventtype = parser.next();
			// Runs until an end tag named BillInfo. Text, whitespace and the end tags of unknown
			// children fall to the default branch. Example:
			// <BillInfo><MainSn>M1</MainSn><Creator>C</Creator></BillInfo> sets mainSn to "M1" and
			// creator to "C", then stops on </BillInfo>.
			while (eventtype != XmlPullParser.END_TAG || !"BillInfo".equalsIgnoreCase(parser.getName())) {
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					getBillDetails(parser.getName(), parser, billDetailInfoVO);
					break;
				default:
					break;
				}
				// After a handled child, nextText has already consumed its end tag, so this moves
				// to whatever follows it.
				eventtype = parser.next();
			}
		} else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
			TaskInfoVO taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO);
			int eventtype = parser.next();
			// Walks the children the same way as for BillInfo, ending on the TaskInfo end tag and
			// filling the TaskInfoVO through getTaskInfo.
			while (eventtype != XmlPullParser.END_TAG || !"TaskInfo".equalsIgnoreCase(parser.getName())) {
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					getTaskInfo(parser.getName(), parser, taskInfoVO);
					break;
				default:
					break;
				}
				eventtype = parser.next();
			}
		}
	}
}
