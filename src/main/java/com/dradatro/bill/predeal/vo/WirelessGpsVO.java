/*
 * Carries one record of base-station GPS and clock-reference readings as a mutable set of String
 * fields, each read and written only through its own getter and setter. Nothing is parsed or
 * checked. Coordinates, satellite counts, delays and status flags stay exactly as the text they
 * were set to, and a field never set reads as null. Both BaseVO hooks at the end return null, so
 * the object supplies neither ContentValues nor an ID of its own.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * There is no explicit constructor, so a new instance has every field null until its setter runs;
 * setters may be called in any order.
 */
public class WirelessGpsVO extends BaseVO {

    //基站名称
    private String btsName;
    //基站编码
    private String btsNum;
    //板卡类型
    private String brdType;
    //板卡序号
    private String brdNum;
    //时钟参考源
    private String clockReferenceSource;
    //软件锁定
    private String softwareLocked;
    //协调世界时间
    private String UTC;
    //时间制式
    private String timeFormat;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    //海拔
    private String height;
    //优先级
    private String priority;
    //星卡型号
    private String starCardModel;
    //星卡类型
    private String starCardType;
    //星卡模式
    private String starCardPattern;
    //定位保持模式
    private String positionHoldingPattern;
    //跟踪GPS卫星个数
    private String tracksGPSSatellites;
    //跟踪GLONASS卫星个数
    private String tracksGLONASSSatellites;
    //跟踪北斗卫星个数
    private String tracksBigDipperSatellites;
    //处理结果
    private String resultInfo;
    //GPS模块锁定时钟数
    private String GPSClockNum;
    //星卡状态
    private String starCardStatus;
    //GPS当前工作模式
    private String GPSWorkPattern;
    //天线覆盖角度
    private String antennaCoverAngle;
    //链路激活状态
    private String linkActivedStatus;
    //馈线延迟
    private String feederDelay;
    //GPS固件版本
    private String GPSVersion;

    /**
     * Returns the stored reference as is, with no copying or trimming, so null comes back when the
     * setter was never called.
     */
    public String getBtsName() {
        return btsName;
    }

    public void setBtsName(String btsName) {
        this.btsName = btsName;
    }

    public String getBtsNum() {
        return btsNum;
    }

    public void setBtsNum(String btsNum) {
        this.btsNum = btsNum;
    }

    public String getBrdType() {
        return brdType;
    }

    public void setBrdType(String brdType) {
        this.brdType = brdType;
    }

    public String getBrdNum() {
        return brdNum;
    }

    public void setBrdNum(String brdNum) {
        this.brdNum = brdNum;
    }

    public String getClockReferenceSource() {
        return clockReferenceSource;
    }

    public void setClockReferenceSource(String clockReferenceSource) {
        this.clockReferenceSource = clockReferenceSource;
    }

    public String getSoftwareLocked() {
        return softwareLocked;
    }

    public void setSoftwareLocked(String softwareLocked) {
        this.softwareLocked = softwareLocked;
    }

    /**
     * Returns the UTC text as stored, with no time-zone conversion or date parsing applied.
     */
    public String getUTC() {
        return UTC;
    }

    /**
     * The parameter is spelled uTC, so the bare assignment reaches the field UTC. Renaming the
     * parameter to UTC would shadow the field and make this a self-assignment that leaves the
     * field unchanged.
     */
    public void setUTC(String uTC) {
        UTC = uTC;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Longitude is text, not a number; a caller needing degrees must parse it and handle null,
     * empty or non-numeric values itself.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Same text-only rule as longitude. No range check keeps the value within plus or minus 90.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStarCardModel() {
        return starCardModel;
    }

    public void setStarCardModel(String starCardModel) {
        this.starCardModel = starCardModel;
    }

    public String getStarCardType() {
        return starCardType;
    }

    public void setStarCardType(String starCardType) {
        this.starCardType = starCardType;
    }

    public String getStarCardPattern() {
        return starCardPattern;
    }

    public void setStarCardPattern(String starCardPattern) {
        this.starCardPattern = starCardPattern;
    }

    public String getPositionHoldingPattern() {
        return positionHoldingPattern;
    }

    public void setPositionHoldingPattern(String positionHoldingPattern) {
        this.positionHoldingPattern = positionHoldingPattern;
    }

    /**
     * The count is a String, so "0", "" and null are three different values to any caller that
     * compares it.
     */
    public String getTracksGPSSatellites() {
        return tracksGPSSatellites;
    }

    public void setTracksGPSSatellites(String tracksGPSSatellites) {
        this.tracksGPSSatellites = tracksGPSSatellites;
    }

    public String getTracksGLONASSSatellites() {
        return tracksGLONASSSatellites;
    }

    public void setTracksGLONASSSatellites(String tracksGLONASSSatellites) {
        this.tracksGLONASSSatellites = tracksGLONASSSatellites;
    }

    /**
     * Independent of the GPS and GLONASS counts above; no total is derived from the three.
     */
    public String getTracksBigDipperSatellites() {
        return tracksBigDipperSatellites;
    }

    public void setTracksBigDipperSatellites(String tracksBigDipperSatellites) {
        this.tracksBigDipperSatellites = tracksBigDipperSatellites;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getGPSClockNum() {
        return GPSClockNum;
    }

    /**
     * Same pattern as setUTC: the lower-case g in gPSClockNum is what stops the parameter from
     * shadowing the field.
     */
    public void setGPSClockNum(String gPSClockNum) {
        GPSClockNum = gPSClockNum;
    }

    public String getStarCardStatus() {
        return starCardStatus;
    }

    public void setStarCardStatus(String starCardStatus) {
        this.starCardStatus = starCardStatus;
    }

    public String getGPSWorkPattern() {
        return GPSWorkPattern;
    }

    /**
     * Assigns the field through the case difference in the parameter name, as setUTC does.
     */
    public void setGPSWorkPattern(String gPSWorkPattern) {
        GPSWorkPattern = gPSWorkPattern;
    }

    public String getAntennaCoverAngle() {
        return antennaCoverAngle;
    }

    public void setAntennaCoverAngle(String antennaCoverAngle) {
        this.antennaCoverAngle = antennaCoverAngle;
    }

    public String getLinkActivedStatus() {
        return linkActivedStatus;
    }

    public void setLinkActivedStatus(String linkActivedStatus) {
        this.linkActivedStatus = linkActivedStatus;
    }

    /**
     * The delay is stored without a unit; the text is whatever the setter received.
     */
    public String getFeederDelay() {
        return feederDelay;
    }

    public void setFeederDelay(String feederDelay) {
        this.feederDelay = feederDelay;
    }

    public String getGPSVersion() {
        return GPSVersion;
    }

    /**
     * Bare assignment relies on the parameter being gPSVersion rather than GPSVersion.
     */
    public void setGPSVersion(String gPSVersion) {
        GPSVersion = gPSVersion;
    }

    /**
     * Version stamp Java serialization compares when reading an instance back; changing it rejects
     * instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns null instead of a ContentValues built from the fields above, so a caller of this
     * hook gets null for every instance.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No ID is derived from btsNum or any other field; every instance reports null here.
     */
    @Override
    public String getID() {
        return null;
    }
}
