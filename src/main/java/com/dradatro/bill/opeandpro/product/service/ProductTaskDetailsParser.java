/*
 * Parses a product-task detail reply into a BaseWsResponse whose map carries "status", "message",
 * a ProductTaskInfoVo under "billDetailInfoVO", a TaskInfoVO under "taskInfoVO" and a list of
 * StepInfoVO under "stepInfoVOList". Elements are matched by name, ignoring case and nesting.
 * BillInfo, TaskInfo, StepList and StepInfo each create an object, and the leaf elements after
 * them are read with nextText into whichever object is current. Names that match nothing are
 * ignored.
 */
package com.dradatro.bill.opeandpro.product.service;

import com.dradatro.bill.opeandpro.product.vo.ProductTaskInfoVo;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProductTaskDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * These fields keep the objects being filled between calls, and each is null until its opening
	 * element is seen, so BillInfo, TaskInfo, StepList and StepInfo must each come before their
	 * child fields.
	 */
	private ProductTaskInfoVo billDetailInfoVO;
	/**
	 * This TaskInfoVO is the opeandpro.vo type with name-style fields, not the product.vo type
	 * used by GetBackOrgListParser.
	 */
	private TaskInfoVO taskInfoVO;
	private List<StepInfoVO> stepInfoVOList;
	private StepInfoVO billStepVO;

	public ProductTaskDetailsParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			// A second BillInfo replaces both this field and the map entry, so only the last one
			// is kept.
			billDetailInfoVO = new ProductTaskInfoVo();
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
		} else if ("ProduceNo".equalsIgnoreCase(nodeName)) {
			// nextText reads the element's text and leaves the parser on its end tag, so each leaf
			// element is used up in one call.
			billDetailInfoVO.setProduceNo(parser.nextText());
		}else if("DeptName".equalsIgnoreCase(nodeName)){
			billDetailInfoVO.setDeptName(parser.nextText());
		} else if ("ProduceName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setProduceName(parser.nextText());
		} else if ("Urgence".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setUrgence(parser.nextText());
		} else if ("Secret".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setSecret(parser.nextText());
		} else if ("District".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setDistrict(parser.nextText());
		} else if ("Content".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setContent(parser.nextText());
		}else if ("CreateReceiver".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCreateReceiver(parser.nextText());
		}else if ("CreateReceiverType".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCreateReceiverType(parser.nextText());
		}else if ("CreateReceiverName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCreateReceiverName(parser.nextText());
		}else if ("Creator".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCreator(parser.nextText());
		} else if ("CreateTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCreateTime(parser.nextText());
		} else if ("AuditPeople".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditPeople(parser.nextText());
		} else if ("AuditTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditTime(parser.nextText());
		} else if ("SignTimeLimit".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setSignTimeLimit(parser.nextText());
		}else if ("ReqBefAlarmTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setReqBefAlarmTime(parser.nextText());
		}else if ("ReqCompleteTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setReqCompleteTime(parser.nextText());
		} else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setProcessFlag(parser.nextText());
		}
		 else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setProcessFlagName(parser.nextText());
		}else if ("EvaOperName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setEvaOperName(parser.nextText());
		} else if ("EvaDate".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setEvaDate(parser.nextText());
		} else if ("EvaResult".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setEvaResult(parser.nextText());
		} else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
			// There is one task object, not a list; it goes into the map as soon as it is created,
			// so the setters below fill the same object the map holds.
			taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO);
		} else if ("RepairdeptName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairdeptName(parser.nextText());
		} else if ("RepairpostName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairpostName(parser.nextText());
		}  else if ("RepairoperName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairoperName(parser.nextText());
		} else if ("DispoperName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setDispoperName(parser.nextText());
		} else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setDispatchTime(parser.nextText());
		} else if ("TaskProcFlag".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskProcFlag(parser.nextText());
		}else if ("TaskProcFlagName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskProcFlagName(parser.nextText());
		} else if ("StepList".equalsIgnoreCase(nodeName)) {
			// The list goes into the map while empty, so a StepList with no StepInfo still gives
			// an empty list under this key.
			stepInfoVOList = new ArrayList<StepInfoVO>();
			response.getHashMap().put("stepInfoVOList", stepInfoVOList);
		} else if ("StepInfo".equalsIgnoreCase(nodeName)) {
			// Each StepInfo appends a new entry, and the step fields below write into the entry
			// appended last, so steps keep their document order.
			billStepVO= new StepInfoVO();
			stepInfoVOList.add(billStepVO);
		}  else if ("StepName".equalsIgnoreCase(nodeName)) {
			// There is no parent check, so a step field anywhere after a StepInfo writes into the
			// latest step.
			billStepVO.setStepName(parser.nextText());
		} else if ("ProcTime".equalsIgnoreCase(nodeName)) {
			billStepVO.setProcTime(parser.nextText());
		} else if ("OperName".equalsIgnoreCase(nodeName)) {
			billStepVO.setOperName(parser.nextText());
		}else if ("OperRegion".equalsIgnoreCase(nodeName)) {
			billStepVO.setOperRegion(parser.nextText());
		} else if ("DutyOperName".equalsIgnoreCase(nodeName)) {
			billStepVO.setDutyOperName(parser.nextText());
		} else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
			billStepVO.setProcDesc(parser.nextText());
		}  
	}
}
