/*
 * Carries the details of one number application as strings. These cover the number name and
 * mainSn, the calling, called and hNumber numbers, the creator and their unit, contact data, file
 * codes, time fields, business and bureau references, and the isActivate and isCheck flags. Every
 * accessor is a plain getter or setter with no parsing or validation, so dates, limits and flags
 * keep whatever text format the producer used. Both BaseVO hooks yield null, so the object has no
 * ID and produces no ContentValues.
 */
package com.dradatro.bill.opeandpro.number.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 号码详细信息
 */
public class NumberDetailVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    /** 号码名称 */
    private String numberName;
    /**
     * Kept as free text like every other field; nothing here checks its format or uniqueness.
     */
    private String mainSn;
    // 主叫号码
    private String calling;
    // 被叫号码
    private String called;
    // 中继对方号码
    private String hNumber;
    /**
     * Set independently of createPersonName; nothing in this class keeps the two in step.
     */
    private String createPerson;
    private String createPersonName;// 负责人
    private String createUnitName;// 负责人部门
    private String billType;// 申请类型

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    /**
     * Returns the flag as text; no allowed values are enforced, so callers must compare strings,
     * and an unset flag is null.
     */
    public String getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(String isActivate) {
        this.isActivate = isActivate;
    }

    /**
     * Same rule as isActivate: any string, including null, is returned as stored.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    // 是否激活
    private String isActivate;
    // 是否选号
    private String isCheck;

    public String getCalling() {
        return calling;
    }

    public void setCalling(String calling) {
        this.calling = calling;
    }

    public String getCalled() {
        return called;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    /**
     * Accessor names keep the lowercase h of the field, so callers use gethNumber and sethNumber.
     */
    public String gethNumber() {
        return hNumber;
    }

    public void sethNumber(String hNumber) {
        this.hNumber = hNumber;
    }

    /**
     * Always null: instances expose no identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Null rather than ContentValues built from these fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getCreatePersonName() {
        return createPersonName;
    }

    public void setCreatePersonName(String createPersonName) {
        this.createPersonName = createPersonName;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public void setCreateUnitName(String createUnitName) {
        this.createUnitName = createUnitName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * The fields from here on carry no comments; like the rest they are stored exactly as set.
     */
    private String createrPhone;
    private String numberUse;
    private String contractPerson;
    private String contractPhone;
    private String contractEmail;
    private String guideFileCode;
    private String operaFileCode;
    /**
     * Plain string, so no date parsing or range check happens here; any comparison of endTime with
     * timeLimit is left to callers.
     */
    private String endTime;
    private String timeLimit;
    private String remark;
    /**
     * The spelling bussinessType is part of the getter and setter names, so renaming the field
     * also renames the accessors callers use.
     */
    private String bussinessType;
    private String bussinessReference;
    private String bureauReference;

    public String getCreaterPhone() {
        return createrPhone;
    }

    public void setCreaterPhone(String createrPhone) {
        this.createrPhone = createrPhone;
    }

    public String getNumberName() {
        return numberName;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getBussinessReference() {
        return bussinessReference;
    }

    public void setBussinessReference(String bussinessReference) {
        this.bussinessReference = bussinessReference;
    }

    public String getBureauReference() {
        return bureauReference;
    }

    public void setBureauReference(String bureauReference) {
        this.bureauReference = bureauReference;
    }

    public String getNumberUse() {
        return numberUse;
    }

    public void setNumberUse(String numberUse) {
        this.numberUse = numberUse;
    }

    public String getContractPerson() {
        return contractPerson;
    }

    public void setContractPerson(String contractPerson) {
        this.contractPerson = contractPerson;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public String getContractEmail() {
        return contractEmail;
    }

    public void setContractEmail(String contractEmail) {
        this.contractEmail = contractEmail;
    }

    public String getGuideFileCode() {
        return guideFileCode;
    }

    public void setGuideFileCode(String guideFileCode) {
        this.guideFileCode = guideFileCode;
    }

    public String getOperaFileCode() {
        return operaFileCode;
    }

    public void setOperaFileCode(String operaFileCode) {
        this.operaFileCode = operaFileCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
