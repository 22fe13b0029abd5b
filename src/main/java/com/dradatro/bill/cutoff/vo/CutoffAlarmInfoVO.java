/*
 * Holds one alarm entry as plain strings. The alarm summary parser fills only alarmInfo and the
 * event alarm parser fills only oproad, while the upper-case fields are filled by neither. No
 * value is checked or converted.
 */
package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CutoffAlarmInfoVO extends BaseVO {
    /**
     * Fixed at 1 so the serialized form keeps one version id whatever fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String alarmInfo;
    private String oproad;

    /**
     * The accessor names copy these upper-case field names exactly (for example getS_PROB_CAUSE),
     * so renaming a field means renaming its getter and setter to match any caller.
     */
    private String S_PROB_CAUSE;
    private String S_OBJECT_NAME;
    private String D_SYSTEM_TIME;
    private String I_ASPECT_TYPE;
    private String I_DATA_DOMAIN_ID;
    private String S_VD_EMS_NAME;
    private String I_ALARM_LEVEL;
    /**
     * Every field starts null and stays null until its setter runs. Setters accept null and empty
     * text without any check.
     */
    private String S_CIRCUIT_NAME;

    public String getS_PROB_CAUSE() {
        return S_PROB_CAUSE;
    }

    public void setS_PROB_CAUSE(String s_PROB_CAUSE) {
        S_PROB_CAUSE = s_PROB_CAUSE;
    }

    public String getS_OBJECT_NAME() {
        return S_OBJECT_NAME;
    }

    public void setS_OBJECT_NAME(String s_OBJECT_NAME) {
        S_OBJECT_NAME = s_OBJECT_NAME;
    }

    public String getD_SYSTEM_TIME() {
        return D_SYSTEM_TIME;
    }

    public void setD_SYSTEM_TIME(String d_SYSTEM_TIME) {
        D_SYSTEM_TIME = d_SYSTEM_TIME;
    }

    public String getI_ASPECT_TYPE() {
        return I_ASPECT_TYPE;
    }

    public void setI_ASPECT_TYPE(String i_ASPECT_TYPE) {
        I_ASPECT_TYPE = i_ASPECT_TYPE;
    }

    public String getI_DATA_DOMAIN_ID() {
        return I_DATA_DOMAIN_ID;
    }

    public void setI_DATA_DOMAIN_ID(String i_DATA_DOMAIN_ID) {
        I_DATA_DOMAIN_ID = i_DATA_DOMAIN_ID;
    }

    public String getS_VD_EMS_NAME() {
        return S_VD_EMS_NAME;
    }

    public void setS_VD_EMS_NAME(String s_VD_EMS_NAME) {
        S_VD_EMS_NAME = s_VD_EMS_NAME;
    }

    public String getI_ALARM_LEVEL() {
        return I_ALARM_LEVEL;
    }

    public void setI_ALARM_LEVEL(String i_ALARM_LEVEL) {
        I_ALARM_LEVEL = i_ALARM_LEVEL;
    }

    public String getS_CIRCUIT_NAME() {
        return S_CIRCUIT_NAME;
    }

    public void setS_CIRCUIT_NAME(String s_CIRCUIT_NAME) {
        S_CIRCUIT_NAME = s_CIRCUIT_NAME;
    }

    public String getOproad() {
        return oproad;
    }

    public void setOproad(String oproad) {
        this.oproad = oproad;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    /**
     * Always returns null, so this object supplies no identifier to BaseVO callers.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null, and no ContentValues are built from these fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
