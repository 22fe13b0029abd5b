/*
 * Holds the contents of one BillInfo block from the details reply, every field kept as raw string
 * text. GetDetailsInfoParser creates it and stores it under "bigFaultBillDetailInfoVO" in the
 * response map. It then fills the object field by field as child tags arrive. A field whose tag is
 * absent from the reply stays null. The BaseVO overrides both return null, so the object supplies
 * neither an ID nor ContentValues.
 */
package com.dradatro.bill.bigfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BillDetailInfoVO extends BaseVO {

    /**
     * 大障申告单
     */
    private static final long serialVersionUID = 1L;

    /**
     * mainSn through addIdea each take the text of the tag with the same name, matched ignoring
     * case in GetDetailsInfoParser.getBillDetails.
     */
    private String mainSn;
    private String processFlag;
    private String specialtyId;
    private String specialtyName;
    private String clogCode;
    private String contactor;
    private String contactphone;
    private String nativeName;
    private String regionName;
    private String bureauName;
    private String verCodeName;
    private String complaintcause;
    private String complaintsrc;
    /**
     * firstReceptTime, receptTime and endTime keep the reply's text as is; no date parsing or
     * range check happens anywhere in this class.
     */
    private String firstReceptTime;
    private String receptTime;
    private String complaintcauseDesc;
    private String title;
    /**
     * When set by the parser this already carries the minutes suffix, for example "30分钟", so it is
     * display text rather than a number to compute with.
     */
    private String billlimit;
    private String endTime;
    private String urgeContent;
    private String addIdea;
    /**
     * faultCustLevel, isQfFault and remark have no matching tag in the parser, so they change only
     * when their setters are called directly.
     */
    private String faultCustLevel;
    private String isQfFault;
    private String remark;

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

    public String getSpecialtyId() {
	return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
	this.specialtyId = specialtyId;
    }

    public String getSpecialtyName() {
	return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
	this.specialtyName = specialtyName;
    }

    public String getClogCode() {
	return clogCode;
    }

    public void setClogCode(String clogCode) {
	this.clogCode = clogCode;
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

    public String getNativeName() {
	return nativeName;
    }

    public void setNativeName(String nativeName) {
	this.nativeName = nativeName;
    }

    public String getRegionName() {
	return regionName;
    }

    public void setRegionName(String regionName) {
	this.regionName = regionName;
    }

    public String getBureauName() {
	return bureauName;
    }

    public void setBureauName(String bureauName) {
	this.bureauName = bureauName;
    }

    public String getVerCodeName() {
	return verCodeName;
    }

    public void setVerCodeName(String verCodeName) {
	this.verCodeName = verCodeName;
    }

    public String getComplaintcause() {
	return complaintcause;
    }

    public void setComplaintcause(String complaintcause) {
	this.complaintcause = complaintcause;
    }

    public String getComplaintsrc() {
	return complaintsrc;
    }

    public void setComplaintsrc(String complaintsrc) {
	this.complaintsrc = complaintsrc;
    }

    public String getFirstReceptTime() {
	return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
	this.firstReceptTime = firstReceptTime;
    }

    public String getReceptTime() {
	return receptTime;
    }

    public void setReceptTime(String receptTime) {
	this.receptTime = receptTime;
    }

    public String getComplaintcauseDesc() {
	return complaintcauseDesc;
    }

    public void setComplaintcauseDesc(String complaintcauseDesc) {
	this.complaintcauseDesc = complaintcauseDesc;
    }

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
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

    public String getUrgeContent() {
	return urgeContent;
    }

    public void setUrgeContent(String urgeContent) {
	this.urgeContent = urgeContent;
    }

    public String getAddIdea() {
	return addIdea;
    }

    public void setAddIdea(String addIdea) {
	this.addIdea = addIdea;
    }

    public String getFaultCustLevel() {
	return faultCustLevel;
    }

    public void setFaultCustLevel(String faultCustLevel) {
	this.faultCustLevel = faultCustLevel;
    }

    public String getIsQfFault() {
	return isQfFault;
    }

    public void setIsQfFault(String isQfFault) {
	this.isQfFault = isQfFault;
    }

    public String getRemark() {
	return remark;
    }

    public void setRemark(String remark) {
	this.remark = remark;
    }

    /**
     * Always returns null, although mainSn is held, so the object offers no identifier through
     * this method.
     */
    @Override
    public String getID() {
	return null;
    }

    /**
     * Returns null, so these fields are not converted into ContentValues for storage by this
     * method.
     */
    @Override
    protected ContentValues toContVals() {
	return null;
    }

}
