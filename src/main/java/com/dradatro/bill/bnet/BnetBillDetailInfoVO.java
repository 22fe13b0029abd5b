/*
 * Value object holding the details of one bill as plain strings, exposed through getters and
 * setters. The fields include bill and dispatch serials, complaint and fault causes, specialties,
 * processing details (operator, phone, time, step, description) and contact details. Many values
 * are stored as a code plus its display name in separate fields, and setting one never updates the
 * other. It extends BaseVO, but getID and toContVals both return null, so it supplies no
 * identifier and no ContentValues mapping.
 */
package com.dradatro.bill.bnet;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 
 * 类说明:单据详情VO
 */
public class BnetBillDetailInfoVO extends BaseVO{
    /**
     * Java serialization compares this value, so changing it makes instances written with the old
     * value unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No field has a default or is set by a constructor, so each getter returns null until its
     * setter has been called.
     */
    private String mainSn;
    private String resourceSn;
    private String billLeftTimeContent;
    private String dispSn;
    private String acceptTime;
    private String warnName;
    private String warnNo;
    private String stepId;
    
    /**
     * complCause holds a code and complCauseName holds its display text; the two are set
     * independently.
     */
    private String complCause;
    private String complCauseName;
    private String preDetailInfo;
    private String faultAddr;
    private String gisInfo;
    
    private String clogCode;
    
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

    public String getResourceSn() {
        return resourceSn;
    }

    public void setResourceSn(String resourceSn) {
        this.resourceSn = resourceSn;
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

    public String getContactorPhone() {
        return contactorPhone;
    }

    public void setContactorPhone(String contactorPhone) {
        this.contactorPhone = contactorPhone;
    }

    /**
     * These fields are declared after the accessors that use them; Java allows this, and the order
     * has no effect.
     */
    private String subName;
    private String contactor;
    private String contactorPhone;
    
    
    public String getPreDetailInfo() {
        return preDetailInfo;
    }

    public void setPreDetailInfo(String preDetailInfo) {
        this.preDetailInfo = preDetailInfo;
    }

    public String getFaultAddr() {
        return faultAddr;
    }

    public void setFaultAddr(String faultAddr) {
        this.faultAddr = faultAddr;
    }

    
    
    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getComplaintSrc() {
        return complaintSrc;
    }

    public void setComplaintSrc(String complaintSrc) {
        this.complaintSrc = complaintSrc;
    }

    private String complaintSrc;

    
    public String getBillLeftTimeContent() {
        return billLeftTimeContent;
    }

    public void setBillLeftTimeContent(String billLeftTimeContent) {
        this.billLeftTimeContent = billLeftTimeContent;
    }

    public String getDispSn() {
        return dispSn;
    }

    public void setDispSn(String dispSn) {
        this.dispSn = dispSn;
    }

    /**
     * Returns null, so code that uses BaseVO identifiers gets no key from this object.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so this object provides no ContentValues for storage.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getComplCause() {
        return complCause;
    }

    public void setComplCause(String complCause) {
        this.complCause = complCause;
    }

    public String getComplCauseName() {
        return complCauseName;
    }

    public void setComplCauseName(String complCauseName) {
        this.complCauseName = complCauseName;
    }
    
    //处理标识
    private String processFlag;
    /**
     * Display text paired with processFlag; the two are stored and set separately.
     */
    private String processFlagName;

    //处理人工号
    private String procoperName;
    //处理人电话号码
    private String procopertelPhone;
    
    //处理时间
    private String procTime;
    //处理环节名称
    private String stepName;
    //处理描述
    private String procDesc;
    
    
    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getProcoperName() {
        return procoperName;
    }
    
    /**
     * Code and display-name pair; specialtyName is set through its own setter only.
     */
    private String specialty;
    private String specialtyName;
    
    private String rowSn;
    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    /**
     * Paired with bigSpecialtyName, which is declared at the end of the class.
     */
    private String bigSpecialty;
    
    /**
     * The real fault specialty is kept apart from specialty, so the two can hold different codes.
     */
    private String realFaultSpecialty;
    private String realFaultSpecialtyName;
     
    /**
     * faultCause is a separate code and name pair from complCause.
     */
    private String faultCause;
    private String faultCauseName;
    
    /**
     * Stored as a string like every other field, so callers must interpret its content themselves.
     */
    private String intercept;
    
    public String getRealFaultSpecialty() {
        return realFaultSpecialty;
    }

    public void setRealFaultSpecialty(String realFaultSpecialty) {
        this.realFaultSpecialty = realFaultSpecialty;
    }

    public String getRealFaultSpecialtyName() {
        return realFaultSpecialtyName;
    }

    public void setRealFaultSpecialtyName(String realFaultSpecialtyName) {
        this.realFaultSpecialtyName = realFaultSpecialtyName;
    }

    public String getFaultCause() {
        return faultCause;
    }

    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public String getFaultCauseName() {
        return faultCauseName;
    }

    public void setFaultCauseName(String faultCauseName) {
        this.faultCauseName = faultCauseName;
    }

    public String getIntercept() {
        return intercept;
    }

    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    public void setProcoperName(String procoperName) {
        this.procoperName = procoperName;
    }

    public String getProcopertelPhone() {
        return procopertelPhone;
    }

    public void setProcopertelPhone(String procopertelPhone) {
        this.procopertelPhone = procopertelPhone;
    }

    public String getProcTime() {
        return procTime;
    }

    public void setProcTime(String procTime) {
        this.procTime = procTime;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getProcDesc() {
        return procDesc;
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

    /**
     * The setter is separate from getProcDesc; the field keeps whatever string it is given,
     * including null.
     */
    public void setProcDesc(String procDesc) {
        this.procDesc = procDesc;
    }
    
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getGisInfo() {
        return gisInfo;
    }

    public void setGisInfo(String gisInfo) {
        this.gisInfo = gisInfo;
    }

    public String getRemark01() {
        return remark01;
    }

    public void setRemark01(String remark01) {
        this.remark01 = remark01;
    }

    public String getWarnNo() {
        return warnNo;
    }

    public void setWarnNo(String warnNo) {
        this.warnNo = warnNo;
    }

    public String getWarnName() {
        return warnName;
    }

    public void setWarnName(String warnName) {
        this.warnName = warnName;
    }

    /**
     * Declared after its accessors; it is a plain string with no default.
     */
    private String remark01;

    public String getRowSn() {
        return rowSn;
    }

    public void setRowSn(String rowSn) {
        this.rowSn = rowSn;
    }

    public String getBigSpecialty() {
        return bigSpecialty;
    }

    public void setBigSpecialty(String bigSpecialty) {
        this.bigSpecialty = bigSpecialty;
    }

    public String getBigSpecialtyName() {
        return bigSpecialtyName;
    }

    public void setBigSpecialtyName(String bigSpecialtyName) {
        this.bigSpecialtyName = bigSpecialtyName;
    }

    private String bigSpecialtyName;
}
