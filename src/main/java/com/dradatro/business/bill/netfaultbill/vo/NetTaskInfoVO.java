/*
 * Summarizes one task of a fault bill as a serializable bean of String fields. Getters and setters
 * copy values in and out unchanged with no checks, and toString joins nine of the fields into one
 * comma-separated line.
 */
package com.dradatro.business.bill.netfaultbill.vo;

import java.io.Serializable;

public class NetTaskInfoVO implements Serializable {

    /**
     * With this value fixed, a stream written before a field was added or removed still
     * deserializes, and any field absent from the stream is left null; all instance fields are
     * Strings and are written by default serialization.
     */
    private static final long serialVersionUID = 1L;

    private String billId;
    //综调工单号
    private String billSn;

    //任务sn
    private String taskSn;
    //是否有预约单
    private String isNeedRes;
    //受理时限time
    private String taskLimit;

    //投诉标题
    private String title;
    //标准故障
    private String complaintCausecomplaintcause;
    //专业大类
    private String bigSpecialty;
    //专业类型
    private String specialty;
    //告警生成时间
    private String alarmTime;
    //告警状态
    private String alarmStatus;
    //工单状态
    private String billStatus;
    //子任务状态
    private String subTaskStatus;
    //任务状态
    private String taskStatus;
    /**
     * billWarnTime and dealLineTime carry no comment and are not part of toString; like the other
     * times they are held as text with no format enforced.
     */
    private String billWarnTime;
    private String dealLineTime;

    /**
     * A String, not a boolean, so the getter is getIsNeedRes, the bean property is isNeedRes, and
     * any text may be stored.
     */
    public String getIsNeedRes() {
        return isNeedRes;
    }

    public void setIsNeedRes(String isNeedRes) {
        this.isNeedRes = isNeedRes;
    }


    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getBillWarnTime() {
        return billWarnTime;
    }

    public void setBillWarnTime(String billWarnTime) {
        this.billWarnTime = billWarnTime;
    }

    public String getDealLineTime() {
        return dealLineTime;
    }

    public void setDealLineTime(String dealLineTime) {
        this.dealLineTime = dealLineTime;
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

    /**
     * The bean property is complaintCausecomplaintcause, so anything that binds by property name,
     * such as a JSON mapper or bean copier, must use this exact name.
     */
    public String getComplaintCausecomplaintcause() {
        return complaintCausecomplaintcause;
    }

    public void setComplaintCausecomplaintcause(String complaintCausecomplaintcause) {
        this.complaintCausecomplaintcause = complaintCausecomplaintcause;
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


    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getSubTaskStatus() {
        return subTaskStatus;
    }

    public void setSubTaskStatus(String subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    /**
     * Output order is billSn, taskSn, taskLimit, title, complaintCausecomplaintcause,
     * bigSpecialty, specialty, alarmTime, alarmStatus; billId, isNeedRes, billStatus,
     * subTaskStatus, taskStatus, billWarnTime and dealLineTime are left out. Null fields print as
     * the word null and commas inside values are not escaped, so with billSn "B1", title "a,b" and
     * all else null the result is "B1,null,null,a,b,null,null,null,null,null", which splits on
     * commas into ten pieces rather than nine.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(billSn).append(",")
                .append(taskSn).append(",").append(taskLimit).append(",")
                .append(title).append(",")
                .append(complaintCausecomplaintcause).append(",")
                .append(bigSpecialty).append(",")
                .append(specialty).append(",")
                .append(alarmTime).append(",")
                .append(alarmStatus).toString();
    }
}
