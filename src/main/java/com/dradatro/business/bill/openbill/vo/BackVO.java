/*
 * Carries the remark side of a work order between layers: how and from where the order was raised,
 * who logged in, the task and flow identifiers, the service number, the device's local network, a
 * dial-test phone, and a fault cause given as both a code and a name. It is a plain mutable bean.
 * Every field is a String that starts as null, and each getter hands back whatever its setter last
 * stored, with no checks or conversion.
 */
package com.dradatro.business.bill.openbill.vo;

/**
 * 备注信息实体类
 * 
 */
public class BackVO {

    // 业务操作方式： 自动化开通： 0 ；人工开通：1
    private String operateWay;

    // 订单来源
    private String operateSrc;

    // 工单备注
    private String remark;

    // 登录工号
    private String loginName;

    // 任务id
    private String taskId;

    // 电子流编号
    private String taskSn;

    // 开通时接入号码
    private String serviceNo;

    // 设备本地网
    private String nativeNetId;

    // 拨测电话
    private String dialPhone;

    // 故障原因编码
    private String faultCauseCode;

    // 故障原因
    private String faultCauseName;

    /**
     * Per the field's note, "0" means automated opening and "1" means manual. Nothing here rejects
     * other values, so callers must compare the raw string.
     */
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    public String getDialPhone() {
        return dialPhone;
    }

    public void setDialPhone(String dialPhone) {
        this.dialPhone = dialPhone;
    }

    /**
     * The fault cause code and the fault cause name are set separately and are never checked
     * against each other.
     */
    public String getFaultCauseCode() {
        return faultCauseCode;
    }

    public void setFaultCauseCode(String faultCauseCode) {
        this.faultCauseCode = faultCauseCode;
    }

    public String getFaultCauseName() {
        return faultCauseName;
    }

    public void setFaultCauseName(String faultCauseName) {
        this.faultCauseName = faultCauseName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
