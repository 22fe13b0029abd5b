/*
 * Turns the XML reply of a new-business bill detail request into value objects stored in the
 * response's hash map. parseBodyStart receives an element name and the XmlPullParser positioned on
 * that element, and matches the name case-insensitively. Container tags (BillInfo, TaskInfo,
 * StepList, StepInfo, OrderInfo) create a fresh object and register it under a map key or in the
 * step list. Leaf tags read their text with nextText into the object that was created most
 * recently. These objects live in fields shared between calls, so a container tag must come before
 * its children in the reply.
 */
package com.dradatro.bill.opeandpro.newbuz.service;

import com.dradatro.bill.opeandpro.newbuz.vo.NewbuzdataDetailsVo;
import com.dradatro.bill.opeandpro.newbuz.vo.NewbuzdataOrderDetailsVo;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewbuzdataDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Bill header created at BillInfo and filled by the bill, customer, apply, audit, check and
	 * deadline tags; it stays null until a BillInfo is seen.
	 */
	private NewbuzdataDetailsVo billDetailInfoVO;
	
	/**
	 * Order object created at OrderInfo; the order leaf tags write into the latest one.
	 */
	private NewbuzdataOrderDetailsVo orderDetailsVo;

    /**
     * Task summary created at TaskInfo; its seven leaf tags, RepairdeptName through
     * TaskProcFlagName, fill it.
     */
    private TaskInfoVO taskInfoVO;

    /**
     * The step being filled. Each StepInfo replaces it with a new object that is already in
     * stepInfoVOList, so later step tags update that list entry directly.
     */
    private StepInfoVO billStepVO;

    /**
     * Created at StepList and put in the map under "stepInfoVOList". A StepInfo before any
     * StepList finds it null and throws NullPointerException.
     */
    private List <StepInfoVO> stepInfoVOList;
    
    
    
    
    
	/**
	 * response is the field inherited from BaseWsResponseParser; each parser instance fills the
	 * response created here.
	 */
	public NewbuzdataDetailsParser () {
		super();
		response = new BaseWsResponse();
	}


	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// ResultCode and Message go to "status" and "message". As in every leaf branch, nextText
		// reads the element's text and leaves the parser on its end tag, so such elements must
		// hold only text.
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", parser.nextText());

		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());

		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			// A container branch reads no text, so parsing continues into its children. A second
			// BillInfo creates a new object and replaces the map entry, and values set before it
			// stay only on the old object.
			billDetailInfoVO = new NewbuzdataDetailsVo();
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

		} else if ("MainSn".equalsIgnoreCase(nodeName)) {
			// Leaf tags from here to ExpireTime all write into billDetailInfoVO, so they need an
			// earlier BillInfo; otherwise the setter call throws NullPointerException.
			billDetailInfoVO.setMainSn(parser.nextText());

		} else if ("CustName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustName(parser.nextText());

		} else if ("CustCode".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustCode(parser.nextText());

		} else if ("CustStart".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustStart(parser.nextText());

		} else if ("CustLevel".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustLevel(parser.nextText());

		} else if ("CustIndustry".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustIndustry(parser.nextText());

		} else if ("OpenAccountBank".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setOpenAccountBank(parser.nextText());

		} else if ("OpenAccountBank".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setOpenAccountBank(parser.nextText());

		} else if ("BankAccountNum".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setBankAccountNum(parser.nextText());

		} else if ("BankOfUser".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setBankOfUser(parser.nextText());

		} else if ("PayWay".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setPayWay(parser.nextText());

		} else if ("CustAddress".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCustAddress(parser.nextText());

		} else if ("ApplyPeople".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setApplyPeople(parser.nextText());

		} else if ("ApplyDep".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setApplyDep(parser.nextText());

		} else if ("ApplyTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setApplyTime(parser.nextText());

		} else if ("NativeNetName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setNativeNetName(parser.nextText());

		} else if ("Contractor".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setContractor(parser.nextText());

		} else if ("ConPhone".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setConPhone(parser.nextText());

		} else if ("ApplyRemark".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setApplyRemark(parser.nextText());

		} else if ("Auditor".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditor(parser.nextText());

		} else if ("AuditName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditName(parser.nextText());
		
		} else if ("AuditResult".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditResult(parser.nextText());

		} else if ("AuditorTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditorTime(parser.nextText());
			
		} else if ("AuditAdvice".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setAuditAdvice(parser.nextText());

		} else if ("Checker".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setChecker(parser.nextText());

		} else if ("CheckResult".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCheckResult(parser.nextText());

		} else if ("CheckTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCheckTime(parser.nextText());

		} else if ("CheckAdvice".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setCheckAdvice(parser.nextText());
			
		}else if ("ReqFeedbackTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setReqFeedbackTime(parser.nextText());

		} else if ("ReqFinishTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setReqFinishTime(parser.nextText());

		} else if ("ExpireTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setExpireTime(parser.nextText());
			
		} else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
			// Stored under "taskInfoVO". The bill, task, step and order groups each use their own
			// field, so the groups may come in any order relative to each other.
			taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO);

		} else if ("RepairdeptName".equalsIgnoreCase(nodeName)) {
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

		} else if ("StepList".equalsIgnoreCase(nodeName)) {
			// A new list is made each time StepList appears; the map entry is overwritten, and
			// steps added earlier stay in the old list.
			stepInfoVOList = new ArrayList<StepInfoVO>();
			response.getHashMap().put("stepInfoVOList", stepInfoVOList);

		} else if ("StepInfo".equalsIgnoreCase(nodeName)) {
			// For
			// <StepList><StepInfo><StepName>A</StepName></StepInfo><StepInfo><StepName>B</StepName></StepInfo></StepList>
			// the list ends with two steps, A then B, because each StepInfo appends its object
			// before its children are read.
			billStepVO = new StepInfoVO();
			stepInfoVOList.add(billStepVO);

		} else if ("StepName".equalsIgnoreCase(nodeName)) {
			// Step leaf tags write to the last StepInfo, so a second StepName inside one StepInfo
			// overwrites the first.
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
			
		} else if ("OrderInfo".equalsIgnoreCase(nodeName)) {
			// Stored under "orderInfo", unlike the other groups, whose map keys match their field
			// names; readers must use this key.
			orderDetailsVo = new NewbuzdataOrderDetailsVo();
			response.getHashMap().put("orderInfo", orderDetailsVo);

		} else if ("OrderId".equalsIgnoreCase(nodeName)) {
			// Order leaf tags need an earlier OrderInfo; otherwise orderDetailsVo is null and the
			// setter call throws NullPointerException.
			orderDetailsVo.setOrderId(parser.nextText());

		} else if ("MainBusiness".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setMainBusiness(parser.nextText());

		} else if ("SubBusiness".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setSubBusiness(parser.nextText());

		} else if ("City_A".equalsIgnoreCase(nodeName)) {
			// Tag names with an underscore, such as City_A, map to setters without it (setCityA);
			// the match ignores case, so "city_a" is accepted as well.
			orderDetailsVo.setCityA(parser.nextText());

		} else if ("City_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setCityZ(parser.nextText());

		} else if ("OperateType".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setOperateType(parser.nextText());

		} else if ("ResType".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setResType(parser.nextText());

		} else if ("Quantity".equalsIgnoreCase(nodeName)) {
			// Quantity is kept as raw text with no number parsing, so an empty or non-numeric
			// value is stored as it is.
			orderDetailsVo.setQuantity(parser.nextText());
			
		} else if ("Main_Bureau".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setMainBureau(parser.nextText());

		} else if ("CircuitType".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setCircuitType(parser.nextText());

		} else if ("RentTimelimit".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setRentTimelimit(parser.nextText());

		} else if ("FirstLevel".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setFirstLevel(parser.nextText());

		} else if ("Port_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setPortA(parser.nextText());
		} else if ("Port_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setPortZ(parser.nextText());
		} else if ("Insaddr_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setInsaddrA(parser.nextText());
		} else if ("Contract_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setContractA(parser.nextText());
		} else if ("Conphone_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setConphoneA(parser.nextText());
		} else if ("Porttype_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setPorttypeA(parser.nextText());
		} else if ("Applytime_A".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setApplytimeA(parser.nextText());
		} else if ("Insaddr_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setInsaddrZ(parser.nextText());
		} else if ("Contract_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setContractZ(parser.nextText());
		} else if ("Conphone_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setConphoneZ(parser.nextText());
		} else if ("Porttype_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setPorttypeZ(parser.nextText());
		} else if ("Applytime_Z".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setApplytimeZ(parser.nextText());
		} else if ("OrderRemark".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setOrderRemark(parser.nextText());
		}else if ("CircuitPortType".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setCircuitPortType(parser.nextText());
		} else if ("Velocity".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setVelocity(parser.nextText());
		}else if ("XinlingReq".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setXinlingReq(parser.nextText());
		}else if ("OpenNumber".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setOpenNumber(parser.nextText());
		}else if ("Old_Buscode".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setOldBuscode(parser.nextText());
		}else if ("Old_Number".equalsIgnoreCase(nodeName)) {
			orderDetailsVo.setOldNumber(parser.nextText());
		}else if ("AdjustReq".equalsIgnoreCase(nodeName)) {
			// A tag that matches no branch is ignored here, and its text is not read.
			orderDetailsVo.setAdjustReq(parser.nextText());
		}
		
	}

}
