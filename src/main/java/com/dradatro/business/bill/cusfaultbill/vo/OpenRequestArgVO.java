package com.dradatro.business.bill.cusfaultbill.vo;

/**
 * Arguments of an install-bill request (openInterfaceBO.requestOperate); OpenBillDetail sets them and its
 * request task reads the fields directly.
 */
public class OpenRequestArgVO {

    public String loginName;
    public String taskId;
    public String taskSn;
    public String serviceNo;
    public String nativeNetId;
    public String requestType;
    public String requestInfo;
    public String reqStartTime;
    public String reqEndTime;
    public String operateSource;
    public String operateMachineIp;
    public String dialPhone;
    public String remark;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setReqStartTime(String reqStartTime) {
        this.reqStartTime = reqStartTime;
    }

    public void setReqEndTime(String reqEndTime) {
        this.reqEndTime = reqEndTime;
    }

    public void setOperateMachineIp(String operateMachineIp) {
        this.operateMachineIp = operateMachineIp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
