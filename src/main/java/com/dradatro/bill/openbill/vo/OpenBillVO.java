/*
 * Carries the header of one work order as plain strings: order type and action, related and main
 * order numbers, process states, acceptance and booking times, dispatcher, contact, specialty and
 * customer details. Every instance field has a getter and setter that pass the value through
 * unchanged. Fields start null, and times, counts and flags are never parsed or checked here.
 * RelateBillVO has several getters with the same names as getters here.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OpenBillVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	private String workType;// 工单类型(Flag)

	private String workAction;// 工单行为(SubFlag)

	private String asscApplyId;// 关联单号

	private String ordergroupid;// 流程标识

	/**
	 * A count kept as text; nothing parses it, so "3" and "03" are different values here.
	 */
	private String orderGroupCount;// 工单个数

	private String mainProcessFlag;// 主流程状态(ProcessFlag)

	private String recepttime;// 受理时间(FirstReceptTime)

	/**
	 * recepttime and firstReceptTime are separate fields with separate accessors; setting one
	 * leaves the other unchanged.
	 */
	private String firstReceptTime;// 首次受理时间(recepttime)

	private String dispatchsn;// 调度员(dispatcherId)

	private String processFlag;// 流转状态编码(ProccessState)

	private String subprocflag;// 子流程状态(subProcessFlag)

	/**
	 * Starts with a capital letter, as do NineLevelAddr through InstAddress, yet the accessors
	 * still use the usual bean names, such as getSpecialtyName.
	 */
	private String SpecialtyName;// 调度专业名称

	private String billlimit;// 回单时限

	private String endTime;// 预约时间

	private String contactor;// 联系人(SpyUser,SpyUserId)

	private String contactphone;// 联系电话(SpyTelephone)

	private String mainsn;// 主单号

	/**
	 * bookStartTime and bookEndTime are not checked against each other, so an end before the start
	 * is stored as given.
	 */
	private String bookStartTime;// 预约开始时间

	private String bookEndTime;// 预约结束时间

	private String specialty;// 专业(SpecialityId)

	/**
	 * An is-prefixed flag held as text; callers compare the string themselves, and null means it
	 * was never set.
	 */
	private String isInstallModRes;// 是否有安装模式资源

	private String NineLevelAddr;// 九级地址

	private String ReqBefAlarmTime;// 要求提前告警时间（限装移时填）

	private String SnCode;// SN编码

	private String AccessMode;// 接入类型

	private String CustMark;// 客户标识

	private String CustGrade;// 客户级别

	private String InstAddress;// 安装地址

	private String clogCode;//计费lg

	public String getNineLevelAddr() {
		return NineLevelAddr;
	}

	public void setNineLevelAddr(String nineLevelAddr) {
		// No this. is needed: Java names are case-sensitive, so parameter nineLevelAddr does not
		// hide field NineLevelAddr. If the parameter were renamed to match the field exactly, this
		// line would assign the parameter to itself and the field would stay unchanged.
		NineLevelAddr = nineLevelAddr;
	}

	public String getReqBefAlarmTime() {
		return ReqBefAlarmTime;
	}

	public void setReqBefAlarmTime(String reqBefAlarmTime) {
		ReqBefAlarmTime = reqBefAlarmTime;
	}

	public String getSnCode() {
		return SnCode;
	}

	public void setSnCode(String snCode) {
		SnCode = snCode;
	}

	public String getAccessMode() {
		return AccessMode;
	}

	public void setAccessMode(String accessMode) {
		AccessMode = accessMode;
	}

	public String getCustMark() {
		return CustMark;
	}

	public void setCustMark(String custMark) {
		CustMark = custMark;
	}

	public String getCustGrade() {
		return CustGrade;
	}

	public void setCustGrade(String custGrade) {
		CustGrade = custGrade;
	}

	public String getInstAddress() {
		return InstAddress;
	}

	public void setInstAddress(String instAddress) {
		InstAddress = instAddress;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkAction() {
		return workAction;
	}

	public void setWorkAction(String workAction) {
		this.workAction = workAction;
	}

	public String getAsscApplyId() {
		return asscApplyId;
	}

	public void setAsscApplyId(String asscApplyId) {
		this.asscApplyId = asscApplyId;
	}

	public String getOrdergroupid() {
		return ordergroupid;
	}

	public void setOrdergroupid(String ordergroupid) {
		this.ordergroupid = ordergroupid;
	}

	public String getOrderGroupCount() {
		return orderGroupCount;
	}

	public void setOrderGroupCount(String orderGroupCount) {
		this.orderGroupCount = orderGroupCount;
	}

	public String getMainProcessFlag() {
		return mainProcessFlag;
	}

	public void setMainProcessFlag(String mainProcessFlag) {
		this.mainProcessFlag = mainProcessFlag;
	}

	public String getRecepttime() {
		return recepttime;
	}

	public void setRecepttime(String recepttime) {
		this.recepttime = recepttime;
	}

	public String getFirstReceptTime() {
		return firstReceptTime;
	}

	public String getClogCode() {
		return clogCode;
	}

	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}

	public void setFirstReceptTime(String firstReceptTime) {
		this.firstReceptTime = firstReceptTime;
	}

	public String getDispatchsn() {
		return dispatchsn;
	}

	public void setDispatchsn(String dispatchsn) {
		this.dispatchsn = dispatchsn;
	}

	public String getProcessFlag() {
		return processFlag;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public String getSubprocflag() {
		return subprocflag;
	}

	public void setSubprocflag(String subprocflag) {
		this.subprocflag = subprocflag;
	}

	public String getSpecialtyName() {
		return SpecialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		SpecialtyName = specialtyName;
	}

	public String getBilllimit() {
		return billlimit;
	}

	public void setBilllimit(String billlimit) {
		this.billlimit = billlimit;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getContactphone() {
		return contactphone;
	}

	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}

	public String getMainsn() {
		return mainsn;
	}

	public void setMainsn(String mainsn) {
		this.mainsn = mainsn;
	}

	public String getBookStartTime() {
		return bookStartTime;
	}

	public void setBookStartTime(String bookStartTime) {
		this.bookStartTime = bookStartTime;
	}

	public String getBookEndTime() {
		return bookEndTime;
	}

	public void setBookEndTime(String bookEndTime) {
		this.bookEndTime = bookEndTime;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getIsInstallModRes() {
		return isInstallModRes;
	}

	public void setIsInstallModRes(String isInstallModRes) {
		this.isInstallModRes = isInstallModRes;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
