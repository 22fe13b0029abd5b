/*
 * Holds one quick-inspection job row as plain text fields that GetQuickCheckListParser fills, one
 * setter per reply tag, with a getter for each field. Every field is a String, so times,
 * coordinates and most flags keep the text the service sent. Distill, isTemp, status and ischeck
 * are the exception: the parser turns 1 and 0 into "是" and "否" before storing them. A field whose
 * tag is missing from the row stays null.
 */
package com.dradatro.quickcheck.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class JobInfoVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    private String personTaskId;     // 任务ID
    private String jobName;          // 作业计划
    private String jobItemName;      // 作业项目
    private String equipCode;        // 网元编号
    private String equipment;        // 网元名称
    private String jobTypeName;      // 项目类型
    private String specialty;        // 专业代码
    private String specialtyName;    // 专业
    private String planStarttime;    // 预计开始时间
    private String timeLimit;        // 执行时限
    private String periodName;       // 所属周期
    private String deptId;           // 处理部门ID
    private String deptName;         // 处理部门
    private String executeUserName;  // 处理人
    private String distillstatus;    // 提炼状态
    private String distill;          // 是否提炼
    /**
     * Filled from the PendType tag exactly as sent; no mapping is applied.
     */
    private String pendType;
    private String isTemp;           // 是否临时任务
    private String userId;           // 申请人ID
    private String userName;         // 申请人名称
    private String itemDesc;         // 申请说明
    private String status;           // 状态
    private String ischeck;          // 是否完成相关审记
    private String executeDes;       // 处理情况
    private String writeDate;        // 填写时间
    private String auditPeople;      // 审核人
    private String auditDate;        // 审核时间
    private String auditContent;     // 审核意见
    private String longitude;        // 经度
    private String latitude;         // 纬度
    private String errorRange;       // 误差范围

    /**
     * Always returns null, so this row provides no ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Always returns null; the row's task id is read through getPersonTaskId instead.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Set from the PersonTaskId tag text; it stays null until that tag appears inside the row's
     * BillInfo.
     */
    public void setPersonTaskId(String personTaskId) {
        this.personTaskId = personTaskId;
    }

    public String getPersonTaskId() {
        return personTaskId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobItemName(String jobItemName) {
        this.jobItemName = jobItemName;
    }

    public String getJobItemName() {
        return jobItemName;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    /**
     * Kept as the sent text; neither this setter nor the parser parses it as a date.
     */
    public void setPlanStarttime(String planStarttime) {
        this.planStarttime = planStarttime;
    }

    public String getPlanStarttime() {
        return planStarttime;
    }

    /**
     * Text as sent; nothing here checks its unit or format.
     */
    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setExecuteUserName(String executeUserName) {
        this.executeUserName = executeUserName;
    }

    public String getExecuteUserName() {
        return executeUserName;
    }

    /**
     * Distillstatus is stored raw, unlike distill, which the parser maps from 1/0.
     */
    public void setDistillstatus(String distillstatus) {
        this.distillstatus = distillstatus;
    }

    public String getDistillstatus() {
        return distillstatus;
    }

    /**
     * Receives "是" for 1, "否" for 0, or the unchanged text for any other value.
     */
    public void setDistill(String distill) {
        this.distill = distill;
    }

    public String getDistill() {
        return distill;
    }

    public void setPendType(String pendType) {
        this.pendType = pendType;
    }

    public String getPendType() {
        return pendType;
    }

    /**
     * Same 1/0 to "是"/"否" mapping as distill, applied by the parser before this call.
     */
    public void setIsTemp(String isTemp) {
        this.isTemp = isTemp;
    }

    public String getIsTemp() {
        return isTemp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    /**
     * Status arrives already mapped: "1" becomes "是", "0" becomes "否", and other values stay as
     * sent.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Mapped like status by the parser; a missing Ischeck tag leaves this null.
     */
    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getIscheck() {
        return ischeck;
    }

    /**
     * Text from the WriteDate tag, stored without parsing.
     */
    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public void setExecuteDes(String executeDes) {
        this.executeDes = executeDes;
    }

    public String getExecuteDes() {
        return executeDes;
    }

    public void setAuditPeople(String auditPeople) {
        this.auditPeople = auditPeople;
    }

    public String getAuditPeople() {
        return auditPeople;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditDate() {
        return auditDate;
    }

    /**
     * Audit fields are filled only when the row carries the matching tags; otherwise they stay
     * null.
     */
    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public String getAuditContent() {
        return auditContent;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Coordinates are stored as text, so callers must parse them to get numbers; a missing tag
     * leaves null.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getErrorRange() {
        return errorRange;
    }

    /**
     * Set from the ErrorRange text; no unit or range is checked.
     */
    public void setErrorRange(String errorRange) {
        this.errorRange = errorRange;
    }
}
