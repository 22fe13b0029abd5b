/*
 * Holds one fault work order as plain string fields exposed through getters and setters, with no
 * validation or conversion anywhere in the class. Identifiers, flow-stage flags, specialty,
 * timing, contact, booking window, customer level and the four permission flags are all kept as
 * text, so times and yes/no flags arrive and leave in whatever format the caller sets. The two
 * BaseVO hooks return null, so an instance carries no record ID and produces no ContentValues of
 * its own.
 */
package com.dradatro.bill.zqcustfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 故障工单
 */
public class ZqCustFaultBillVO extends BaseVO {

    /**
     * When instances are serialized, Java compares this constant as the class version, so changing
     * it makes previously serialized forms of this class unreadable.
     */
    private static final long   serialVersionUID  = 1L;

    /**
     * The work order number is not returned by getID below, so callers that want the key must use
     * getClogCode.
     */
    private String              clogCode;                       // 故障工单号
    private String              mainProcFlag;                   // 主环节标识
    /**
     * The flow flags are opaque strings here; no setter checks their values, so any code comparing
     * them must agree on the exact text.
     */
    private String              processFlag;                    // 流转状态标识
    private String              subprocflag;                    // 子流程标识

    private String              mainsn;                         // 客户工单号
    private String              dispatchsn;                     // 申告工单号

    private String              specialty;                      // 申告专业
    private String              specialtyName;                  // 申告专业名称
    /**
     * Times are stored as text with no parsing, so ordering or comparing them depends on the
     * format the caller supplies.
     */
    private String              reqRevertTime;                  // 预约回复时间
    private String              firstreceptTime;                 // 接单时间
    /**
     * The time limit is also text, and this class fixes no unit for it.
     */
    private String              billlimit;                      // 办理时限

    private String              contactor;                      // 联系人
    private String              contactphone;                   // 联系方式

    /**
     * The booking start and end are set independently; nothing here ensures that the start
     * precedes the end or that both are present.
     */
    private String              mqBookingBegTime;               // 预约处理开始时间
    private String              mqBookingEndTime;               // 预约处理结束时间

    private String              faultCustLevel;                 // 故障客户级别

    /**
     * Each permission flag is a string rather than a boolean, so a null, an empty string and any
     * unexpected value are all kept as given and must be interpreted by the reader.
     */
    private String              isPermitRevert;                 // 是否允许回退
    private String              isPermitChgDisp;                // 是否允许转派
    private String              isPermitHangUp;                 // 是否允许挂起
    private String              isValidateRepair;               // 是否校验修复

    /**
     * @return the clogCode
     */
    public String getClogCode() {
        return clogCode;
    }

    /**
     * @param clogCode
     *            the clogCode to set
     */
    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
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

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getReqRevertTime() {
        return reqRevertTime;
    }

    public void setReqRevertTime(String reqRevertTime) {
        this.reqRevertTime = reqRevertTime;
    }

    public String getFirstreceptTime() {
        return firstreceptTime;
    }

    public void setFirstreceptTime(String firstreceptTime) {
        this.firstreceptTime = firstreceptTime;
    }

    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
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

    public String getFaultCustLevel() {
        return faultCustLevel;
    }

    public void setFaultCustLevel(String faultCustLevel) {
        this.faultCustLevel = faultCustLevel;
    }

    public String getIsPermitRevert() {
        return isPermitRevert;
    }

    public void setIsPermitRevert(String isPermitRevert) {
        this.isPermitRevert = isPermitRevert;
    }

    public String getIsPermitChgDisp() {
        return isPermitChgDisp;
    }

    public void setIsPermitChgDisp(String isPermitChgDisp) {
        this.isPermitChgDisp = isPermitChgDisp;
    }

    public String getIsPermitHangUp() {
        return isPermitHangUp;
    }

    public void setIsPermitHangUp(String isPermitHangUp) {
        this.isPermitHangUp = isPermitHangUp;
    }

    public String getIsValidateRepair() {
        return isValidateRepair;
    }

    public void setIsValidateRepair(String isValidateRepair) {
        this.isValidateRepair = isValidateRepair;
    }

    /**
     * Always null for this record type, whatever clogCode holds.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always null, so this object yields no column values through the BaseVO conversion hook.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
