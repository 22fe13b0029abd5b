package com.dradatro.business.bill.cusfaultbill.vo;

import java.io.Serializable;

/** Bean of CusTaskVO (fields as its callers use them). */
public class CusTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dealObjectGroup;
    private String dealObjectId;
    private String taskId;
    private String taskStatus;
    private String subTaskStatus;
    private String subTaskStatusLabel;
    private String taskSn;
    private String taskStatusLabel;

    public String getDealObjectGroup() {
        return dealObjectGroup;
    }

    public void setDealObjectGroup(String dealObjectGroup) {
        this.dealObjectGroup = dealObjectGroup;
    }

    public String getDealObjectId() {
        return dealObjectId;
    }

    public void setDealObjectId(String dealObjectId) {
        this.dealObjectId = dealObjectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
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

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTaskStatusLabel() {
        return taskStatusLabel;
    }

    public void setTaskStatusLabel(String taskStatusLabel) {
        this.taskStatusLabel = taskStatusLabel;
    }

}
