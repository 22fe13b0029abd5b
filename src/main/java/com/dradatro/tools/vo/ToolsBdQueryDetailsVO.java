/*
 * Plain value holder for one row of BD account session details, such as account, session start and
 * end, duration, up, down and total traffic, access type, hotspot and roaming place. Every field
 * is a String with a matching getter and setter. No conversion or check is done, so times and byte
 * counts stay in whatever text form the caller sets.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ToolsBdQueryDetailsVO extends BaseVO{

    /**
     * A fixed serialization version of 1; changing the field set without changing this value can
     * break reading previously serialized objects.
     */
    private static final long serialVersionUID = 1L;
    
    /**bd账号*/
    private String bdAccount;
    /**上网开始时间*/
    private String startT;
    /**上网结束时间*/
    private String endT;
    /**在线时长*/
    private String timeTotal;
    /**上行流量*/
    private String byteIn;
    /**下行流量*/
    private String byteOut;
    /**累计流量*/
    private String byteTotal;
    /**接入类型*/
    private String accessType;
    /**接入类型名称*/
    private String accessTypeName;
    /**热点名称*/
    private String hotSpotName;
    /**漫游地*/
    private String roamingLocation;

    public String getBdAccount() {
        return bdAccount;
    }

    public void setBdAccount(String bdAccount) {
        this.bdAccount = bdAccount;
    }

    public String getStartT() {
        return startT;
    }

    public void setStartT(String startT) {
        this.startT = startT;
    }

    public String getEndT() {
        return endT;
    }

    public void setEndT(String endT) {
        this.endT = endT;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }

    public String getByteIn() {
        return byteIn;
    }

    public void setByteIn(String byteIn) {
        this.byteIn = byteIn;
    }

    public String getByteOut() {
        return byteOut;
    }

    public void setByteOut(String byteOut) {
        this.byteOut = byteOut;
    }

    public String getByteTotal() {
        return byteTotal;
    }

    public void setByteTotal(String byteTotal) {
        this.byteTotal = byteTotal;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getAccessTypeName() {
        return accessTypeName;
    }

    public void setAccessTypeName(String accessTypeName) {
        this.accessTypeName = accessTypeName;
    }

    public String getHotSpotName() {
        return hotSpotName;
    }

    public void setHotSpotName(String hotSpotName) {
        this.hotSpotName = hotSpotName;
    }

    public String getRoamingLocation() {
        return roamingLocation;
    }

    public void setRoamingLocation(String roamingLocation) {
        this.roamingLocation = roamingLocation;
    }

    /**
     * Static accessor that returns the constant 1 above; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns null, so this VO offers no identifier to callers of getID.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null instead of building ContentValues from the fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
