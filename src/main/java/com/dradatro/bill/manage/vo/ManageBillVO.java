package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 管理工单列表实体
 */
public class ManageBillVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String billId;
    private String billSn;
    private String taskId;
    private String specialtyId;
    private String createOper;
    private String taskType;
    private String billStatus;
    private String createMobilePhone;
    private String createName;
    private String createUnitName;
    private String extFlag;
    private String hostMobilePhone;
    private String hostName;
    private String leftTime;
    private String postName;
    private String specialtyName;
    private String taskStatus;
    private String billDeadlineTime;
    private String billLeftTime;
    private String dispatchTime;
    private String title;
    private String urgent;
    private String billStatusName;
    private String createTime;
    private String isReqCoExt;
    private String taskSn;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getCreateOper() {
        return createOper;
    }

    public void setCreateOper(String createOper) {
        this.createOper = createOper;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getCreateMobilePhone() {
        return createMobilePhone;
    }

    public void setCreateMobilePhone(String createMobilePhone) {
        this.createMobilePhone = createMobilePhone;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public void setCreateUnitName(String createUnitName) {
        this.createUnitName = createUnitName;
    }

    public String getExtFlag() {
        return extFlag;
    }

    public void setExtFlag(String extFlag) {
        this.extFlag = extFlag;
    }

    public String getHostMobilePhone() {
        return hostMobilePhone;
    }

    public void setHostMobilePhone(String hostMobilePhone) {
        this.hostMobilePhone = hostMobilePhone;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getBillDeadlineTime() {
        return billDeadlineTime;
    }

    public void setBillDeadlineTime(String billDeadlineTime) {
        this.billDeadlineTime = billDeadlineTime;
    }

    public String getBillLeftTime() {
        return billLeftTime;
    }

    public void setBillLeftTime(String billLeftTime) {
        this.billLeftTime = billLeftTime;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsReqCoExt() {
        return isReqCoExt;
    }

    public void setIsReqCoExt(String isReqCoExt) {
        this.isReqCoExt = isReqCoExt;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
