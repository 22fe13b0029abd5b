/*
 * Carries one fault bill's summary fields as strings, each with a plain getter and setter. Both
 * overrides required by BaseVO return null, so an instance supplies neither an identifier nor
 * ContentValues.
 */
package com.dradatro.bill.bigfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BigFaultBillVO extends BaseVO {
    /**
     * 大障专用实体vo
     */
    private static final long serialVersionUID = 1L;
    private String mainsn;
    private String dispatchsn;
    private String mainProcFlag;
    private String processFlag;
    private String subprocflag;
    private String clogCode;
    private String specialty;
    /**
     * Unlike its neighbours, this field name starts with a capital letter, so setSpecialtyName
     * assigns it without "this."; the accessors still use the usual getSpecialtyName and
     * setSpecialtyName names.
     */
    private String SpecialtyName;
    /**
     * Kept exactly as the setter receives it. No unit is added in this class, unlike the billlimit
     * that the parser fills in BillDetailInfoVO.
     */
    private String billlimit;
    private String reqRevertTime;
    private String contactor;
    private String contactphone;
    private String firstReceptTime;
    /**
     * mqBookingBegTime and mqBookingEndTime are plain strings with no format or ordering check, so
     * keeping the begin time before the end time is up to the caller.
     */
    private String mqBookingBegTime;
    private String mqBookingEndTime;

    public String getMqBookingBegTime() {
	return mqBookingBegTime;
    }

    public void setMqBookingBegTime(String mqBookingBegTime) {
	this.mqBookingBegTime = mqBookingBegTime;
    }

    public String getMqBookingEndTime() {
	return mqBookingEndTime;
    }

    public void setMqBookingEndTime(String mqBookingEndTime) {
	this.mqBookingEndTime = mqBookingEndTime;
    }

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

    public String getDispatchsn() {
	return dispatchsn;
    }

    public void setDispatchsn(String dispatchsn) {
	this.dispatchsn = dispatchsn;
    }

    public String getMainProcFlag() {
	return mainProcFlag;
    }

    public void setMainProcFlag(String mainProcFlag) {
	this.mainProcFlag = mainProcFlag;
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

    public String getSpecialty() {
	return specialty;
    }

    public void setSpecialty(String specialty) {
	this.specialty = specialty;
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

    public String getReqRevertTime() {
	return reqRevertTime;
    }

    public void setReqRevertTime(String reqRevertTime) {
	this.reqRevertTime = reqRevertTime;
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

    public String getFirstReceptTime() {
	return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
	this.firstReceptTime = firstReceptTime;
    }

    /**
     * Always returns null, even though mainsn and dispatchsn are held, so this object gives no
     * identifier through getID.
     */
    @Override
    public String getID() {
	return null;
    }

    /**
     * Returns null instead of a ContentValues, so none of these fields are turned into a row by
     * this method.
     */
    @Override
    protected ContentValues toContVals() {
	return null;
    }

}
