package com.dradatro.business.bill.agelasticplanbill.vo;

import java.io.Serializable;

/**
 * 弹性计划信息
 */
public class AgElasticPlanBillVO implements Serializable{
    /**
     * Pinned version id, so serialized summaries stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -3575967864035824007L;
    
    private String planName;
    private String workType;
    private String taskStatus;
    private String planInfo;
    private String createTime;
    /**
     * Named dealLine here while AgElasticPlanBillDetailVO uses deadLine; nothing in this class
     * copies one into the other.
     */
    private String dealLine;
    private String taskSn;
    private String workSubTyp;
    private String taskId;
    private String planClass;
    /**
     * Business serial number, kept apart from taskSn and taskId; no link between them is enforced
     * here.
     */
    private String billSn; // 业务流水号
    

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn( String billSn ) {
        this.billSn = billSn;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName( String planName ) {
        this.planName = planName;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType( String workType ) {
        this.workType = workType;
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

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn( String taskSn ) {
        this.taskSn = taskSn;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId( String taskId ) {
        this.taskId = taskId;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public String getPlanClass() {
        return planClass;
    }

    public void setPlanClass( String planClass ) {
        this.planClass = planClass;
    }

    public String getWorkSubTyp() {
        return workSubTyp;
    }

    public void setWorkSubTyp( String workSubTyp ) {
        this.workSubTyp = workSubTyp;
    }

    public String getDealLine() {
        return dealLine;
    }

    public void setDealLine( String dealLine ) {
        this.dealLine = dealLine;
    }

    /**
     * Joins planName, planInfo, planClass, taskStatus, createTime and dealLine with commas in that
     * order. StringBuilder writes a null field as the text "null", so a bill with only planName
     * "P" set gives "P,null,null,null,null,null". The other five fields are left out, so a search
     * over this text cannot match them.
     */
    @Override
    public String toString() {
        // The fields the list row shows, so the list's keyword filter finds what the user sees.
        return new StringBuilder()
                .append(planName).append(",")
                .append(planInfo).append(",")
                .append(planClass).append(",")
                .append(taskStatus).append(",")
                .append(createTime).append(",")
                .append(dealLine).toString();
    }
}
