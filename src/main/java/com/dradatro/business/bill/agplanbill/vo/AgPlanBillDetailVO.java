/*
 * Serializable holder for the details of one plan task: its name, classes, types, status, info,
 * time limit and id, plus the list of targets that belong to it. AgPlanOperateArgsVO reads that
 * target list to build its flattened item strings, so the order of targetList sets the order of
 * the segments there.
 */
package com.dradatro.business.bill.agplanbill.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预佳计划明细
 * 
 */
public class AgPlanBillDetailVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String planName;

    private String planTargetType;

    private String workType;

    private String performType;

    private String taskStatus;

    private String planInfo;

    /**
     * Held as text; no number parsing or range check is done here.
     */
    private String taskLimitTimes;

    private String taskId;

    private String planClass;

    /**
     * Declared as ArrayList, so callers must pass that class or a subclass. The setter keeps the
     * given reference and the getter returns it, so changes made through either side show up in
     * the other. It may be null, and intTargetItemInfo then skips it.
     */
    private ArrayList<AgPlanBillTargetVO> targetList;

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

    public String getPlanClass() {
        return planClass;
    }

    public void setPlanClass(String planClass) {
        this.planClass = planClass;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public ArrayList<AgPlanBillTargetVO> getTargetList() {
        return targetList;
    }

    public void setTargetList(ArrayList<AgPlanBillTargetVO> targetList) {
        this.targetList = targetList;
    }

}
