/*
 * Turns the XML body of a demand-detail web-service response into value objects kept in the
 * response's hash map. The base parser calls parseBodyStart for each start tag. Container tags
 * create a new object or list and register it in the map. Leaf tags read their text with nextText
 * into whichever object of that kind was created most recently. The fields below serve as that
 * current-object cursor, so the XML must open a container before its leaf tags. The map keys
 * written are status, message, billDetailInfoVO, pList, rList, stepInfoVOList and taskInfoVO.
 */
package com.dradatro.bill.opeandpro.demand.service;

import com.dradatro.bill.opeandpro.demand.vo.DemandInfoVo;
import com.dradatro.bill.opeandpro.demand.vo.ProductInfoVO;
import com.dradatro.bill.opeandpro.demand.vo.ResourcesVO;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DemandDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Current bill header, created on BillInfo; the MainSn through Detail tags write into it, so
	 * any of them arriving before a BillInfo tag hits a null reference.
	 */
	private DemandInfoVo billDetailInfoVO;

	/**
	 * Product list, created and registered under pList when ProductInfoList opens; each
	 * ProductInfo appends a fresh entry that becomes the target of Serial, ProductType, Amount and
	 * Mobilesubscribers.
	 */
	private List<ProductInfoVO> pList;

	private ProductInfoVO productInfoVO;

	/**
	 * Resource list under rList; each ResourceInfo appends a new entry that receives the
	 * ResourceNo through PortType tags until the next ResourceInfo.
	 */
	private List<ResourcesVO> rList;

	private ResourcesVO resourcesVO;

	/**
	 * Step list under stepInfoVOList; StepName through ProcDesc fill the step appended by the
	 * latest StepInfo.
	 */
	private List<StepInfoVO> stepInfoVOList;

	private StepInfoVO billStepVO;

	/**
	 * A single object, not a list: a second TaskInfo tag replaces the one stored under taskInfoVO.
	 */
	private TaskInfoVO taskInfoVO;

	/**
	 * Creates the response up front so parseBodyStart can write into its hash map from the first
	 * tag on.
	 */
	public DemandDetailsParser() {
		response = new BaseWsResponse();
	}

	/**
	 * Called once per start tag. Names are compared ignoring case, and tags that match no branch
	 * are skipped without reading their text. Matching uses the tag name alone and does not track
	 * the parent, so a Rate tag anywhere sets the rate of the last ResourceInfo seen.
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			// nextText returns the element's text and moves to its end tag; the status is stored
			// as the raw string, not parsed into a number.
			response.getHashMap().put("status", parser.nextText()); // 状态码
		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText()); // 消息内容
		} else if ("BillInfo".equalsIgnoreCase(nodeName)) {
			// A new BillInfo replaces the previous bill object both in this field and under the
			// billDetailInfoVO key.
			billDetailInfoVO = new DemandInfoVo();
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO); // 业务工单详细信息
		} else if ("MainSn".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setMainSn(parser.nextText()); // 工单流水号
		} else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setProcessFlag(parser.nextText()); // 工单状态
		} else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setProcessFlagName(parser.nextText()); // 工单状态名称
		} else if ("SnNumber".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setSnNumber(parser.nextText()); // 工单号
		} else if ("SJName".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setsJName(parser.nextText()); // 商机名称
		} else if ("InputTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setInputTime(parser.nextText()); // 录入时间
		} else if ("SignTime".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setSignTime(parser.nextText()); // 签约时间
		} else if ("SJManager".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setsJManager(parser.nextText()); // 商机经理
		} else if ("SJInputer".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setsJInputer(parser.nextText()); // 商机录入人
		} else if ("IsNeedAudit".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setIsNeedAudit(parser.nextText()); // 是否需要评审
		} else if ("BillType".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setBillType(parser.nextText()); // 需求类型
		} else if ("Urgen".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setUrgen(parser.nextText()); // 紧急程度
		} else if ("Detail".equalsIgnoreCase(nodeName)) {
			billDetailInfoVO.setDetail(parser.nextText()); // 工单详情
		} else if ("ProductInfoList".equalsIgnoreCase(nodeName)) {
			// Because the list is created on the container tag, an empty ProductInfoList still
			// puts an empty list in the map, while a response without that tag leaves pList
			// absent.
			pList = new ArrayList<ProductInfoVO>();
			response.getHashMap().put("pList", pList);
		} else if ("ProductInfo".equalsIgnoreCase(nodeName)) {
			// The object is appended before its fields are read, so it stays in the list even if
			// some of its leaf tags are missing.
			productInfoVO = new ProductInfoVO();
			pList.add(productInfoVO);
		} else if ("Serial".equalsIgnoreCase(nodeName)) {
			productInfoVO.setSerial(parser.nextText()); // 序号
		} else if ("ProductType".equalsIgnoreCase(nodeName)) {
			productInfoVO.setProductType(parser.nextText()); // 产品类别
		} else if ("Amount".equalsIgnoreCase(nodeName)) {
			productInfoVO.setAmount(parser.nextText()); // 数量
		} else if ("Mobilesubscribers".equalsIgnoreCase(nodeName)) {
			productInfoVO.setMobilesubscribers(parser.nextText()); // 移动用户数
		} else if ("ResourceInfoList".equalsIgnoreCase(nodeName)) {
			rList = new ArrayList<ResourcesVO>();
			response.getHashMap().put("rList", rList);
		} else if ("ResourceInfo".equalsIgnoreCase(nodeName)) {
			resourcesVO = new ResourcesVO();
			rList.add(resourcesVO);
		} else if ("ResourceNo".equalsIgnoreCase(nodeName)) {
			resourcesVO.setResourceNo(parser.nextText()); // 资源编号
		} else if ("ResourcePerson".equalsIgnoreCase(nodeName)) {
			resourcesVO.setResourcePerson(parser.nextText()); // 资源人
		} else if ("CompanyName".equalsIgnoreCase(nodeName)) {
			resourcesVO.setCompanyName(parser.nextText()); // 公司名称
		} else if ("Address".equalsIgnoreCase(nodeName)) {
			resourcesVO.setAddress(parser.nextText()); // 地址
		} else if ("ContactPerson".equalsIgnoreCase(nodeName)) {
			resourcesVO.setContactPerson(parser.nextText()); // 联系人
		} else if ("ContactPersonPhone".equalsIgnoreCase(nodeName)) {
			resourcesVO.setContactPersonPhone(parser.nextText()); // 联系人电话
		} else if ("BusinessType".equalsIgnoreCase(nodeName)) {
			resourcesVO.setBusinessType(parser.nextText()); // 业务类型
		} else if ("Rate".equalsIgnoreCase(nodeName)) {
			resourcesVO.setRate(parser.nextText()); // 速率
		} else if ("PortType".equalsIgnoreCase(nodeName)) {
			resourcesVO.setPortType(parser.nextText()); // 端口类型
		} else if ("StepList".equalsIgnoreCase(nodeName)) {
			stepInfoVOList = new ArrayList<StepInfoVO>();
			response.getHashMap().put("stepInfoVOList", stepInfoVOList); // 步骤信息List
		} else if ("StepInfo".equalsIgnoreCase(nodeName)) {
			billStepVO = new StepInfoVO();
			stepInfoVOList.add(billStepVO);
		} else if ("StepName".equalsIgnoreCase(nodeName)) {
			billStepVO.setStepName(parser.nextText()); // 步骤名称
		} else if ("ProcTime".equalsIgnoreCase(nodeName)) {
			billStepVO.setProcTime(parser.nextText()); // 操作时间
		} else if ("OperName".equalsIgnoreCase(nodeName)) {
			billStepVO.setOperName(parser.nextText()); // 操作人名称
		} else if ("OperRegion".equalsIgnoreCase(nodeName)) {
			billStepVO.setOperRegion(parser.nextText()); // 操作人所属区域
		} else if ("DutyOperName".equalsIgnoreCase(nodeName)) {
			billStepVO.setDutyOperName(parser.nextText()); // 责任人
		} else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
			billStepVO.setProcDesc(parser.nextText()); // 处理描述
		} else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
			taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO); // 环节信息
		} else if ("RepairdeptName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairdeptName(parser.nextText()); // 修理部门名称
		} else if ("RepairpostName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairpostName(parser.nextText()); // 修理岗位名称
		} else if ("RepairoperName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairoperName(parser.nextText()); // 修理人名称
		} else if ("DispoperName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setDispoperName(parser.nextText()); // 派发人名称
		} else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setDispatchTime(parser.nextText()); // 派发时间
		} else if ("TaskProcFlag".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskProcFlag(parser.nextText()); // 环节
		} else if ("TaskProcFlagName".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskProcFlagName(parser.nextText()); // 环节名称
		}
	}

}
