/*
 * Bundles a nested SheetInfoVO with several loose strings about the device and its city. Every
 * value is reached through plain accessors that start null and store input unchanged. The object
 * does no lookups: for example, setting cityId never fills cityName.
 */
package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 工单VO <br>
 */

public class SheetVO extends BaseVO {
    /**
     * 工单基本信息
     */
    private SheetInfoVO sheetInfoVO;

    /**
     * 设备序列号或逻辑SN
     */
    private String sn;

    /**
     * 地市Id
     */
    private String cityId;

    /**
     * 设备序列号
     */
    private String devSN;

    /**
     * 设备类型
     */
    private String devType;

    /**
     * 地市名称
     */
    private String cityName;

    /**
     * Serialization version tag. Keep it at 1 unless previously serialized instances should stop
     * being readable.
     */
    private static final long serialVersionUID = 1L;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public SheetInfoVO getSheetInfoVO() {
        return sheetInfoVO;
    }

    /**
     * Stores the reference passed in, not a copy, so later changes to that SheetInfoVO show
     * through getSheetInfoVO and are shared by every holder of this object.
     */
    public void setSheetInfoVO(SheetInfoVO sheetInfoVO) {
        this.sheetInfoVO = sheetInfoVO;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Independent of devSN: setting one never updates the other, even when both should hold the
     * same serial.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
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
