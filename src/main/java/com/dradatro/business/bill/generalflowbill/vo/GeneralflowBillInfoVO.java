/*
 * Holds a flat set of string properties for one bill and its task: status codes and labels,
 * location and handler identifiers, limit and deadline values, and contact details. It does no
 * computation: every setter stores the passed reference unchanged and every getter returns it,
 * with no validation, trimming or conversion. Each property stays null until its setter is called,
 * and no member keeps any two properties in step.
 */
package com.dradatro.business.bill.generalflowbill.vo;

import java.io.Serializable;

public class GeneralflowBillInfoVO implements Serializable {
	/**
	 * Fixed at 1L so that Java serialization treats instances written before and after a field is
	 * added or removed as the same class; on reading, fields missing from the stream stay null and
	 * fields the class no longer has are dropped.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Identifiers are held as strings, so this class accepts any text here, including an empty
	 * string, which stays distinct from null.
	 */
	private String billId;
	private String billStatus;
	private String taskStatus;
	private String taskId;
	private String billSn;
	private String taskSn;
	private String dealCode;
	/**
	 * Times are kept as strings rather than date types, so whatever format the caller sets is
	 * stored and returned verbatim; the class never parses or compares them.
	 */
	private String createTime;
	private String subTaskStatus;
	/**
	 * The label fields are set separately from billStatus and taskStatus; changing a status code
	 * leaves its label as it was, so callers must update both.
	 */
	private String billStatusLabel;
	private String taskStatusLabel;
	/**
	 * Id and name pairs such as nativenetId and nativenetName, or bureauId and bureauName, are
	 * independent fields; nothing here looks a name up from its id or checks that they match.
	 */
	private String nativenetId;
	private String nativenetName;
	private String bureauId;
	private String bureauName;
	
	/**
	 * billLimit and billDuration are strings as well, so any arithmetic on them happens outside
	 * this class after the caller parses the text.
	 */
	private String billLimit;
	private String billDeallineTime;
	private String billDuration;
	private String remark;
	private String linkMan;
	private String linkPhone;
	
	private String dealObjectId;
	private String dealObjectName;
	private String dealObjectGroup;
	private String dealObjectGroupName;
	
	private String respPartyName;
	
	private String ifPdaName;
	private String deptName;
	
	private String createOper;
	

	/**
	 * Getters return the stored reference directly; since String is immutable, callers cannot
	 * change this object's state through a returned value.
	 */
	public String getBillId() {
		return billId;
	}
	/**
	 * Setters accept null, which puts the property back to its initial state.
	 */
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getBillStatus() {
		return billStatus;
	}
	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}
	public String getTaskStatus() {
		return taskStatus;
	}
	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getBillSn() {
		return billSn;
	}
	public void setBillSn(String billSn) {
		this.billSn = billSn;
	}
	public String getTaskSn() {
		return taskSn;
	}
	public void setTaskSn(String taskSn) {
		this.taskSn = taskSn;
	}
	public String getDealCode() {
		return dealCode;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getSubTaskStatus() {
		return subTaskStatus;
	}
	public void setSubTaskStatus(String subTaskStatus) {
		this.subTaskStatus = subTaskStatus;
	}
	public String getBillStatusLabel() {
		return billStatusLabel;
	}
	public void setBillStatusLabel(String billStatusLabel) {
		this.billStatusLabel = billStatusLabel;
	}
	public String getTaskStatusLabel() {
		return taskStatusLabel;
	}
	public void setTaskStatusLabel(String taskStatusLabel) {
		this.taskStatusLabel = taskStatusLabel;
	}
	public String getNativenetId() {
		return nativenetId;
	}
	public void setNativenetId(String nativenetId) {
		this.nativenetId = nativenetId;
	}
	public String getNativenetName() {
		return nativenetName;
	}
	public void setNativenetName(String nativenetName) {
		this.nativenetName = nativenetName;
	}
	public String getBureauId() {
		return bureauId;
	}
	public void setBureauId(String bureauId) {
		this.bureauId = bureauId;
	}
	public String getBureauName() {
		return bureauName;
	}
	public void setBureauName(String bureauName) {
		this.bureauName = bureauName;
	}
	public String getBillLimit() {
		return billLimit;
	}
	public void setBillLimit(String billLimit) {
		this.billLimit = billLimit;
	}
	public String getBillDeallineTime() {
		return billDeallineTime;
	}
	public void setBillDeallineTime(String billDeallineTime) {
		this.billDeallineTime = billDeallineTime;
	}
	public String getBillDuration() {
		return billDuration;
	}
	public void setBillDuration(String billDuration) {
		this.billDuration = billDuration;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public String getDealObjectId() {
		return dealObjectId;
	}
	public void setDealObjectId(String dealObjectId) {
		this.dealObjectId = dealObjectId;
	}
	public String getDealObjectName() {
		return dealObjectName;
	}
	public void setDealObjectName(String dealObjectName) {
		this.dealObjectName = dealObjectName;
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
	public String getRespPartyName() {
		return respPartyName;
	}
	public void setRespPartyName(String respPartyName) {
		this.respPartyName = respPartyName;
	}
	public String getIfPdaName() {
		return ifPdaName;
	}
	public void setIfPdaName(String ifPdaName) {
		this.ifPdaName = ifPdaName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getCreateOper() {
		return createOper;
	}
	public void setCreateOper(String createOper) {
		this.createOper = createOper;
	}

	
}
