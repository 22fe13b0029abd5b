/*
 * Holds one support bill as plain strings for list display and for the detail view.
 * GetSupportBillParser fills billId, mainSn, processFlag, billType, supportContent, createTime,
 * monitorPost, monitorUnit, creator, CreatorName, remark and isMoble. nativeNetId, businessId,
 * creatPost and creatUnit are only set through their setters. It extends BaseVO but gives null for
 * both the ID and the ContentValues, so nothing in it feeds those two hooks.
 */
package com.dradatro.support.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 功能介绍：通用请求VO
 * 
 */
public class CommonSupportBillVO extends BaseVO{
	/**
	 * A fixed serialVersionUID keeps the serialized form matching across builds of this class.
	 */
	private static final long serialVersionUID = -2819777050211619900L;
	private String billId;
	private String mainSn; // 流水号
	private String processFlag;//处理状态
	private String nativeNetId;//原支撑网标识
	private String billType;// 类型编码
	private String businessId;//业务标识
	private String supportContent;// 请求内容
	private String createTime; //创建时间
	private String creatPost;// 创建人岗位
	private String creatUnit; // 创建人部门
	private String monitorPost;//监视人岗位
	private String monitorUnit;//监视人部门
	private String creator; // 创单人ID
	/**
	 * The field name starts with a capital letter, so the setter assigns it without "this."
	 * because the parameter differs in case.
	 */
	private String CreatorName; // 创单人名称
	private String remark;	//备注内容
	private String isMoble; //是否发移网侧
	
	
	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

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

	public String getNativeNetId() {
		return nativeNetId;
	}

	public void setNativeNetId(String nativeNetId) {
		this.nativeNetId = nativeNetId;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getSupportContent() {
		return supportContent;
	}

	public void setSupportContent(String supportContent) {
		this.supportContent = supportContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreatPost() {
		return creatPost;
	}

	public void setCreatPost(String creatPost) {
		this.creatPost = creatPost;
	}

	public String getCreatUnit() {
		return creatUnit;
	}

	public void setCreatUnit(String creatUnit) {
		this.creatUnit = creatUnit;
	}

	public String getMonitorPost() {
		return monitorPost;
	}

	public void setMonitorPost(String monitorPost) {
		this.monitorPost = monitorPost;
	}

	public String getMonitorUnit() {
		return monitorUnit;
	}

	public void setMonitorUnit(String monitorUnit) {
		this.monitorUnit = monitorUnit;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatorName() {
		return CreatorName;
	}

	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsMoble() {
		return isMoble;
	}

	public void setIsMoble(String isMoble) {
		this.isMoble = isMoble;
	}

	
	
	/**
	 * Always null, whatever the bill's billId holds.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null rather than a ContentValues built from the fields.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
