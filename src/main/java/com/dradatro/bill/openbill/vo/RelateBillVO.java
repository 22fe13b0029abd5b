/*
 * Holds a short summary of a related work order as plain strings, set and read through accessors
 * that pass values through with no checks. Seven of its getters share names with getters in
 * OpenBillVO, so those values can be copied across by matching accessor names.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class RelateBillVO extends BaseVO{
	
	private static final long serialVersionUID = 1L;
	
	private String clogCode;//计费lg
	
	private String mainsn; //主单号
	
	private String subApplyNo; //工单编号
	
	private String specialtyName; // 专业名称
	
	private String endTime; //  预约时间
	
	private String contactor; // 联系人
	
	private String contactphone; // 联系电话
	
	private String workType; // 工单类型，传递单据模式
	
	/**
	 * Its bean property is instaddress, while the one in OpenBillVO is instAddress; copying by
	 * name between the two misses this pair, so it has to be copied by hand.
	 */
	private String instaddress;
	
	
	public String getClogCode() {
		return clogCode;
	}

	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}

	public String getMainsn() {
		return mainsn;
	}

	public void setMainsn(String mainsn) {
		this.mainsn = mainsn;
	}

	public String getSubApplyNo() {
		return subApplyNo;
	}

	public void setSubApplyNo(String subApplyNo) {
		this.subApplyNo = subApplyNo;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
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
	
	

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getInstaddress() {
		return instaddress;
	}

	public void setInstaddress(String instaddress) {
		this.instaddress = instaddress;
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
