/*
 * Holds eleven order-related String values, among them an installation address and a ninth-level
 * address, each with a plain getter and setter and no validation or conversion; the two BaseVO
 * overrides return null.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BillNineVo extends BaseVO {

    private String clogCode;//地区
    private String mainsn;//流水号
    /**
     * Several fields start with a capital letter, yet the accessors still use get/set plus the
     * capitalised name, so getSpecialtyName reads SpecialtyName.
     */
    private String SpecialtyName;//专业
    private String bookStartTime;//开始时间
    private String endTime;//要求完工时间
    private String contactor;//联系人
    private String contactphone;//电话
    private String SnCode;//编号
    private String AccessMode;//接入方式
    private String InstAddress;//装机地址
    private String NineLevelAddr;//第九级地址

    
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
	public String getSpecialtyName() {
		return SpecialtyName;
	}
	public void setSpecialtyName(String specialtyName) {
		// The parameter differs from the field only in case, so this unqualified assignment writes
		// the field; renaming the parameter to match the field exactly would make it a
		// self-assignment and the field would never change.
		SpecialtyName = specialtyName;
	}
	public String getBookStartTime() {
		return bookStartTime;
	}
	public void setBookStartTime(String bookStartTime) {
		this.bookStartTime = bookStartTime;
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
	public String getInstAddress() {
		return InstAddress;
	}
	public void setInstAddress(String instAddress) {
		InstAddress = instAddress;
	}
	public String getNineLevelAddr() {
		return NineLevelAddr;
	}
	public void setNineLevelAddr(String nineLevelAddr) {
		NineLevelAddr = nineLevelAddr;
	}
	/**
	 * Both overrides return null, so this type supplies no id and builds no ContentValues.
	 */
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}

    
}
