/*
 * Holds one material row as strings, filled by GetMaterialParser through the setters and read back
 * through the getters. It supplies no ContentValues and no ID, both returning null, and its
 * hashCode depends only on materialId.
 */
package com.dradatro.bill.common.material.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * <p/>
 * 物料vo
 */
public class MaterialVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String totalcount;
    private String rowcount;
    private String pagesize;
    private String selectNum;
    /**
     * Filled from the MaterialId element and the sole input to hashCode.
     */
    private String materialId;
    /**
     * Code and Name are the only capitalised fields. Their setters assign without this because the
     * parameter names differ in case.
     */
    private String Code;
    private String Name;
    /**
     * Filled from the reply's Type element.
     */
    private String materialType;
    /**
     * Filled from the reply's Unit element.
     */
    private String materialUnit;
    private String composeFlag;
    private String originalId;
    private String originalName;
    private String parentMaterialId;
    /**
     * isvalId, nativenetId and systemId hold the IsvalId, NativenetId and SystemId element text
     * unchanged.
     */
    private String isvalId;
    private String nativenetId;
    private String systemId;
    private String materialClassId;
    private String creator;
    private String remark;
    /**
     * Filled from the Specs element.
     */
    private String specs;
    /**
     * Price kept as the raw element text, so no number format is checked when it is set.
     */
    private String unitPrice;

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getComposeFlag() {
        return composeFlag;
    }

    public void setComposeFlag(String composeFlag) {
        this.composeFlag = composeFlag;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getParentMaterialId() {
        return parentMaterialId;
    }

    public void setParentMaterialId(String parentMaterialId) {
        this.parentMaterialId = parentMaterialId;
    }

    public String getIsvalId() {
        return isvalId;
    }

    public void setIsvalId(String isvalId) {
        this.isvalId = isvalId;
    }

    public String getNativenetId() {
        return nativenetId;
    }

    public void setNativenetId(String nativenetId) {
        this.nativenetId = nativenetId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getMaterialClassId() {
        return materialClassId;
    }

    public void setMaterialClassId(String materialClassId) {
        this.materialClassId = materialClassId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRowcount() {
        return rowcount;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    @Override
    protected ContentValues toContVals() {
        // No ContentValues mapping is provided, so any caller must handle the null.
        return null;
    }

    @Override
    public String getID() {
        // No identifier is exposed through getID. The material id is read with getMaterialId.
        return null;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A decimal integer materialId in int range hashes to its value, for example "1024" hashes
        // to 1024. A null id hashes to 0 and any other id uses its string hash.
        if (materialId == null) {
            return 0;
        }
        try {
            // parseInt accepts a sign and leading zeros, so "0042" and "42" both hash to 42, and
            // "-7" hashes to -7.
            return Integer.parseInt(materialId);
        } catch (NumberFormatException e) {
            // Text such as "A-12", or a number beyond int range, falls back to String.hashCode.
            return materialId.hashCode();
        }
    }
}
