package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

/** Bean of InstallBillVO (fields as its callers use them). */
public class InstallBillVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billId;
    private String serviceNo;
    private String billSn;
    private String specialtyId;
    private String netAccount;
    private String taskId;
    private String workType;
    private String accessMode;
    private String brandAccessType;
    private String custId;
    private String deviceGroupStr;
    private String instAddr;
    private String isHd;
    private String linkMan;
    private String linkPhone;
    private String netRate;
    private String specialtyName;
    private String supportBillId;
    private String taskStatus;
    private String workActionName;
    private String workTypeName;
    private String accessType;
    private String accessTypeName;
    private String applyDate;
    private String bandAccPwd;
    private String billLimit;
    private String billStatus;
    private String billStatusName;
    private String billType;
    private String billTypeName;
    private String billWarnTime;
    private String bookEndTime;
    private String bookStartTime;
    private String bookType;
    private String createTime;
    private String custName;
    private String dealLineTime;
    private String dealObjectGroup;
    private String dealObjectGroupName;
    private String dealObjectId;
    private String deviceListStr;
    private String disFlowInfo;
    private String disFlowInfoName;
    private String disFlowStatus;
    private String disFlowStatusName;
    private String groupId;
    private String hastenNum;
    private String hurryNum;
    private String isFtth48;
    private String isReleate;
    private String isTriggerOdm;
    private String isTriggerOdmName;
    private String presentDevice;
    private String recycleDevice;
    private String reverRight;
    private String revertActions;
    private String selfManagementFlag;
    private String taskStatusName;
    private String workAction;
    private String mainBillId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getNetAccount() {
        return netAccount;
    }

    public void setNetAccount(String netAccount) {
        this.netAccount = netAccount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public String getBrandAccessType() {
        return brandAccessType;
    }

    public void setBrandAccessType(String brandAccessType) {
        this.brandAccessType = brandAccessType;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDeviceGroupStr() {
        return deviceGroupStr;
    }

    public void setDeviceGroupStr(String deviceGroupStr) {
        this.deviceGroupStr = deviceGroupStr;
    }

    public String getInstAddr() {
        return instAddr;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public String getIsHd() {
        return isHd;
    }

    public void setIsHd(String isHd) {
        this.isHd = isHd;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getNetRate() {
        return netRate;
    }

    public void setNetRate(String netRate) {
        this.netRate = netRate;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getSupportBillId() {
        return supportBillId;
    }

    public void setSupportBillId(String supportBillId) {
        this.supportBillId = supportBillId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getWorkActionName() {
        return workActionName;
    }

    public void setWorkActionName(String workActionName) {
        this.workActionName = workActionName;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getAccessTypeName() {
        return accessTypeName;
    }

    public void setAccessTypeName(String accessTypeName) {
        this.accessTypeName = accessTypeName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getBandAccPwd() {
        return bandAccPwd;
    }

    public void setBandAccPwd(String bandAccPwd) {
        this.bandAccPwd = bandAccPwd;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getBillWarnTime() {
        return billWarnTime;
    }

    public void setBillWarnTime(String billWarnTime) {
        this.billWarnTime = billWarnTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDealLineTime() {
        return dealLineTime;
    }

    public void setDealLineTime(String dealLineTime) {
        this.dealLineTime = dealLineTime;
    }

    public String getDealObjectGroup() {
        return dealObjectGroup;
    }

    public void setDealObjectGroup(String dealObjectGroup) {
        this.dealObjectGroup = dealObjectGroup;
    }

    public String getDealObjectGroupName() {
        return dealObjectGroupName;
    }

    public void setDealObjectGroupName(String dealObjectGroupName) {
        this.dealObjectGroupName = dealObjectGroupName;
    }

    public String getDealObjectId() {
        return dealObjectId;
    }

    public void setDealObjectId(String dealObjectId) {
        this.dealObjectId = dealObjectId;
    }

    public String getDeviceListStr() {
        return deviceListStr;
    }

    public void setDeviceListStr(String deviceListStr) {
        this.deviceListStr = deviceListStr;
    }

    public String getDisFlowInfo() {
        return disFlowInfo;
    }

    public void setDisFlowInfo(String disFlowInfo) {
        this.disFlowInfo = disFlowInfo;
    }

    public String getDisFlowInfoName() {
        return disFlowInfoName;
    }

    public void setDisFlowInfoName(String disFlowInfoName) {
        this.disFlowInfoName = disFlowInfoName;
    }

    public String getDisFlowStatus() {
        return disFlowStatus;
    }

    public void setDisFlowStatus(String disFlowStatus) {
        this.disFlowStatus = disFlowStatus;
    }

    public String getDisFlowStatusName() {
        return disFlowStatusName;
    }

    public void setDisFlowStatusName(String disFlowStatusName) {
        this.disFlowStatusName = disFlowStatusName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHastenNum() {
        return hastenNum;
    }

    public void setHastenNum(String hastenNum) {
        this.hastenNum = hastenNum;
    }

    public String getHurryNum() {
        return hurryNum;
    }

    public void setHurryNum(String hurryNum) {
        this.hurryNum = hurryNum;
    }

    public String getIsFtth48() {
        return isFtth48;
    }

    public void setIsFtth48(String isFtth48) {
        this.isFtth48 = isFtth48;
    }

    public String getIsReleate() {
        return isReleate;
    }

    public void setIsReleate(String isReleate) {
        this.isReleate = isReleate;
    }

    public String getIsTriggerOdm() {
        return isTriggerOdm;
    }

    public void setIsTriggerOdm(String isTriggerOdm) {
        this.isTriggerOdm = isTriggerOdm;
    }

    public String getIsTriggerOdmName() {
        return isTriggerOdmName;
    }

    public void setIsTriggerOdmName(String isTriggerOdmName) {
        this.isTriggerOdmName = isTriggerOdmName;
    }

    public String getPresentDevice() {
        return presentDevice;
    }

    public void setPresentDevice(String presentDevice) {
        this.presentDevice = presentDevice;
    }

    public String getRecycleDevice() {
        return recycleDevice;
    }

    public void setRecycleDevice(String recycleDevice) {
        this.recycleDevice = recycleDevice;
    }

    public String getReverRight() {
        return reverRight;
    }

    public void setReverRight(String reverRight) {
        this.reverRight = reverRight;
    }

    public String getRevertActions() {
        return revertActions;
    }

    public void setRevertActions(String revertActions) {
        this.revertActions = revertActions;
    }

    public String getSelfManagementFlag() {
        return selfManagementFlag;
    }

    public void setSelfManagementFlag(String selfManagementFlag) {
        this.selfManagementFlag = selfManagementFlag;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }

    public String getWorkAction() {
        return workAction;
    }

    public void setWorkAction(String workAction) {
        this.workAction = workAction;
    }

    public String getMainBillId() {
        return mainBillId;
    }

    public void setMainBillId(String mainBillId) {
        this.mainBillId = mainBillId;
    }

}
