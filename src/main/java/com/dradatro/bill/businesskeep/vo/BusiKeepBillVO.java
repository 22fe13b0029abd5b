/*
 * Holds one order's data as eighteen string fields, each with a plain getter and setter and no
 * checks or conversion. No parser shown here fills it, and none of its fields depends on another.
 * getID and toContVals return null, so the order number in mainSn is not offered as an identifier
 * and no ContentValues are built.
 */
package com.dradatro.bill.businesskeep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BusiKeepBillVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	/**
	 * Even though this holds the order number, getID does not return it.
	 */
	private String mainSn;// 订单号
	private String custName;// 客户名称
	private String accessAccount;// 接入号码
	/**
	 * Both this and effectiveTime are plain strings, and nothing here checks that one comes after
	 * the other.
	 */
	private String failureTime;//订单失效时间
	private String effectiveTime;//订单生效时间
	private String clogCode;//销售品编码
	private String assetStatus;//资产状态
	private String favorableName;//渠道
	private String sellName;//客户经理
	/**
	 * Kept as text, so any arithmetic on it needs the caller to parse it first.
	 */
	private String rate;//资费
	private String sellRegion;//所属区域
	private String installAddr;//安装地址
	private String resultReason;//失败原因
	/**
	 * Spelled with a capital C, unlike bakcontactPhone in the detail object, so the two getters
	 * have different names.
	 */
	private String bakContactPhone;//备用联系电话
	/**
	 * Any value is accepted; this class gives the flag no meaning.
	 */
	private String processFlag;//处理标识
	private String dispatchSn;//派发单ID
	/**
	 * Held as text, like the other times, with no date check.
	 */
	private String finishTime;//预约时间
	private String reason;//备注	
	
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getAccessAccount() {
		return accessAccount;
	}
	public void setAccessAccount(String accessAccount) {
		this.accessAccount = accessAccount;
	}
	public String getFailureTime() {
		return failureTime;
	}
	public void setFailureTime(String failureTime) {
		this.failureTime = failureTime;
	}
	public String getEffectiveTime() {
		return effectiveTime;
	}
	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}
	public String getClogCode() {
		return clogCode;
	}
	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}
	public String getAssetStatus() {
		return assetStatus;
	}
	public void setAssetStatus(String assetStatus) {
		this.assetStatus = assetStatus;
	}
	public String getFavorableName() {
		return favorableName;
	}
	public void setFavorableName(String favorableName) {
		this.favorableName = favorableName;
	}
	public String getSellName() {
		return sellName;
	}
	public void setSellName(String sellName) {
		this.sellName = sellName;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getSellRegion() {
		return sellRegion;
	}
	public void setSellRegion(String sellRegion) {
		this.sellRegion = sellRegion;
	}
	public String getInstallAddr() {
		return installAddr;
	}
	public void setInstallAddr(String installAddr) {
		this.installAddr = installAddr;
	}
	public String getResultReason() {
		return resultReason;
	}
	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}
	public String getBakContactPhone() {
		return bakContactPhone;
	}
	public void setBakContactPhone(String bakContactPhone) {
		this.bakContactPhone = bakContactPhone;
	}
	public String getProcessFlag() {
		return processFlag;
	}
	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}
	public String getDispatchSn() {
		return dispatchSn;
	}
	public void setDispatchSn(String dispatchSn) {
		this.dispatchSn = dispatchSn;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	/**
	 * Returns null instead of mainSn, so callers get no identifier from this object.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Returns null, so this order cannot be turned into ContentValues.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}


}
