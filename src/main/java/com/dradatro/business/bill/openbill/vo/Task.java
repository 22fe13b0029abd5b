package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

/** Bean of Task (fields as its callers use them). */
public class Task implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taskId;
    private String dealObjectGroup;
    private String dealObjectId;
    private String dispatchTime;
    private String subTaskStatus;
    private String subTaskStatusName;
    private String taskSn;
    private String taskStatus;
    private String taskStatusName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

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

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getSubTaskStatus() {
        return subTaskStatus;
    }

    public void setSubTaskStatus(String subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    public String getSubTaskStatusName() {
        return subTaskStatusName;
    }

    public void setSubTaskStatusName(String subTaskStatusName) {
        this.subTaskStatusName = subTaskStatusName;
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

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }

}
