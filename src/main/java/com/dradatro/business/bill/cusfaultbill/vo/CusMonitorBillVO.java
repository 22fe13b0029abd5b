/*
 * Carries one row of a bill monitoring list, flattened to strings. A row holds task and sub-task
 * states, the request code, customer and service level, repeat and urge counts, deadline and
 * warning times, address, booking window, specialty, source-fault links, and a date range with a
 * count. Each field has a plain getter and setter that store and return the argument unchanged,
 * and reads null until set. Coded values sit beside separate display fields, such as
 * taskStatusLabel, customerTypeLabel, specialtyName and isTriggerOdmName, which the class never
 * derives, so whoever fills a row must set both halves.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

import java.io.Serializable;

public class CusMonitorBillVO implements Serializable {

    /**
     * Fixed serialization id: keep it unchanged when editing fields so compatible serialized
     * instances still load, and change it only when old forms must be rejected.
     */
    private static final long serialVersionUID = 3138147010811757536L;

    /** 状态名字 */
    private String status;
    /** 任务ID */
    private String taskId;
    /** 任务编号 */
    private String taskSn;
    /** 工单状态 */
    private String taskStatus;
    /**
     * Display text for taskStatus, stored on its own and not updated by setTaskStatus.
     */
    private String taskStatusLabel;
    /** 子工单状态 */
    private String subTaskStatus;
    /**
     * Display text for subTaskStatus, set independently of it.
     */
    private String subTaskStatusLabel;
    /** 话务员编号 */
    private String speechWord;

    /** 客户服务请求单编号 */
    private String dealCode;
    /** 超时时间 */
    private String billLimit;
    /** 客户名称 */
    private String customerName;
    /** 客户类型 */
    private String customerType;
    /**
     * Display text paired with customerType; the two can disagree if only one setter is called.
     */
    private String customerTypeLabel;
    /** 服务级别 **/
    private String serviceLevel;
    /**
     * Display text paired with serviceLevel, filled separately.
     */
    private String serviceLevelLabel;
    /** 重复故障次数 */
    private String repeatFaultNum;
    /** 告急次数 */
    private String hurryNum;
    /** 是否新用户 */
    private String isNewInstall;
    /** 代维商受理时限 */
    private String spareBillDuration;
    /** 用户联系电话 */
    private String userLinkPhone;
    /** 申告原因 */
    private String complaintCause;

    /** 工单要求完成时间string */
    private String billDeallineTime;
    /** 单件告急时间string */
    private String billWarnTime;

    // 故障地址
    private String faultAddress;
    // 预约开始时间
    private String bookBeginTime;
    // 预约结束时间
    private String bookEndTime;
    // 专业
    private String specialtyId;
    /**
     * Name shown for specialtyId, which setSpecialtyId does not look up.
     */
    private String specialtyName;
    // 是否是源故障
    private String isSourceFault;
    // 是否有关联故障
    private String isRelate;
    // 源故障ID
    private String sourceFaultId;

    /** 开始日期 */
    private String begin;
    /** 结束日期 */
    private String end;
    /** 数量 */
    private String count;
    /** 是否联动ODM */
    private String isTriggerOdm;
    /**
     * Display name for isTriggerOdm; both are strings and neither setter touches the other.
     */
    private String isTriggerOdmName;


    /**
     * isTriggerOdm keeps whatever flag text was stored. An unset row returns null rather than a
     * negative answer, so callers testing it must handle null.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStatusLabel() {
        return taskStatusLabel;
    }

    public void setTaskStatusLabel(String taskStatusLabel) {
        this.taskStatusLabel = taskStatusLabel;
    }

    public String getSubTaskStatus() {
        return subTaskStatus;
    }

    public void setSubTaskStatus(String subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    public String getSubTaskStatusLabel() {
        return subTaskStatusLabel;
    }

    public void setSubTaskStatusLabel(String subTaskStatusLabel) {
        this.subTaskStatusLabel = subTaskStatusLabel;
    }

    public String getSpeechWord() {
        return speechWord;
    }

    public void setSpeechWord(String speechWord) {
        this.speechWord = speechWord;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeLabel() {
        return customerTypeLabel;
    }

    public void setCustomerTypeLabel(String customerTypeLabel) {
        this.customerTypeLabel = customerTypeLabel;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getServiceLevelLabel() {
        return serviceLevelLabel;
    }

    public void setServiceLevelLabel(String serviceLevelLabel) {
        this.serviceLevelLabel = serviceLevelLabel;
    }

    /**
     * repeatFaultNum is a string count. Code doing arithmetic on it has to parse it and handle
     * null or non-numeric text, which this class never rejects.
     */
    public String getRepeatFaultNum() {
        return repeatFaultNum;
    }

    public void setRepeatFaultNum(String repeatFaultNum) {
        this.repeatFaultNum = repeatFaultNum;
    }

    /**
     * hurryNum follows the same rule as repeatFaultNum: text in, text out, with no range check.
     */
    public String getHurryNum() {
        return hurryNum;
    }

    public void setHurryNum(String hurryNum) {
        this.hurryNum = hurryNum;
    }

    public String getIsNewInstall() {
        return isNewInstall;
    }

    public void setIsNewInstall(String isNewInstall) {
        this.isNewInstall = isNewInstall;
    }

    public String getSpareBillDuration() {
        return spareBillDuration;
    }

    public void setSpareBillDuration(String spareBillDuration) {
        this.spareBillDuration = spareBillDuration;
    }

    public String getUserLinkPhone() {
        return userLinkPhone;
    }

    public void setUserLinkPhone(String userLinkPhone) {
        this.userLinkPhone = userLinkPhone;
    }

    public String getComplaintCause() {
        return complaintCause;
    }

    public void setComplaintCause(String complaintCause) {
        this.complaintCause = complaintCause;
    }

    public String getBillDeallineTime() {
        return billDeallineTime;
    }

    public void setBillDeallineTime(String billDeallineTime) {
        this.billDeallineTime = billDeallineTime;
    }

    /**
     * billWarnTime and billDeallineTime are separate strings, and nothing here ensures the warning
     * falls before the deadline.
     */
    public String getBillWarnTime() {
        return billWarnTime;
    }

    public void setBillWarnTime(String billWarnTime) {
        this.billWarnTime = billWarnTime;
    }

    public String getFaultAddress() {
        return faultAddress;
    }

    public void setFaultAddress(String faultAddress) {
        this.faultAddress = faultAddress;
    }

    /**
     * The booking window is two independent strings; setBookBeginTime and setBookEndTime do not
     * check that the begin time precedes the end time.
     */
    public String getBookBeginTime() {
        return bookBeginTime;
    }

    public void setBookBeginTime(String bookBeginTime) {
        this.bookBeginTime = bookBeginTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getIsSourceFault() {
        return isSourceFault;
    }

    public void setIsSourceFault(String isSourceFault) {
        this.isSourceFault = isSourceFault;
    }

    public String getIsRelate() {
        return isRelate;
    }

    public void setIsRelate(String isRelate) {
        this.isRelate = isRelate;
    }

    /**
     * sourceFaultId is not tied to isSourceFault or isRelate. All three are kept as given, so a
     * row may carry an id while the flags say otherwise.
     */
    public String getSourceFaultId() {
        return sourceFaultId;
    }

    public void setSourceFaultId(String sourceFaultId) {
        this.sourceFaultId = sourceFaultId;
    }

    /**
     * count is text: setCount("12") then getCount() returns "12", and comparing such values as
     * strings puts "12" before "9".
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * begin and end form a date range stored as raw strings, and no ordering or format check is
     * done when either is set.
     */
    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

}
