/*
 * Plain holder for the demand bill header read from the details response. Every field is a string
 * holding the raw XML text, with no conversion or validation.
 */
package com.dradatro.bill.opeandpro.demand.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class DemandInfoVo extends BaseVO {

	private static final long serialVersionUID = 1L;

	/**
	 * DemandDetailsParser fills this from the MainSn tag, and each field below from the tag of the
	 * same name.
	 */
	private String mainSn; // 流水号

	private String processFlag; // 工单状态

	private String processFlagName; // 工单状态名称

	private String snNumber; // 工单号

	/**
	 * The accessors for the sJ fields keep a lowercase s after get and set (getsJName, setsJName).
	 * The parser calls them by those exact names, so a rename must change both.
	 */
	private String sJName; // 商机名称

	private String inputTime; // 录入时间

	private String signTime; // 签约时间

	private String sJManager; // 商机经理

	private String sJInputer; // 商机录入人

	/**
	 * Holds the flag text as received; no boolean conversion is done.
	 */
	private String isNeedAudit; // 是否需要评审

	private String billType; // 需求类型

	private String urgen; // 紧急程度

	private String detail; // 工单详情

	public String getMainSn() {
		return mainSn;
	}

	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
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

	public String getSnNumber() {
		return snNumber;
	}

	public void setSnNumber(String snNumber) {
		this.snNumber = snNumber;
	}

	public String getsJName() {
		return sJName;
	}

	public void setsJName(String sJName) {
		this.sJName = sJName;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getsJManager() {
		return sJManager;
	}

	public void setsJManager(String sJManager) {
		this.sJManager = sJManager;
	}

	public String getsJInputer() {
		return sJInputer;
	}

	public void setsJInputer(String sJInputer) {
		this.sJInputer = sJInputer;
	}

	public String getIsNeedAudit() {
		return isNeedAudit;
	}

	public void setIsNeedAudit(String isNeedAudit) {
		this.isNeedAudit = isNeedAudit;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getUrgen() {
		return urgen;
	}

	public void setUrgen(String urgen) {
		this.urgen = urgen;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Supplies no identifier; getID returns null for this type.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Builds no ContentValues row; returns null instead.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
