/*
 * Carries the arguments for accepting an opening work order as nine string fields: operation way
 * and source, login id, work order and label numbers, service number, own-network flag, activation
 * contact phone and operation code. Unlike the revert arguments class, it extends nothing, and its
 * getters and setters only store and return values without checks.
 */
package com.dradatro.business.bill.openbill.vo;

/**
 * @Description 受领开通单参数VO
 * 
 */
public class OpenAcceptBillArgsVO {
    /**
     * 操作方式
     */
    private String operateWay;
    /**
     * 操作来源
     */
    private String operateSrc;
    /**
     * 登录工号
     */
    private String loginName;
    /**
     * 工单号
     */
    private String taskId;
    /**
     * 侧边标签号
     */
    private String taskSn;
    /**
     * 服务号码
     */
    private String serviceNo;
    /**
     * 本网标志
     */
    private String nativeNetId;
    /**
     * 激活联系电话
     */
    private String dialPhone;
    /**
     * 操作代码
     */
    private String remark;
    
    /**
     * Every value stays null until its setter runs.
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

    /**
     * taskId and taskSn travel together; the dispatch change request in this package also sends
     * both fields under these names.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
