/*
 * Holds one diagnosis line tied to an alarm serial number, as String fields with plain accessors.
 * The line gives the diagnosis type, the test item, each as a number and a name, then the location
 * and result. Both BaseVO hooks return null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WirelessZxLInfoVO extends BaseVO {

    /**
     * Serialization version stamp; changing it rejects instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    //告警流水号
    private String alarmSerial;
    //诊断类型编号
    private String diagnosisTypeNum;
    //诊断类型
    private String diagnosisType;
    //测试项目编号
    private String testItemsNum;
    //测试项目
    private String testItems;
    //诊断位置
    private String loc;
    //诊断结果
    private String result;

    public String getAlarmSerial() {
        return alarmSerial;
    }

    /**
     * The serial is stored as given, so several instances can carry the same serial, one per
     * diagnosis line.
     */
    public void setAlarmSerial(String alarmSerial) {
        this.alarmSerial = alarmSerial;
    }

    public String getDiagnosisTypeNum() {
        return diagnosisTypeNum;
    }

    /**
     * The number and the name of the diagnosis type are set separately; nothing keeps them
     * consistent.
     */
    public void setDiagnosisTypeNum(String diagnosisTypeNum) {
        this.diagnosisTypeNum = diagnosisTypeNum;
    }

    public String getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public String getTestItemsNum() {
        return testItemsNum;
    }

    /**
     * Same as the diagnosis type: the test item number and name are independent fields.
     */
    public void setTestItemsNum(String testItemsNum) {
        this.testItemsNum = testItemsNum;
    }

    public String getTestItems() {
        return testItems;
    }

    public void setTestItems(String testItems) {
        this.testItems = testItems;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null; none of the diagnosis fields go into ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No ID is derived from alarmSerial or any other field; every instance reports null.
     */
    @Override
    public String getID() {
        return null;
    }
}
