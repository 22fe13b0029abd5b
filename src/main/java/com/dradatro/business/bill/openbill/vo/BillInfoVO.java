package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

/** Bean of BillInfoVO (fields as its callers use them). */
public class BillInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billId;
    private String serviceNo;
    private String billStatus;
    private String specialtyId;
    private String bandAccount;
    private String billSn;
    private String workActionName;
    private String workTypeName;
    private String accessMode;
    private String acessType;
    private String acessTypeName;
    private String billLimit;
    private String billStatusName;
    private String billType;
    private String billTypeName;
    private String billingType;
    private String billingTypeName;
    private String bookEndTime;
    private String bookStartTime;
    private String brandNum;
    private String bureauName;
    private String businessType;
    private String businessTypeName;
    private String cn2;
    private String createTime;
    private String dealLineTime;
    private String deviceCode;
    private String groupId;
    private String isTriggerOdmName;
    private String lineMsg;
    private String nativeNetId;
    private String netRate;
    private String oldPhyNbr;
    private String oldServiceNo;
    private String payType;
    private String payTypeName;
    private String phyNbr;
    private String portRate;
    private String receptAddr;
    private String resourceInfo;
    private String selfManagementFlag;
    private String specialtyName;
    private String spsApplyDate;
    private String spsApplyId;
    private String spsBillSn;
    private String spsOrderId;
    private String subService;
    private String supportBillId;
    private String userRemark;
    private String workAction;
    private String workType;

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

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getBandAccount() {
        return bandAccount;
    }

    public void setBandAccount(String bandAccount) {
        this.bandAccount = bandAccount;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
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

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public String getAcessType() {
        return acessType;
    }

    public void setAcessType(String acessType) {
        this.acessType = acessType;
    }

    public String getAcessTypeName() {
        return acessTypeName;
    }

    public void setAcessTypeName(String acessTypeName) {
        this.acessTypeName = acessTypeName;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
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

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getBillingTypeName() {
        return billingTypeName;
    }

    public void setBillingTypeName(String billingTypeName) {
        this.billingTypeName = billingTypeName;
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

    public String getBrandNum() {
        return brandNum;
    }

    public void setBrandNum(String brandNum) {
        this.brandNum = brandNum;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getCn2() {
        return cn2;
    }

    public void setCn2(String cn2) {
        this.cn2 = cn2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealLineTime() {
        return dealLineTime;
    }

    public void setDealLineTime(String dealLineTime) {
        this.dealLineTime = dealLineTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIsTriggerOdmName() {
        return isTriggerOdmName;
    }

    public void setIsTriggerOdmName(String isTriggerOdmName) {
        this.isTriggerOdmName = isTriggerOdmName;
    }

    public String getLineMsg() {
        return lineMsg;
    }

    public void setLineMsg(String lineMsg) {
        this.lineMsg = lineMsg;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    public String getNetRate() {
        return netRate;
    }

    public void setNetRate(String netRate) {
        this.netRate = netRate;
    }

    public String getOldPhyNbr() {
        return oldPhyNbr;
    }

    public void setOldPhyNbr(String oldPhyNbr) {
        this.oldPhyNbr = oldPhyNbr;
    }

    public String getOldServiceNo() {
        return oldServiceNo;
    }

    public void setOldServiceNo(String oldServiceNo) {
        this.oldServiceNo = oldServiceNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPhyNbr() {
        return phyNbr;
    }

    public void setPhyNbr(String phyNbr) {
        this.phyNbr = phyNbr;
    }

    public String getPortRate() {
        return portRate;
    }

    public void setPortRate(String portRate) {
        this.portRate = portRate;
    }

    public String getReceptAddr() {
        return receptAddr;
    }

    public void setReceptAddr(String receptAddr) {
        this.receptAddr = receptAddr;
    }

    public String getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(String resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public String getSelfManagementFlag() {
        return selfManagementFlag;
    }

    public void setSelfManagementFlag(String selfManagementFlag) {
        this.selfManagementFlag = selfManagementFlag;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getSpsApplyDate() {
        return spsApplyDate;
    }

    public void setSpsApplyDate(String spsApplyDate) {
        this.spsApplyDate = spsApplyDate;
    }

    public String getSpsApplyId() {
        return spsApplyId;
    }

    public void setSpsApplyId(String spsApplyId) {
        this.spsApplyId = spsApplyId;
    }

    public String getSpsBillSn() {
        return spsBillSn;
    }

    public void setSpsBillSn(String spsBillSn) {
        this.spsBillSn = spsBillSn;
    }

    public String getSpsOrderId() {
        return spsOrderId;
    }

    public void setSpsOrderId(String spsOrderId) {
        this.spsOrderId = spsOrderId;
    }

    public String getSubService() {
        return subService;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public String getSupportBillId() {
        return supportBillId;
    }

    public void setSupportBillId(String supportBillId) {
        this.supportBillId = supportBillId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getWorkAction() {
        return workAction;
    }

    public void setWorkAction(String workAction) {
        this.workAction = workAction;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

}
