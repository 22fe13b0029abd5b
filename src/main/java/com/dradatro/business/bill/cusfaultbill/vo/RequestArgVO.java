/*
 * Carries the arguments of one work-order request: the sender, the request type, how and from
 * where the operation is made, the task and bill it targets, a suspension code with begin and end
 * times, a remark, and two deal-object strings. All twelve fields are Strings that stay null until
 * set. Each is read and written only by its own getter and setter, with no checks.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

public class RequestArgVO {
    /**
     * Spelled longinName, and its accessors getLonginName/setLonginName follow that spelling;
     * RevertBillArgsVO uses loginName instead.
     */
    private String longinName;
    private String requestType;//请求类型
    private String operateWay;//操作方式
    private String operateSrc;//操作来源
    private String taskId;//任务编号
    private String suspendCode;
    /**
     * Begin and end times are plain text: no format is parsed and nothing checks that the end
     * comes after the begin.
     */
    private String suspendBeginTime;
    private String suspendEndTime;
    private String remark;//      备注
    private String chgDealObject;
    private String addDealObject;
    /**
     * billId and taskId are separate values; if one was never set, it stays null even after the
     * other is set.
     */
    private String billId;//工单编号
    public String getLonginName() {
        return longinName;
    }
    public void setLonginName(String longinName) {
        this.longinName = longinName;
    }
    public String getRequestType() {
        return requestType;
    }
    public void setRequestType(String requestType) {
        this.requestType = requestType;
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
    public String getTaskId() {
        return taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getSuspendCode() {
        return suspendCode;
    }
    public void setSuspendCode(String suspendCode) {
        this.suspendCode = suspendCode;
    }
    public String getSuspendBeginTime() {
        return suspendBeginTime;
    }
    public void setSuspendBeginTime(String suspendBeginTime) {
        this.suspendBeginTime = suspendBeginTime;
    }
    public String getSuspendEndTime() {
        return suspendEndTime;
    }
    public void setSuspendEndTime(String suspendEndTime) {
        this.suspendEndTime = suspendEndTime;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getChgDealObject() {
        return chgDealObject;
    }
    public void setChgDealObject(String chgDealObject) {
        this.chgDealObject = chgDealObject;
    }
    public String getAddDealObject() {
        return addDealObject;
    }
    public void setAddDealObject(String addDealObject) {
        this.addDealObject = addDealObject;
    }
    public String getBillId() {
        return billId;
    }
    public void setBillId(String billId) {
        this.billId = billId;
    }
    
}
