/*
 * Holds one job work order as plain string fields that are set and read through getters and
 * setters. The task id doubles as the record's identity through getID. Every value, including the
 * planned start time, time limit and period, is kept as an unparsed String, and the class supplies
 * no content values of its own for storage.
 */
package com.dradatro.bill.job.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class JobBillVO extends BaseVO {

    /**
     * 作业工单vo
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identity of the record: getID returns this field, so a VO whose task id was never set
     * reports a null id.
     */
    private String taskId;

    private String jobName;

    private String jobItemName;

    private String equipment;

    private String jobType;

    private String specialty;

    private String specialtyName;

    /**
     * Stored exactly as received; nothing here checks or converts its format, so any date parsing
     * falls to the code that reads it.
     */
    private String planStarttime;

    private String timeLimit;

    private String period;
    
    private String executeUser;
    
    private String executeUserName;
    
    private String distillstatus;
    
    private String deptId;
    
    private String deptName;
    
    private String pendType;
    
    private String isDistill;
    
    private String mobilePhone;

    public String getExecuteUser() {
        return executeUser;
    }

    public void setExecuteUser(String executeUser) {
        this.executeUser = executeUser;
    }

    public String getDistillstatus() {
        return distillstatus;
    }

    public void setDistillstatus(String distillstatus) {
        this.distillstatus = distillstatus;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the task id rather than a separate key field, so two VOs with the same taskId share
     * an identity wherever BaseVO ids are compared.
     */
    @Override
    public String getID() {
        return this.taskId;
    }

    public String getExecuteUserName() {
        return executeUserName;
    }

    public void setExecuteUserName(String executeUserName) {
        this.executeUserName = executeUserName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobItemName() {
        return jobItemName;
    }

    public void setJobItemName(String jobItemName) {
        this.jobItemName = jobItemName;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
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

    public String getPlanStarttime() {
        return planStarttime;
    }

    public void setPlanStarttime(String planStarttime) {
        this.planStarttime = planStarttime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPendType() {
        return pendType;
    }

    public void setPendType(String pendType) {
        this.pendType = pendType;
    }

    public String getIsDistill() {
        return isDistill;
    }

    public void setIsDistill(String isDistill) {
        this.isDistill = isDistill;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Returns null instead of a ContentValues, so this VO offers no column mapping for writing
     * itself out.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
