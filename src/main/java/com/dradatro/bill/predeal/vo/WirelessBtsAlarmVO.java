/*
 * Holds one alarm as text, with fields in three groups separated by blank lines. Each field has
 * its own getter and setter, and no method reads, copies or checks one field against another, so
 * values in one group never fill or change the others. The two BaseVO hooks at the end return
 * null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WirelessBtsAlarmVO extends BaseVO {

    /**
     * Java serialization matches streams to the class by this number; changing it makes earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Independent of serialNum below; setting either leaves the other as it was.
     */
    private String alarmSerial;
    private String alarmType;
    private String alarmLevel;
    private String alarmDevice;
    /**
     * Counts such as alarmNum and synAlarmNum are strings, so "10" must be parsed before any
     * arithmetic or numeric comparison.
     */
    private String alarmNum;
    private String appType;
    private String alarmName;
    /**
     * alarmStartTim and alarmStartTime are two separate fields with their own accessors; writing
     * one never updates the other, so a caller must read the one that was actually set.
     */
    private String alarmStartTim;
    private String loc;
    private String recoverStatus;
    private String confirmStatus;
    private String resultInfo;
    private String synAlarmNum;
    private String function;
    /**
     * addInfo, addInfo1 and addText are three unrelated fields; none is built from the others.
     */
    private String addInfo;
    private String addInfo1;

    /**
     * The fields from here on form their own groups, filled only through their own setters.
     */
    private String serialNum;
    private String alarmCode;
    private String alarmCodeDes;

    private String NE;
    /**
     * Its setter's parameter differs from the field only in case, so the bare name on the left
     * refers to the field.
     */
    private String NELoc;
    private String alarmStartTime;
    private String addText;

    public String getAlarmSerial() {
        return alarmSerial;
    }

    public void setAlarmSerial(String alarmSerial) {
        this.alarmSerial = alarmSerial;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmDevice() {
        return alarmDevice;
    }

    public void setAlarmDevice(String alarmDevice) {
        this.alarmDevice = alarmDevice;
    }

    public String getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(String alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmStartTim() {
        return alarmStartTim;
    }

    public void setAlarmStartTim(String alarmStartTim) {
        this.alarmStartTim = alarmStartTim;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getRecoverStatus() {
        return recoverStatus;
    }

    public void setRecoverStatus(String recoverStatus) {
        this.recoverStatus = recoverStatus;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getSynAlarmNum() {
        return synAlarmNum;
    }

    public void setSynAlarmNum(String synAlarmNum) {
        this.synAlarmNum = synAlarmNum;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getAddInfo1() {
        return addInfo1;
    }

    public void setAddInfo1(String addInfo1) {
        this.addInfo1 = addInfo1;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmCodeDes() {
        return alarmCodeDes;
    }

    public void setAlarmCodeDes(String alarmCodeDes) {
        this.alarmCodeDes = alarmCodeDes;
    }

    public String getNE() {
        return NE;
    }

    public void setNE(String nE) {
        NE = nE;
    }

    public String getNELoc() {
        return NELoc;
    }

    public void setNELoc(String nELoc) {
        NELoc = nELoc;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        // Sets only alarmStartTime; alarmStartTim above keeps its own value.
        this.alarmStartTime = alarmStartTime;
    }

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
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
