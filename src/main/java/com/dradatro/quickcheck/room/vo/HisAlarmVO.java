package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 历史告警信息类
 */
public class HisAlarmVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String recordId; // 业务主键
    private String netId; // 网元标识
    private String netName; // 网元名称
    private String copyTime; // 复制时间
    private String alarmDate; // 上报时间
    private String alarmType; // 告警类型
    private String alarmDegree; // 告警级别
    private String alarmNum; // 告警典型值
    private String dispNum; // 告警面板数量
    private String remark; // 告警内容

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public void setCopyTime(String copyTime) {
        this.copyTime = copyTime;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmDegree(String alarmDegree) {
        this.alarmDegree = alarmDegree;
    }

    public String getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(String alarmNum) {
        this.alarmNum = alarmNum;
    }

    public void setDispNum(String dispNum) {
        this.dispNum = dispNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
