/*
 * Carries one bill row from the list reply, each field holding the raw text of one tag read by
 * KeepYearsBillParser, such as MAINSN into mainSn or OldInstAddress into oldInstAddress. Fields
 * whose tags are absent stay null. Flags such as processFlag, befAlarmFlag and vipFlag stay
 * strings rather than booleans, so callers compare text. The class adds no validation or
 * formatting, and getID and toContVals both return null.
 */
package com.dradatro.bill.keepyears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class KeepYearsBillInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each field matches one parser tag by its upper-case name, e.g. CLOGCODE sets clogCode;
	 * renaming a setter means changing the matching branch in KeepYearsBillParser.
	 */
	private String mainSn;
	private String clogCode;
	/**
	 * Stored exactly as sent; the parser neither trims it nor parses it as a date.
	 */
	private String bookingTime;
	
	private String processFlag;//工单状态
	/**
	 * Set from its own PROCESSFLAGNAME tag, separately from processFlag, so nothing here keeps the
	 * two in step.
	 */
	private String processFlagName;
	private String workActionName;//处理环节
	private String bureauName;
	
	private String specialty;//专业
	private String realFaultSpecialty;//故障实际维护专业
	private String workType;
	
	/**
	 * Flag values are whatever text the reply held; an empty tag gives an empty string from
	 * nextText, not null.
	 */
	private String befAlarmFlag;
	private String vipFlag;
	private String contactPhone;
	private String subName;
	private String contactor;
	private String subAddress;
	private String bankAccounts;
	private String infoPointNum;
	private String orderId;
	private String repairoperInfo;
	private String businessAcceptor;
	/**
	 * The only field whose tag, OldInstAddress, is written in mixed case in the parser; matching
	 * ignores case, so OLDINSTADDRESS works too.
	 */
	private String oldInstAddress;

	
	
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getClogCode() {
		return clogCode;
	}
	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}
	public String getBookingTime() {
		return bookingTime;
	}
	public void setBookingTime(String bookingTime) {
		this.bookingTime = bookingTime;
	}
	
	
	public String getProcessFlag() {
		return processFlag;
	}
	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}
	public String getProcessFlagName() {
		return processFlagName;
	}
	public void setProcessFlagName(String processFlagName) {
		this.processFlagName = processFlagName;
	}
	public String getWorkActionName() {
		return workActionName;
	}
	public void setWorkActionName(String workActionName) {
		this.workActionName = workActionName;
	}
	public String getWorkType() {
		return workType;
	}
	public void setWorkType(String workType) {
		this.workType = workType;
	}
	public String getBefAlarmFlag() {
		return befAlarmFlag;
	}
	public void setBefAlarmFlag(String befAlarmFlag) {
		this.befAlarmFlag = befAlarmFlag;
	}
	public String getVipFlag() {
		return vipFlag;
	}
	public void setVipFlag(String vipFlag) {
		this.vipFlag = vipFlag;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	public String getContactor() {
		return contactor;
	}
	public void setContactor(String contactor) {
		this.contactor = contactor;
	}
	public String getSubAddress() {
		return subAddress;
	}
	public void setSubAddress(String subAddress) {
		this.subAddress = subAddress;
	}
	public String getBankAccounts() {
		return bankAccounts;
	}
	public void setBankAccounts(String bankAccounts) {
		this.bankAccounts = bankAccounts;
	}
	public String getInfoPointNum() {
		return infoPointNum;
	}
	public void setInfoPointNum(String infoPointNum) {
		this.infoPointNum = infoPointNum;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRepairoperInfo() {
		return repairoperInfo;
	}
	public void setRepairoperInfo(String repairoperInfo) {
		this.repairoperInfo = repairoperInfo;
	}
	public String getBusinessAcceptor() {
		return businessAcceptor;
	}
	public void setBusinessAcceptor(String businessAcceptor) {
		this.businessAcceptor = businessAcceptor;
	}
	public String getBureauName() {
		return bureauName;
	}
	
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public String getRealFaultSpecialty() {
		return realFaultSpecialty;
	}
	public void setRealFaultSpecialty(String realFaultSpecialty) {
		this.realFaultSpecialty = realFaultSpecialty;
	}
	public void setBureauName(String bureauName) {
		this.bureauName = bureauName;
	}

	/**
	 * Returns null, so this record yields no ContentValues.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

	/**
	 * Returns null; no field here is exposed as the record's identifier.
	 */
	@Override
	public String getID() {
		return null;
	}
	public String getOldInstAddress() {
		return oldInstAddress;
	}
	public void setOldInstAddress(String oldInstAddress) {
		this.oldInstAddress = oldInstAddress;
	}
	
}
