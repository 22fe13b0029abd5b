package com.dradatro.bill.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One task element from GetTasksParser. Every field holds the raw element text, with no conversion
 * or validation. Any element missing from the response leaves its field null.
 */
public class TaskInfoVO extends BaseVO {

    /**
     * Fixed version id used by Java serialization for instances of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filled from the taskRecordId element. It is a separate value from taskId.
     */
    private String            taskRecordId;
    private String            taskId;                   // 任务ID
    private String            taskName;                 // 任务名称
    private String            taskContent;              // 任务内容
    /**
     * Kept as the server's text. No date parsing happens here.
     */
    private String            expireTime;               // 任务过期时间
    /**
     * Kept as the server's text, not as a boolean.
     */
    private String            isTimeOut;                // 任务是否过期
    private String            finishDesc;               // 任务完成描述
    private String            unitId;                   // 单元ID
    private String            roomId;                   // 机房ID
    /**
     * Kept as the server's text, with no unit or format applied.
     */
    private String            period;                   // 周期

    /**
     * @return the taskId
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * @return the taskRecordId
     */
    public String getTaskRecordId() {
        return taskRecordId;
    }

    /**
     * @param taskRecordId the taskRecordId to set
     */
    public void setTaskRecordId(String taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    /**
     * @return the period
     */
    public String getPeriod() {
        return period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * @return the roomId
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * @param roomId the roomId to set
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * @return the expireTime
     */
    public String getExpireTime() {
        return expireTime;
    }

    /**
     * @param expireTime the expireTime to set
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * @return the isTimeOut
     */
    public String getIsTimeOut() {
        return isTimeOut;
    }

    /**
     * @param isTimeOut the isTimeOut to set
     */
    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    /**
     * @return the finishDesc
     */
    public String getFinishDesc() {
        return finishDesc;
    }

    /**
     * @param finishDesc the finishDesc to set
     */
    public void setFinishDesc(String finishDesc) {
        this.finishDesc = finishDesc;
    }

    /**
     * @return the unitId
     */
    public String getUnitId() {
        return unitId;
    }

    /**
     * @param unitId the unitId to set
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * @param taskId the taskId to set
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * @return the taskName
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * @param taskName the taskName to set
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * @return the taskContent
     */
    public String getTaskContent() {
        return taskContent;
    }

    /**
     * @param taskContent the taskContent to set
     */
    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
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
