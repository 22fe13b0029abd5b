/*
 * Holds the string properties of one bill's detail view: the same bill, task, status, location,
 * handler, limit and contact fields as GeneralflowBillInfoVO except remark, plus six fields
 * describing a related bill, business and specialty, and one createInfo field. It is a separate
 * class rather than a subclass, so a field added to or renamed in one class does not appear in the
 * other, and no member here copies values between them. Every accessor stores or returns the
 * reference unchanged with no validation, and each property is null until set.
 */
package com.dradatro.business.bill.generalflowbill.vo;

import java.io.Serializable;

/**
 * All fields are Strings, which are themselves serializable, so Java serialization can write
 * instances without extra handling.
 */
public class GfBillDetailInfoVO implements Serializable{
	
	private String billId;
	private String billStatus;
	private String taskStatus;
	private String taskId;
	private String billSn;
	private String taskSn;
	private String dealCode;
	private String createTime;
	private String subTaskStatus;
	/**
	 * Status labels are independent of the status codes next to them; updating billStatus or
	 * taskStatus does not touch billStatusLabel or taskStatusLabel.
	 */
	private String billStatusLabel;
	private String taskStatusLabel;
	private String nativenetId;
	private String nativenetName;
	private String bureauId;
	private String bureauName;
	
	/**
	 * billLimit, billDeallineTime and billDuration are kept as text; no member derives the
	 * deadline from the create time and limit, or the duration from either, so callers must set
	 * each one.
	 */
	private String billLimit;
	private String billDeallineTime;
	private String billDuration;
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
	 * The rel fields describe a second, related bill; relBillId and relBillSn are set
	 * independently of billId and billSn, and nothing here checks that the related bill differs
	 * from this one.
	 */
	private String relBillSn;
	private String relBillId;
	/**
	 * relBusinessId, relBusinessName, relSpecialtyId and relSpecialtyName form two id and name
	 * pairs that the class never reconciles, so setting an id leaves the matching name unchanged.
	 */
	private String relBusinessId;
	private String relBusinessName;
	private String relSpecialtyId;
	private String relSpecialtyName;
	
	/**
	 * createInfo is a single free-text field separate from createTime and createOper; nothing here
	 * builds it from them.
	 */
	private String createInfo;

	/**
	 * Getters hand back the stored String; because String is immutable, callers can read but not
	 * alter this object's state through them.
	 */
	public String getBillId() {
		return billId;
	}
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
	public String getRelBillSn() {
		return relBillSn;
	}
	public void setRelBillSn(String relBillSn) {
		this.relBillSn = relBillSn;
	}
	public String getRelBillId() {
		return relBillId;
	}
	public void setRelBillId(String relBillId) {
		this.relBillId = relBillId;
	}
	public String getRelBusinessId() {
		return relBusinessId;
	}
	public void setRelBusinessId(String relBusinessId) {
		this.relBusinessId = relBusinessId;
	}
	/**
	 * The accessors for relSpecialtyId come before those for relBusinessName, out of field order;
	 * this has no effect on behaviour, since each accessor touches only its own field.
	 */
	public String getRelSpecialtyId() {
		return relSpecialtyId;
	}
	public void setRelSpecialtyId(String relSpecialtyId) {
		this.relSpecialtyId = relSpecialtyId;
	}
	public String getRelBusinessName() {
		return relBusinessName;
	}
	public void setRelBusinessName(String relBusinessName) {
		this.relBusinessName = relBusinessName;
	}
	public String getRelSpecialtyName() {
		return relSpecialtyName;
	}
	public void setRelSpecialtyName(String relSpecialtyName) {
		this.relSpecialtyName = relSpecialtyName;
	}
	public String getCreateInfo() {
		return createInfo;
	}
	public void setCreateInfo(String createInfo) {
		this.createInfo = createInfo;
	}
	
}
