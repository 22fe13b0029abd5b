package com.dradatro.bill.material.vo;

import java.io.Serializable;

/**
 * One material of my stock offered for a bill (matInfBO.selectMatByOrgId).
 */
public class MaterialVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String materialId;
    private String materialSn;
    private String name;
    private String termSerial;
    private String unit;
    private String matAmount;
    private String sock_batch;
    private String stockId;
    private String stockType;
    private String orgId;
    private String materialGroupCode;
    private String materialGroupName;
    private String remark;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTermSerial() {
        return termSerial;
    }

    public void setTermSerial(String termSerial) {
        this.termSerial = termSerial;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMatAmount() {
        return matAmount;
    }

    public void setMatAmount(String matAmount) {
        this.matAmount = matAmount;
    }

    public String getSock_batch() {
        return sock_batch;
    }

    public void setSock_batch(String sock_batch) {
        this.sock_batch = sock_batch;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMaterialGroupCode() {
        return materialGroupCode;
    }

    public void setMaterialGroupCode(String materialGroupCode) {
        this.materialGroupCode = materialGroupCode;
    }

    public String getMaterialGroupName() {
        return materialGroupName;
    }

    public void setMaterialGroupName(String materialGroupName) {
        this.materialGroupName = materialGroupName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
