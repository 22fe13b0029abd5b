/*
 * Carries text details of one main equipment item, each field a plain String read and written
 * through its getter and setter with no checks, so any of them may be null. Both BaseVO overrides
 * return null, so instances expose no ID and yield no ContentValues.
 */
package com.dradatro.bill.opeandpro.spareparts.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 主设备信息
 */
public class EquipInfoVO extends BaseVO {
    /**
     * Fixed version for Java serialization; changing it stops older serialized forms from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    private String equipTypeName; // 设备分类
    private String equipNameEN; // 设备名称（新核心）
    private String factoryName; // 制造厂商名称
    private String unitName; // 设备单位名称
    private String specialtyName; // 业务 名称
    private String equipModelName; // 设备型号
    private String belongStoreRoom; // 归属仓库

    public String getEquipTypeName() {
        return equipTypeName;
    }

    public void setEquipTypeName(String equipTypeName) {
        this.equipTypeName = equipTypeName;
    }

    public String getEquipNameEN() {
        return equipNameEN;
    }

    public void setEquipNameEN(String equipNameEN) {
        this.equipNameEN = equipNameEN;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getEquipModelName() {
        return equipModelName;
    }

    public void setEquipModelName(String equipModelName) {
        this.equipModelName = equipModelName;
    }

    public String getBelongStoreRoom() {
        return belongStoreRoom;
    }

    public void setBelongStoreRoom(String belongStoreRoom) {
        this.belongStoreRoom = belongStoreRoom;
    }

    /**
     * Returns null for every instance, so callers keying on getID get null.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so nothing is produced for a ContentValues write.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
