/*
 * Collects the arguments for a task reply or send-back operation as a mutable bean of String
 * fields, with getters and setters that pass values through unchanged. The fields fall into groups
 * by their comments: source and operate-way flags, login name and task key, the reply and
 * send-back details, and the fields for rejecting before an appointment. Nothing here checks which
 * groups are filled for a given operateWay, so every unset field reads as null.
 */
package com.dradatro.business.bill.netfaultbill.vo;

public class NetRevertArgsVO {
    private String operateSrc;//工单来源
    private String operateWay;//回复操作标示
    //工单操作接口参数
    private String loginName;//人员登录名
    private String taskId;//环节主键

    //回复退单信息参数
    private String taskSn;//任务SN
    /**
     * faultCause and faultReason are distinct fields with separate accessors; filling one never
     * fills the other.
     */
    private String faultCause;//标准故障
    private String faultReason;//故障现象
    private String dealResult;//处理结果
    private String remark;//备注

    /**
     * Held as text rather than a number, so any unit handling or numeric parsing is up to the
     * caller.
     */
    private String distance;//开通距离
    private String noBussEquipment;//不可用设备
    private String resInfo;//资源情况

    public String getResInfo() {
        return resInfo;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public String getNoBussEquipment() {
        return noBussEquipment;
    }

    public void setNoBussEquipment(String noBussEquipment) {
        this.noBussEquipment = noBussEquipment;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    //预约前驳回字段
    private String causeOfnRs;// 不能预约原因
    /**
     * These two fields are declared after some methods; in Java that placement has no effect, and
     * like the rest they start as null.
     */
    private String dispatchRight;//调派权限

    public String getCauseOfnRs() {
        return causeOfnRs;
    }

    public void setCauseOfnRs(String causeOfnRs) {
        this.causeOfnRs = causeOfnRs;
    }

    public String getDispatchRight() {
        return dispatchRight;
    }

    public void setDispatchRight(String dispatchRight) {
        this.dispatchRight = dispatchRight;
    }

    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay(String operateWay) {
        this.operateWay = operateWay;
    }

    public String getOperateSrc() {
        return operateSrc;
    }

    public void setOperateSrc(String operateSrc) {
        this.operateSrc = operateSrc;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getFaultCause() {
        return faultCause;
    }

    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
