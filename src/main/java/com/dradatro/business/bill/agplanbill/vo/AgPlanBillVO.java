/*
 * Serializable summary row for one plan bill: plan name and classes, types, status code and
 * display name, info, time limit, confirm flag, task and bill serial numbers, creation time and
 * the latest expected finish time. Getters and setters store values unchanged, and toString joins
 * six of these fields into one comma-separated line.
 */
package com.dradatro.business.bill.agplanbill.vo;

import java.io.Serializable;

/**
 * 预佳计划工单
 * 
 */
public class AgPlanBillVO implements Serializable {

    private static final long serialVersionUID = -3575967864035824007L;

    private String planName;

    private String planTargetType;

    private String workType;

    private String performType;

    /**
     * Nothing in this class links taskStatus to taskStatusName; each is set on its own, and only
     * taskStatusName reaches toString.
     */
    private String taskStatus;

    private String planInfo;

    /**
     * Text only; no parsing of the limit happens in this class.
     */
    private String taskLimitTimes;

    private String isConfirm;

    private String taskSn;

    private String taskId;

    private String createTime;

    private String planClass;

    private String taskStatusName;

    private String billSn;

    //预计最晚完成时间
    private String taskDeallineTime;

   
    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanTargetType() {
        return planTargetType;
    }

    public void setPlanTargetType(String planTargetType) {
        this.planTargetType = planTargetType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getPerformType() {
        return performType;
    }

    public void setPerformType(String performType) {
        this.performType = performType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(String planInfo) {
        this.planInfo = planInfo;
    }

    public String getTaskLimitTimes() {
        return taskLimitTimes;
    }

    public void setTaskLimitTimes(String taskLimitTimes) {
        this.taskLimitTimes = taskLimitTimes;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlanClass() {
        return planClass;
    }

    public void setPlanClass(String planClass) {
        this.planClass = planClass;
    }

    public String getTaskDeallineTime() {
        return taskDeallineTime;
    }

    public void setTaskDeallineTime(String taskDeallineTime) {
        this.taskDeallineTime = taskDeallineTime;
    }
   
    /**
     * Fields are appended in a fixed order with a comma after each but the last. StringBuilder
     * writes a null field as the text "null", so a row with only planName "P1" set gives
     * "P1,null,null,null,null,null". Fields not listed, such as taskSn, billSn and taskStatus, do
     * not appear in the output.
     */
    @Override
    public String toString() {
        // The fields the list row shows, so the list's keyword filter finds what the user sees.
        return new StringBuilder()
                .append(planName).append(",")
                .append(planInfo).append(",")
                .append(taskStatusName).append(",")
                .append(taskLimitTimes).append(",")
                .append(createTime).append(",")
                .append(taskDeallineTime).toString();
    }
}
