package com.dradatro.business.bill.agelasticplanbill.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 弹性计划详细信息
 */
public class AgElasticPlanBillDetailVO implements Serializable {

    /**
     * Pinned version id, so serialized instances stay readable while this value is kept; changing
     * it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String planInfo;//计划id
    /**
     * The repeat count is held as a string; nothing here parses it or checks that it is a number
     * or non-negative.
     */
    private String taskLimitTimes;//任务重复执行次数
    private String taskStatus;
    private String performType;
    private String planClass;
    private String workType;
    private String planName;
    private String planTargetType;
    private String extendInfo;
    /**
     * String summary kept separately from targetList; this class does not keep the two in step.
     */
    private String targettInfo;
    /**
     * Kept as text with no date parsing, so ordering or comparison is left to callers.
     */
    private String deadLine;
    private String workSubtyp;

    public String getTargettInfo() {
        return targettInfo;
    }

    public void setTargettInfo( String targettInfo ) {
        this.targettInfo = targettInfo;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo( String extendInfo ) {
        this.extendInfo = extendInfo;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName( String planName ) {
        this.planName = planName;
    }

    public String getPlanTargetType() {
        return planTargetType;
    }

    public void setPlanTargetType( String planTargetType ) {
        this.planTargetType = planTargetType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType( String workType ) {
        this.workType = workType;
    }

    public String getPlanClass() {
        return planClass;
    }

    public void setPlanClass( String planClass ) {
        this.planClass = planClass;
    }

    public String getPerformType() {
        return performType;
    }

    public void setPerformType( String performType ) {
        this.performType = performType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus( String taskStatus ) {
        this.taskStatus = taskStatus;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo( String planInfo ) {
        this.planInfo = planInfo;
    }

    public String getTaskLimitTimes() {
        return taskLimitTimes;
    }

    public void setTaskLimitTimes( String taskLimitTimes ) {
        this.taskLimitTimes = taskLimitTimes;
    }

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId( String taskId ) {
        this.taskId = taskId;
    }

    /**
     * Declared as ArrayList rather than List; it may be null, which intTargetItemInfo treats as
     * having no targets.
     */
    private ArrayList<AgElasticPlanBillTargetVO> targetList;

    public ArrayList<AgElasticPlanBillTargetVO> getTargetList() {
        return targetList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * visible through getTargetList.
     */
    public void setTargetList( ArrayList<AgElasticPlanBillTargetVO> targetList ) {
        this.targetList = targetList;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine( String deadLine ) {
        this.deadLine = deadLine;
    }

    public String getWorkSubtyp() {
        return workSubtyp;
    }

    public void setWorkSubtyp( String workSubtyp ) {
        this.workSubtyp = workSubtyp;
    }

}
