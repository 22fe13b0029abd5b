/*
 * Carries the full description of one customer fault bill as flat strings. These cover
 * identifiers, the customer and contact numbers, the reported fault and its cause, service level,
 * specialty, network account details, booking and deadline times, and flags. Every field is a
 * String with a plain getter and setter, and no value is parsed, validated or derived, so a field
 * reads null until its setter runs. Code and label pairs, such as serviceLevel with
 * serviceLevelLabel, are stored independently, and the class never fills one from the other.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes the id from the
 * class structure. Adding, removing or retyping a field changes that id, and forms serialized
 * earlier then fail to load.
 */
public class CusBillVO implements Serializable {
    /** 标识 */
    private String billId;
    /** 单号 */
    private String billSn;
    /** 业务受理号 */
    private String dealCode;
    /** 客户名称 */
    private String customerName;
    /** 故障申告现象 */
    private String createInfo;
    /** 故障原因 */
    private String createCause;
    /** 故障原因标签 */
    private String createCauseLabel;
    /** 申告电话 */
    private String callPhone;
    /** 用户联系电话 */
    private String userLinkPhone;
    /** 客户级别 */
    private String serviceLevel;
    /** 客户级别 */
    private String serviceLevelLabel;
    /** 测试结果 */
    private String testResult;
    /** 是否超时 */
    private String billOvertimes;
    /** 预约开始时间 */
    private String bookingBeginTime;
    /** 备注 */
    private String declareRemark;
    /** 所属专业 */
    private String specialtyId;
    /** 所属专业 */
    private String specialtyIdLabel;
    /** 申请时间 */
    private String createTime;
    /** 网络账号 */
    private String netAccount;
    /** 网络速率 */
    private String netRate;
    /** 单号ID */
    private String supportBillId;
    /** 是否使用无线ITV */
    private String isWirelessItv;
    /** 是否有E8B押金 */
    private String isDepositE8b;
    /** 扩展信息 */
    private String extInfo;
    /** 安装日期 */
    private String installTime;
    /** 能否停电 */
    private String cn2;
    /** 用户类型 */
    private String userType;
    /** 是否新装 */
    private String isNewInstall;
    /** 要求完成时间 */
    private String billDeallineTime;
    /** 超时时间 */
    private String billLimit;
   

    /**
     * isNewInstall is held as a string, not a boolean, so its yes/no encoding is whatever the
     * caller stored, and this accessor returns it as is.
     */
    public String getIsNewInstall() {
        return isNewInstall;
    }

    public void setIsNewInstall(String isNewInstall) {
        this.isNewInstall = isNewInstall;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    

    /**
     * cn2 is returned exactly as stored. Like the other flags it has no default, so an unset value
     * is null rather than a negative answer.
     */
    public String getCn2() {
        return cn2;
    }

    public void setCn2(String cn2) {
        this.cn2 = cn2;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    /**
     * extInfo is an opaque string, and the class does not split or interpret its content.
     */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getIsDepositE8b() {
        return isDepositE8b;
    }

    public void setIsDepositE8b(String isDepositE8b) {
        this.isDepositE8b = isDepositE8b;
    }

    public String getIsWirelessItv() {
        return isWirelessItv;
    }

    public void setIsWirelessItv(String isWirelessItv) {
        this.isWirelessItv = isWirelessItv;
    }

    public String getNetRate() {
        return netRate;
    }

    public void setNetRate(String netRate) {
        this.netRate = netRate;
    }

    public String getNetAccount() {
        return netAccount;
    }

    public void setNetAccount(String netAccount) {
        this.netAccount = netAccount;
    }

    /**
     * billId and supportBillId are separate fields with their own accessors, so setting one never
     * affects the other.
     */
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

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCreateInfo() {
        return createInfo;
    }

    public void setCreateInfo(String createInfo) {
        this.createInfo = createInfo;
    }

    /**
     * createCause and createCauseLabel must be set separately. setCreateCause neither looks up nor
     * clears the label, so after the cause changes the old label remains until setCreateCauseLabel
     * is also called.
     */
    public String getCreateCause() {
        return createCause;
    }

    public void setCreateCause(String createCause) {
        this.createCause = createCause;
    }

    public String getCreateCauseLabel() {
        return createCauseLabel;
    }

    public void setCreateCauseLabel(String createCauseLabel) {
        this.createCauseLabel = createCauseLabel;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public String getUserLinkPhone() {
        return userLinkPhone;
    }

    public void setUserLinkPhone(String userLinkPhone) {
        this.userLinkPhone = userLinkPhone;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    /**
     * Worked case: setServiceLevel("2") leaves serviceLevelLabel as it was, so a caller that shows
     * the label sees a stale value unless it sets the label too.
     */
    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getServiceLevelLabel() {
        return serviceLevelLabel;
    }

    public void setServiceLevelLabel(String serviceLevelLabel) {
        this.serviceLevelLabel = serviceLevelLabel;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    /**
     * billOvertimes is kept as text, and whether a bill is overdue is not computed here from
     * billLimit or billDeallineTime.
     */
    public String getBillOvertimes() {
        return billOvertimes;
    }

    public void setBillOvertimes(String billOvertimes) {
        this.billOvertimes = billOvertimes;
    }

    public String getBookingBeginTime() {
        return bookingBeginTime;
    }

    public void setBookingBeginTime(String bookingBeginTime) {
        this.bookingBeginTime = bookingBeginTime;
    }

    public String getDeclareRemark() {
        return declareRemark;
    }

    public void setDeclareRemark(String declareRemark) {
        this.declareRemark = declareRemark;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getSpecialtyIdLabel() {
        return specialtyIdLabel;
    }

    public void setSpecialtyIdLabel(String specialtyIdLabel) {
        this.specialtyIdLabel = specialtyIdLabel;
    }

    /**
     * createTime, like the other time fields, is a string. Sorting or comparing two bills by it
     * therefore compares text, which orders correctly only if every value shares one fixed-width
     * format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * billDeallineTime and billLimit are independent, and neither setter derives or checks the
     * other.
     */
    public String getBillDeallineTime() {
        return billDeallineTime;
    }

    public void setBillDeallineTime(String billDeallineTime) {
        this.billDeallineTime = billDeallineTime;
    }
    
    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    public String getSupportBillId() {
        return supportBillId;
    }

    public void setSupportBillId(String supportBillId) {
        this.supportBillId = supportBillId;
    }
    

}
