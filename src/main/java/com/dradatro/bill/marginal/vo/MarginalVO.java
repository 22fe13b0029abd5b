/*
 * Carries one order record as plain strings: query mode, order and linked order numbers, customer
 * name, phones and ID details, repair address, maintainer and marketing details, status flag and
 * its name, sales outcome and several further fields. Each field has a getter and setter that
 * assign and return it unchanged, with no checks, so null and empty values pass straight through.
 * The overrides of the base type supply neither an identifier nor content values.
 */
package com.dradatro.bill.marginal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class MarginalVO extends BaseVO{
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as the string code, so callers compare against the text "0" or "1"; any other value is
	 * stored as given.
	 */
	private String queryType;//查询方式-0客户订单号 1客户电话
	private String dispatchSn;//订单号
	private String accessMode;//接入方式
	private String bureanMsg;//小客班组
	private String managerLoginName;  //维护人
	private String sellworknum;//销售工号
	private String specialtyName;//具体专业
	private String ProcessFlagName;
	private String mainSn;//关联工单单号
	private String IDType;// 证件类型
	private String ProcessFlag;//订单状态
	private String sellSucceed;//是否成功营销
	private String unsucceedReason;//营销不成功原因
	private String registerTime;//接单时间
	private String cusSecondPhone;//第二联系电话
	private String marketingManagerName;//可赠送营销客户经理
	private String cardCode;//证件号
	private String cusName;//客户名
	private String cusPhone; //联系电话
	private String address;//修机地点
	private String managerPhone; //维护人电话
	private String remark;
	private String mainPackage;
	private String bigSpecailty;
	private String businessCode;
	private String repairOperInfo;
	private String sellResult;
	
	
	public String getQueryType() {
		return queryType;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	public String getDispatchSn() {
		return dispatchSn;
	}
	public void setDispatchSn(String dispatchSn) {
		this.dispatchSn = dispatchSn;
	}
	public String getAccessMode() {
		return accessMode;
	}
	public void setAccessMode(String accessMode) {
		this.accessMode = accessMode;
	}
	public String getBureanMsg() {
		return bureanMsg;
	}
	public void setBureanMsg(String bureanMsg) {
		this.bureanMsg = bureanMsg;
	}
	public String getManagerLoginName() {
		return managerLoginName;
	}
	public void setManagerLoginName(String managerLoginName) {
		this.managerLoginName = managerLoginName;
	}
	public String getSellworknum() {
		return sellworknum;
	}
	public void setSellworknum(String sellworknum) {
		this.sellworknum = sellworknum;
	}
	public String getSpecialtyName() {
		return specialtyName;
	}
	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}
	/**
	 * The display name is held apart from the ProcessFlag code; nothing links them, so setting one
	 * leaves the other as it was.
	 */
	public String getProcessFlagName() {
		return ProcessFlagName;
	}
	/**
	 * The field starts with a capital letter, so the lower-case parameter does not shadow it and
	 * the plain assignment writes the field.
	 */
	public void setProcessFlagName(String processFlagName) {
		ProcessFlagName = processFlagName;
	}
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getIDType() {
		return IDType;
	}
	/**
	 * Same as above: the upper-case field name means no this. is needed.
	 */
	public void setIDType(String iDType) {
		IDType = iDType;
	}
	public String getProcessFlag() {
		return ProcessFlag;
	}
	/**
	 * Assigns the field directly for the same reason as the other capitalised fields.
	 */
	public void setProcessFlag(String processFlag) {
		ProcessFlag = processFlag;
	}
	/**
	 * The success flag and the failure reason are independent; nothing here clears the reason when
	 * the flag changes.
	 */
	public String getSellSucceed() {
		return sellSucceed;
	}
	public void setSellSucceed(String sellSucceed) {
		this.sellSucceed = sellSucceed;
	}
	public String getUnsucceedReason() {
		return unsucceedReason;
	}
	public void setUnsucceedReason(String unsucceedReason) {
		this.unsucceedReason = unsucceedReason;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public String getCusSecondPhone() {
		return cusSecondPhone;
	}
	public void setCusSecondPhone(String cusSecondPhone) {
		this.cusSecondPhone = cusSecondPhone;
	}
	public String getMarketingManagerName() {
		return marketingManagerName;
	}
	public void setMarketingManagerName(String marketingManagerName) {
		this.marketingManagerName = marketingManagerName;
	}
	public String getCardCode() {
		return cardCode;
	}
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}
	public String getCusName() {
		return cusName;
	}
	public void setCusName(String cusName) {
		this.cusName = cusName;
	}
	public String getCusPhone() {
		return cusPhone;
	}
	public void setCusPhone(String cusPhone) {
		this.cusPhone = cusPhone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getManagerPhone() {
		return managerPhone;
	}
	public void setManagerPhone(String managerPhone) {
		this.managerPhone = managerPhone;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getMainPackage() {
		return mainPackage;
	}
	public void setMainPackage(String mainPackage) {
		this.mainPackage = mainPackage;
	}
	
	
	
	public String getBigSpecailty() {
		return bigSpecailty;
	}
	public void setBigSpecailty(String bigSpecailty) {
		this.bigSpecailty = bigSpecailty;
	}
	public String getBusinessCode() {
		return businessCode;
	}
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public String getRepairOperInfo() {
		return repairOperInfo;
	}
	public void setRepairOperInfo(String repairOperInfo) {
		this.repairOperInfo = repairOperInfo;
	}
	public String getSellResult() {
		return sellResult;
	}
	public void setSellResult(String sellResult) {
		this.sellResult = sellResult;
	}
	/**
	 * Returns null, so this record offers no key through the base type.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Produces no ContentValues and returns null.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
}
