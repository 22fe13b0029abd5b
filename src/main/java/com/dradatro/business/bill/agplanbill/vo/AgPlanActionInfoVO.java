/*
 * Plain holder for one action taken on a plan task: who handled it and in which group, who
 * operated it and in which group, the action type, end time, way of operating, status and free
 * text. It only stores values through paired getters and setters, with no checks or conversion.
 * All fields start as null except dealInfo and remark, which start as an empty string.
 */
package com.dradatro.business.bill.agplanbill.vo;

/**
 * 执行动作信息
 * 
 */
public class AgPlanActionInfoVO {

    private String taskSn;

    private String agentor;

    private String agentorGroup;

    private String actionType;

    /**
     * Kept as a String with no parsing, so any format passed in is stored as given.
     */
    private String operateEndtime;

    private String operator;

    /**
     * Starts as an empty string, so getDealInfo returns "" rather than null on a new object unless
     * a setter stores null.
     */
    private String dealInfo = "";

    private String operatorGroup;

    private String operateWay;

    /**
     * Same empty-string default as dealInfo; setRemark(null) brings back a null.
     */
    private String remark = "";

    private String nativenetName;

    private String taskStatus;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getOperateEndtime() {
        return operateEndtime;
    }

    public void setOperateEndtime(String operateEndtime) {
        this.operateEndtime = operateEndtime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(String dealInfo) {
        this.dealInfo = dealInfo;
    }

    public String getOperatorGroup() {
        return operatorGroup;
    }

    public void setOperatorGroup(String operatorGroup) {
        this.operatorGroup = operatorGroup;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getAgentor() {
        return agentor;
    }

    public void setAgentor(String agentor) {
        this.agentor = agentor;
    }

    public String getAgentorGroup() {
        return agentorGroup;
    }

    public void setAgentorGroup(String agentorGroup) {
        this.agentorGroup = agentorGroup;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay(String operateWay) {
        this.operateWay = operateWay;
    }

    public String getNativenetName() {
        return nativenetName;
    }

    public void setNativenetName(String nativenetName) {
        this.nativenetName = nativenetName;
    }

}
