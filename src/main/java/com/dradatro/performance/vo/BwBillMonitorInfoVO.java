/*
 * Holds one row of the bill monitor reply as plain strings, with one field per element that
 * BwBillMonitorParser reads inside a REPORTITEM. Each element is named as its field upper-cased.
 * The parser creates an instance, adds it to its list and then calls the setters as each element
 * arrives, so any element missing from the reply leaves its field null. getID and toContVals both
 * return null.
 */
package com.dradatro.performance.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BwBillMonitorInfoVO extends BaseVO {
    /**
     * Fixed value that Java serialization compares when reading an instance back; keeping it
     * unchanged lets compatible edits to the class still read older streams.
     */
    private static final long serialVersionUID = 1L;
    //**************WebService所返回的属性*******************
    private String objectName;
    private String treeCode;//对象标识
    private String totalNum;//工单总量
    /**
     * Like every count here it stays a string, so callers doing arithmetic must parse it and cope
     * with null or non-numeric text.
     */
    private String yjNum;
    private String csNum;
    private String gqNum;
    private String czNum;
    private String hourNum;
    private String oneDayNum;
    private String twoDayNum;
    private String threeDayNum;
    private String foureDayNum;
    private String fiveDayNum;
    private String sixDayNum;
    private String sevenDayNum;
    private String thitfivDayNum;//35天
    private String threetyDayNum;//30天
    private String sixtyDayNum;

    //**************以上为WebService所返回的属性*****************

    public String getObjectName() {
        return objectName;
    }

    /**
     * Stores the value as given, with no trimming or check; the parser passes the element text
     * straight in.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * Takes the count text unchanged, so an empty element yields an empty string here rather than
     * null.
     */
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getYjNum() {
        return yjNum;
    }

    public void setYjNum(String yjNum) {
        this.yjNum = yjNum;
    }

    public String getCsNum() {
        return csNum;
    }

    public void setCsNum(String csNum) {
        this.csNum = csNum;
    }

    public String getGqNum() {
        return gqNum;
    }

    public void setGqNum(String gqNum) {
        this.gqNum = gqNum;
    }

    public String getCzNum() {
        return czNum;
    }

    public void setCzNum(String czNum) {
        this.czNum = czNum;
    }

    public String getHourNum() {
        return hourNum;
    }

    public void setHourNum(String hourNum) {
        this.hourNum = hourNum;
    }

    public String getOneDayNum() {
        return oneDayNum;
    }

    public void setOneDayNum(String oneDayNum) {
        this.oneDayNum = oneDayNum;
    }

    public String getTwoDayNum() {
        return twoDayNum;
    }

    public void setTwoDayNum(String twoDayNum) {
        this.twoDayNum = twoDayNum;
    }

    public String getThreeDayNum() {
        return threeDayNum;
    }

    public void setThreeDayNum(String threeDayNum) {
        this.threeDayNum = threeDayNum;
    }

    public String getFoureDayNum() {
        return foureDayNum;
    }

    public void setFoureDayNum(String foureDayNum) {
        this.foureDayNum = foureDayNum;
    }

    public String getFiveDayNum() {
        return fiveDayNum;
    }

    public void setFiveDayNum(String fiveDayNum) {
        this.fiveDayNum = fiveDayNum;
    }

    public String getSixDayNum() {
        return sixDayNum;
    }

    public void setSixDayNum(String sixDayNum) {
        this.sixDayNum = sixDayNum;
    }

    public String getSevenDayNum() {
        return sevenDayNum;
    }

    public void setSevenDayNum(String sevenDayNum) {
        this.sevenDayNum = sevenDayNum;
    }

    public String getThitfivDayNum() {
        return thitfivDayNum;
    }

    public void setThitfivDayNum(String thitfivDayNum) {
        this.thitfivDayNum = thitfivDayNum;
    }

    public String getThreetyDayNum() {
        return threetyDayNum;
    }

    public void setThreetyDayNum(String threetyDayNum) {
        this.threetyDayNum = threetyDayNum;
    }

    public String getSixtyDayNum() {
        return sixtyDayNum;
    }

    public void setSixtyDayNum(String sixtyDayNum) {
        this.sixtyDayNum = sixtyDayNum;
    }

    /**
     * Returns null for every instance, so this type supplies no identifier through BaseVO.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no ContentValues are produced for this row.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
