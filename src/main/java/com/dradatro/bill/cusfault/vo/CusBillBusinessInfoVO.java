/*
 * Holds fifteen string values, each with a plain getter and setter that stores or returns the
 * reference unchanged, with no validation, trimming or conversion. Every field stays null until
 * its setter runs. The two BaseVO overrides at the end return null, so the object supplies neither
 * an identifier nor a ContentValues form of its own.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillBusinessInfoVO extends BaseVO {

    /**
     * A fixed serial version stops Java serialization from deriving one from the class shape, so
     * adding or removing fields does not by itself change the stream version.
     */
    private static final long serialVersionUID = 1L;
    private String phyTelephone;
    private String identifyId;
    private String equipNo;
    /**
     * mdfH and mdfV are independent fields, and setting one never fills or checks the other.
     */
    private String mdfH;
    private String mdfV;
    private String bandDataPort;
    private String onuName;
    private String bottomEquipPort;
    private String lineInfo;
    private String gisInfo;
    private String bandAccount;
    private String passWord;
    /**
     * Rates are kept as String, so a caller that compares or adds them must parse them itself, and
     * null or empty values pass through unchanged.
     */
    private String upRate;
    private String downRate;
    private String onuDevType;

    public String getPhyTelephone() {
        return phyTelephone;
    }
    public void setPhyTelephone(String phyTelephone) {
        this.phyTelephone = phyTelephone;
    }
    public String getIdentifyId() {
        return identifyId;
    }
    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }
    public String getEquipNo() {
        return equipNo;
    }
    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }
    public String getMdfH() {
        return mdfH;
    }
    public void setMdfH(String mdfH) {
        this.mdfH = mdfH;
    }
    public String getMdfV() {
        return mdfV;
    }
    public void setMdfV(String mdfV) {
        this.mdfV = mdfV;
    }
    public String getBandDataPort() {
        return bandDataPort;
    }
    public void setBandDataPort(String bandDataPort) {
        this.bandDataPort = bandDataPort;
    }
    public String getOnuName() {
        return onuName;
    }
    public void setOnuName(String onuName) {
        this.onuName = onuName;
    }
    public String getBottomEquipPort() {
        return bottomEquipPort;
    }
    public void setBottomEquipPort(String bottomEquipPort) {
        this.bottomEquipPort = bottomEquipPort;
    }
    public String getLineInfo() {
        return lineInfo;
    }
    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }
    public String getGisInfo() {
        return gisInfo;
    }
    public void setGisInfo(String gisInfo) {
        this.gisInfo = gisInfo;
    }
    public String getBandAccount() {
        return bandAccount;
    }
    public void setBandAccount(String bandAccount) {
        this.bandAccount = bandAccount;
    }
    public String getPassWord() {
        return passWord;
    }
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
    public String getUpRate() {
        return upRate;
    }
    public void setUpRate(String upRate) {
        this.upRate = upRate;
    }
    public String getDownRate() {
        return downRate;
    }
    public void setDownRate(String downRate) {
        this.downRate = downRate;
    }
    
    public String getOnuDevType() {
        return onuDevType;
    }
    public void setOnuDevType(String onuDevType) {
        this.onuDevType = onuDevType;
    }
    /**
     * Returns null for every instance, whatever fields have been set, so no field here serves as
     * the object's identifier.
     */
    @Override
    public String getID() {
        return null;
    }
    /**
     * Returns null rather than building ContentValues, so none of the fifteen fields are written
     * out through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
