/*
 * Carries the detail of one fault bill and its task as a plain mutable bean: twenty-one String
 * fields, each with a getter that returns it unchanged and a setter that overwrites it, with no
 * validation, conversion or derived values. Every field starts as null and stays so until its
 * setter is called, so callers must handle null for anything not filled in. Times, statuses and
 * limits are all held as text, so any ordering, parsing or comparison of them is left to the code
 * that reads the bean.
 */
package com.dradatro.business.bill.netfaultbill.vo;

/**
 * Unlike NetTaskInfoVO it does not implement Serializable and defines no toString, so it cannot go
 * through Java object serialization and printing it shows only the default class-and-hash string.
 */
public class NetBillDetailInfoVO {

    /**
     * Kept separate from billSn; the class never relates the two, so setting one leaves the other
     * as it was.
     */
    private String billId;
    //综调工单号
    private String billSn;

    //任务sn
    private String taskSn;

    //受理时限time
    private String taskLimit;

    //投诉标题
    private String title;
    //故障信息
    private String faultInfo;
    //标准故障
    private String complaintcause;
    //专业大类
    private String bigSpecialty;
    //专业类型
    private String specialty;
    //告警生成时间
    private String alarmTime;

    /**
     * Paired with alarmTime only by meaning: nothing ties them, so an end time may be set while
     * alarmTime is null, and no order between them is enforced since both are plain strings.
     */
    private String alarmEndTime;
    //告警状态
    private String alarmStatus;
    //监控受理班组
    private String monitorOperGroup;
    //监控受理员
    private String createOper;
    //监控操作人
    private String monitorOper;
    //监控生成时间
    private String createTime;
    //专业名称
    private String specialtyname;

    /**
     * Stored alongside taskSn with no link between them; this bean derives neither from the other.
     */
    private String taskId;

    private String subBillStatus;//子工单状态
    private String subTaskStatus;//子任务状态

    private String nativenetId;//原生网元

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

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTaskLimit() {
        return taskLimit;
    }

    public void setTaskLimit(String taskLimit) {
        this.taskLimit = taskLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFaultInfo() {
        return faultInfo;
    }

    public void setFaultInfo(String faultInfo) {
        this.faultInfo = faultInfo;
    }

    /**
     * The bean property here is complaintcause, while NetTaskInfoVO names its field with the same
     * comment complaintCausecomplaintcause, so copying between the two by property name leaves
     * this value unset.
     */
    public String getComplaintcause() {
        return complaintcause;
    }

    public void setComplaintcause(String complaintcause) {
        this.complaintcause = complaintcause;
    }

    public String getBigSpecialty() {
        return bigSpecialty;
    }

    public void setBigSpecialty(String bigSpecialty) {
        this.bigSpecialty = bigSpecialty;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getMonitorOperGroup() {
        return monitorOperGroup;
    }

    public void setMonitorOperGroup(String monitorOperGroup) {
        this.monitorOperGroup = monitorOperGroup;
    }

    public String getCreateOper() {
        return createOper;
    }

    public void setCreateOper(String createOper) {
        this.createOper = createOper;
    }

    public String getMonitorOper() {
        return monitorOper;
    }

    public void setMonitorOper(String monitorOper) {
        this.monitorOper = monitorOper;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The property name is specialtyname with a lower-case n, which any binding by property name
     * must match exactly.
     */
    public String getSpecialtyname() {
        return specialtyname;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubBillStatus() {
        return subBillStatus;
    }

    public void setSubBillStatus(String subBillStatus) {
        this.subBillStatus = subBillStatus;
    }

    public String getSubTaskStatus() {
        return subTaskStatus;
    }

    public void setSubTaskStatus(String subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    public String getNativenetId() {
        return nativenetId;
    }

    public void setNativenetId(String nativenetId) {
        this.nativenetId = nativenetId;
    }
}
