package com.dradatro.equipmentrepair.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备位置信息（job_getEquipInfo 的 Results）
 */
public class EquipmentInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String equipCode; // 设备编码
    private String equipName; // 设备名称
    private String longitude; // 经度
    private String latitude; // 纬度
    private String height; // 高度
    private String address; // 地址

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
