package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 告警信息VO
 */
public class AlarmInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String alarmName;
    private String severity;
    private String faultFlag;
    private String happenTime;
    private String probableCauseDesc;
    private String proposedAdvise;

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getFaultFlag() {
        return faultFlag;
    }

    public void setFaultFlag(String faultFlag) {
        this.faultFlag = faultFlag;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getProbableCauseDesc() {
        return probableCauseDesc;
    }

    public void setProbableCauseDesc(String probableCauseDesc) {
        this.probableCauseDesc = probableCauseDesc;
    }

    public String getProposedAdvise() {
        return proposedAdvise;
    }

    public void setProposedAdvise(String proposedAdvise) {
        this.proposedAdvise = proposedAdvise;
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
