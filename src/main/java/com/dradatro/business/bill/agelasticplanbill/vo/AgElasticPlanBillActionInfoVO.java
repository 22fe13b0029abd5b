/*
 * Holds one action record of a plan bill as plain string properties. It records who operated or
 * acted as agentor and in which group, the action type and way, the task serial number and status,
 * an end time, and a nativenetName value. Each value is stored and returned as given through
 * paired accessors, with no checks or conversion, so formats such as the end-time text are
 * whatever the caller sets.
 */
package com.dradatro.business.bill.agelasticplanbill.vo;

public class AgElasticPlanBillActionInfoVO {
    private String operateWay;
    private String taskSn;
    /**
     * Starts as an empty string rather than null, so getRemark returns "" until setRemark is
     * called; passing null to setRemark still stores null.
     */
    private String remark="";
    private String operatorGroup;
    private String operator;
    /**
     * Kept as raw text; nothing here parses it or checks its format.
     */
    private String operateEndtime;
    private String agentor;
    private String agentorGroup;
    private String actionType;
    /**
     * Like remark, it defaults to "" so a reader never sees null unless a caller sets it.
     */
    private String dealInfo="";
    /**
     * Free-form status text; this class does not restrict its values.
     */
    private String taskStatus;
    private String nativenetName;

    public String getRemark() {
        return remark;
    }

    public void setRemark( String remark ) {
        this.remark = remark;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType( String actionType ) {
        this.actionType = actionType;
    }

    public String getOperateEndtime() {
        return operateEndtime;
    }

    public void setOperateEndtime( String operateEndtime ) {
        this.operateEndtime = operateEndtime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator( String operator ) {
        this.operator = operator;
    }

    public String getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo( String dealInfo ) {
        this.dealInfo = dealInfo;
    }

    public String getOperatorGroup() {
        return operatorGroup;
    }

    public void setOperatorGroup( String operatorGroup ) {
        this.operatorGroup = operatorGroup;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn( String taskSn ) {
        this.taskSn = taskSn;
    }

    public String getAgentor() {
        return agentor;
    }

    public void setAgentor( String agentor ) {
        this.agentor = agentor;
    }

    public String getAgentorGroup() {
        return agentorGroup;
    }

    public void setAgentorGroup( String agentorGroup ) {
        this.agentorGroup = agentorGroup;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus( String taskStatus ) {
        this.taskStatus = taskStatus;
    }

    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay( String operateWay ) {
        this.operateWay = operateWay;
    }

    public String getNativenetName() {
        return nativenetName;
    }

    public void setNativenetName( String nativenetName ) {
        this.nativenetName = nativenetName;
    }

}
