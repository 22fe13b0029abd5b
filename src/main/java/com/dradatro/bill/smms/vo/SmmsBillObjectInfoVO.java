/*
 * Holds the detail of one object: identity, location, ownership, maintenance and equipment counts,
 * all as text values filled and read through paired getters and setters. Every field, including
 * coordinates, dates, counts and distance, is a String, so no parsing, range check or conversion
 * happens here and any numeric use falls to the caller. The two BaseVO hooks both return null.
 */
package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 对象明细
 *
 */
public class SmmsBillObjectInfoVO extends BaseVO {

    /**
     * Explicit serialization version. Because it is fixed, Java serialization does not compute one
     * from the class shape, so adding a field does not by itself make forms written earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    //对象编码
    private String objectCode;

    //对象名称
    private String objectName;

    //对象类型
    private String objectTypeName;

    //所属网络
    private String nativeNetName;

    //资管区域
    private String regionName;

    //所属局所
    private String bureauName;


    //对象等级
    private String objectLevel;

    //产权单位
    private String commpanyName;

    //维护单位
    private String repairName;

    //基础设施类型
    private String basicTypeName;

    //经度
    private String longitude;

    //纬度
    private String latitude;

    //设备归属专业
    private String devblongName;


    //竣工日期  1
    private String compDateStr;

    //网元编号  1
    private String netNumber;

    //是否伴山  1
    private String isMountainName;

    //内部编码  1
    private String basicKey;

    //物业方式  1
    private String insideMode;

    //联系人 	1
    private String contacr;

    //联系电话  1
    private String contactphone;

    //对象地址   1
    private String address;

    //gps直放站数  1
    private String gpslinenum;

    //ltebts数 1
    private String ltebtsnum;

    //ltebbu数   1
    private String ltebbunum;

    //lterru数   1
    private String lterrunum;

    //cdmabts数  1
    private String cbtsnum;

    //cdmabbu数  1
    private String cbbunum;

    //一体化机数 1
    private String asidecomp;

    //近端机数   1
    private String proximalnum;

    //远端机数   1
    private String remotenum;

    //温湿度计   1
    private String thermometer;

    //灭火器    1
    private String extinguishernum;

    //洁具   1
    private String cleartools;

    //备注 1
    private String remark;

    //距离
    private String distance;

    /**
     * Returns the code as stored. It is null until setObjectCode is called, since no field has an
     * initializer.
     */
    public String getObjectCode() {
        return objectCode;
    }

    /**
     * Stores the reference as given, with no trimming, validation or null check, so an empty or
     * null code is kept as is.
     */
    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getObjectLevel() {
        return objectLevel;
    }

    public void setObjectLevel(String objectLevel) {
        this.objectLevel = objectLevel;
    }

    public String getCommpanyName() {
        return commpanyName;
    }

    public void setCommpanyName(String commpanyName) {
        this.commpanyName = commpanyName;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getBasicTypeName() {
        return basicTypeName;
    }

    public void setBasicTypeName(String basicTypeName) {
        this.basicTypeName = basicTypeName;
    }

    /**
     * Longitude comes back as raw text. A caller doing distance or map work must parse it and
     * handle null, blank or non-numeric input itself.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Latitude is likewise raw text with no range check, so a value outside -90 to 90 is returned
     * unchanged.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDevblongName() {
        return devblongName;
    }

    public void setDevblongName(String devblongName) {
        this.devblongName = devblongName;
    }

    /**
     * The completion date is kept as an already formatted string. Nothing here parses it, so its
     * format is whatever the setter received.
     */
    public String getCompDateStr() {
        return compDateStr;
    }

    public void setCompDateStr(String compDateStr) {
        this.compDateStr = compDateStr;
    }

    public String getNetNumber() {
        return netNumber;
    }

    public void setNetNumber(String netNumber) {
        this.netNumber = netNumber;
    }

    public String getIsMountainName() {
        return isMountainName;
    }

    public void setIsMountainName(String isMountainName) {
        this.isMountainName = isMountainName;
    }

    public String getBasicKey() {
        return basicKey;
    }

    public void setBasicKey(String basicKey) {
        this.basicKey = basicKey;
    }

    public String getInsideMode() {
        return insideMode;
    }

    public void setInsideMode(String insideMode) {
        this.insideMode = insideMode;
    }

    public String getContacr() {
        return contacr;
    }

    public void setContacr(String contacr) {
        this.contacr = contacr;
    }

    /**
     * The phone number is plain text with no format check, so separators or an empty value pass
     * through unchanged.
     */
    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the count as text, not a number. Summing this and the other count fields needs
     * parsing, and null must be treated explicitly.
     */
    public String getGpslinenum() {
        return gpslinenum;
    }

    public void setGpslinenum(String gpslinenum) {
        this.gpslinenum = gpslinenum;
    }

    public String getLtebtsnum() {
        return ltebtsnum;
    }

    public void setLtebtsnum(String ltebtsnum) {
        this.ltebtsnum = ltebtsnum;
    }

    public String getLtebbunum() {
        return ltebbunum;
    }

    public void setLtebbunum(String ltebbunum) {
        this.ltebbunum = ltebbunum;
    }

    public String getLterrunum() {
        return lterrunum;
    }

    public void setLterrunum(String lterrunum) {
        this.lterrunum = lterrunum;
    }

    public String getCbtsnum() {
        return cbtsnum;
    }

    public void setCbtsnum(String cbtsnum) {
        this.cbtsnum = cbtsnum;
    }

    public String getCbbunum() {
        return cbbunum;
    }

    public void setCbbunum(String cbbunum) {
        this.cbbunum = cbbunum;
    }

    public String getAsidecomp() {
        return asidecomp;
    }

    public void setAsidecomp(String asidecomp) {
        this.asidecomp = asidecomp;
    }

    /**
     * Like the other equipment counts, this stays a string, so comparing two counts as strings
     * orders them by text: "10" sorts before "9".
     */
    public String getProximalnum() {
        return proximalnum;
    }

    public void setProximalnum(String proximalnum) {
        this.proximalnum = proximalnum;
    }

    public String getRemotenum() {
        return remotenum;
    }

    public void setRemotenum(String remotenum) {
        this.remotenum = remotenum;
    }

    public String getThermometer() {
        return thermometer;
    }

    public void setThermometer(String thermometer) {
        this.thermometer = thermometer;
    }

    public String getExtinguishernum() {
        return extinguishernum;
    }

    public void setExtinguishernum(String extinguishernum) {
        this.extinguishernum = extinguishernum;
    }

    public String getCleartools() {
        return cleartools;
    }

    public void setCleartools(String cleartools) {
        this.cleartools = cleartools;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The remark is kept verbatim, including any line breaks or surrounding spaces the caller
     * passes in.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Distance is stored like any other field. Nothing here computes it from longitude and
     * latitude, so it is only as current as the last setDistance call.
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Overwrites the previous distance and keeps no history, so recomputing for a new position
     * just calls this again.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Always null: these objects expose no identifier to BaseVO, so two instances cannot be told
     * apart through getID.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always null, so the BaseVO contract gets no ContentValues from this object.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
