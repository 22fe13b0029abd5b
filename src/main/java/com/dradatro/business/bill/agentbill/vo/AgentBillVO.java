/*
 * Carries one row of the agent bill list as string properties whose getters and setters store and
 * return values unchecked, null included. It is Serializable under a fixed serialVersionUID.
 * toString joins six of the fields with commas into the text a keyword filter searches, and no
 * other field affects that text. Codes and names are split into pairs such as taskStatus and
 * taskStatusName, which are set independently.
 */
package com.dradatro.business.bill.agentbill.vo;

import java.io.Serializable;

/**
 * Has the same fields as AgentBillDetailVO, minus billTitle, address, isCountFee and checkTime.
 */
public class AgentBillVO implements Serializable {
	/**
	 * Java serialization compares this value when reading. Keeping it unchanged while adding
	 * fields lets earlier serialized instances still load, and changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3575967864035824007L;

	/**
	 * 工单ID
	 */
	private String billId;
	/**
	 * 任务ID
	 */
	private String taskId;
	/**
	 * 业务号码
	 */
	private String serviceNo;
	/**
	 * 工单编号
	 */
	private String billSn;
	/**
	 * 任务状态
	 */
	private String taskStatus;
	/**
	 * 任务状态名称
	 */
	private String taskStatusName;
	/**
	 * 工单状态
	 */
	private String billStatus;
	/**
	 * 工单状态名称
	 */
	private String billStatusName;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 工单处理时限
	 */
	private String billDealLineTime;
	
	/**
	 * The third of the six toString values, between billInfo and taskStatusName.
	 */
	private String billLimit;
	/**
	 * 工单可处理组
	 */
	private String dealObjectGroup;
	/**
	 * 工单可处理人
	 */
	private String dealObjectGroupName;
	
	/**
	 * Paired with billTypeName. Neither one is part of toString.
	 */
	private String billType;
	/**
	 * 工单受理信息
	 */
	private String billInfo;
	/**
	 * 工单来源
	 */
	private String billSource;
	/**
	 * 工单等级
	 */
	private String billClass;
	
	/**
	 * Paired with repairPropName, which is set separately. Neither is in toString.
	 */
	private String repairProp;
	/**
	 * 修理类型
	 */
	private String repairType;
	
	/**
	 * Paired with workTypeName, which is set separately.
	 */
	private String workType;
	/**
	 * 工程类型
	 */
	private String prjType;
	
	/**
	 * The first of seven name fields. Each matches the field without the Name suffix, and none of
	 * them appears in toString.
	 */
	private String billTypeName;
	/**工单来源名称*/
	private String billSourceName;
	/**工单等级名称**/
	private String billClassName;
	/**修障性质名称**/
	private String repairPropName;
	/**修理类型名称**/
	private String repairTypeName;
	/**工种名称**/
	private String workTypeName;
	/**工程名称**/
	private String prjTypeName;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getBillSn() {
		return billSn;
	}

	public void setBillSn(String billSn) {
		this.billSn = billSn;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	/**
	 * toString reads this name rather than taskStatus. A changed status shows up in the filter
	 * text only when this field is updated too.
	 */
	public String getTaskStatusName() {
		return taskStatusName;
	}

	public void setTaskStatusName(String taskStatusName) {
		this.taskStatusName = taskStatusName;
	}

	public String getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getBillStatusName() {
		return billStatusName;
	}

	public void setBillStatusName(String billStatusName) {
		this.billStatusName = billStatusName;
	}

	/**
	 * createTime and billDealLineTime are the last two toString values, in that order.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returned as a raw string. No date handling is done here.
	 */
	public String getBillDealLineTime() {
		return billDealLineTime;
	}

	public void setBillDealLineTime(String billDealLineTime) {
		this.billDealLineTime = billDealLineTime;
	}

	public String getBillLimit() {
		return billLimit;
	}

	public void setBillLimit(String billLimit) {
		this.billLimit = billLimit;
	}

	public String getDealObjectGroup() {
		return dealObjectGroup;
	}

	public void setDealObjectGroup(String dealObjectGroup) {
		this.dealObjectGroup = dealObjectGroup;
	}

	public String getDealObjectGroupName() {
		return dealObjectGroupName;
	}

	public void setDealObjectGroupName(String dealObjectGroupName) {
		this.dealObjectGroupName = dealObjectGroupName;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillInfo() {
		return billInfo;
	}

	public void setBillInfo(String billInfo) {
		this.billInfo = billInfo;
	}

	public String getBillSource() {
		return billSource;
	}

	public void setBillSource(String billSource) {
		this.billSource = billSource;
	}

	public String getBillClass() {
		return billClass;
	}

	public void setBillClass(String billClass) {
		this.billClass = billClass;
	}

	public String getRepairProp() {
		return repairProp;
	}

	public void setRepairProp(String repairProp) {
		this.repairProp = repairProp;
	}

	public String getRepairType() {
		return repairType;
	}

	public void setRepairType(String repairType) {
		this.repairType = repairType;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getPrjType() {
		return prjType;
	}

	public void setPrjType(String prjType) {
		this.prjType = prjType;
	}

	public String getBillTypeName() {
		return billTypeName;
	}

	public void setBillTypeName(String billTypeName) {
		this.billTypeName = billTypeName;
	}

	public String getBillSourceName() {
		return billSourceName;
	}

	public void setBillSourceName(String billSourceName) {
		this.billSourceName = billSourceName;
	}

	public String getBillClassName() {
		return billClassName;
	}

	public void setBillClassName(String billClassName) {
		this.billClassName = billClassName;
	}

	public String getRepairPropName() {
		return repairPropName;
	}

	public void setRepairPropName(String repairPropName) {
		this.repairPropName = repairPropName;
	}

	public String getRepairTypeName() {
		return repairTypeName;
	}

	public void setRepairTypeName(String repairTypeName) {
		this.repairTypeName = repairTypeName;
	}

	public String getWorkTypeName() {
		return workTypeName;
	}

	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}

	public String getPrjTypeName() {
		return prjTypeName;
	}

	/**
	 * Stores only the name. prjType is left unchanged.
	 */
	public void setPrjTypeName(String prjTypeName) {
		this.prjTypeName = prjTypeName;
	}

	/**
	 * Example: billSn "B7", billInfo "fiber cut", billLimit null, taskStatusName "open",
	 * createTime "t1" and billDealLineTime "t2" give "B7,fiber cut,null,open,t1,t2". StringBuilder
	 * writes a null field as the text null, and there are always five commas.
	 */
	@Override
	public String toString() {
		// The fields the list row shows, so the list's keyword filter finds what the user sees.
		return new StringBuilder()
				.append(billSn).append(",")
				.append(billInfo).append(",")
				.append(billLimit).append(",")
				.append(taskStatusName).append(",")
				.append(createTime).append(",")
				.append(billDealLineTime).toString();
	}
}
