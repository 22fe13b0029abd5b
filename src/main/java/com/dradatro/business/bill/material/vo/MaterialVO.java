package com.dradatro.business.bill.material.vo;

import java.io.Serializable;

/** Bean of MaterialVO (fields as its callers use them). */
public class MaterialVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String materialId;
    private String name;
    private String stockType;
    private String termSerial;
    private String remark;
    private String stockId;
    private String useWay;
    private String usedMatNum;
    private String classId;
    private String matAmount;
    private String specs;
    private String unit;
    private String deviceType;
    private String materialWay;
    private String sock_batch;
    private String ivrCode;
    private String orgId;
    private String type;
    private String unitPrice;
    private String zcompanyId;
    private String zstorgerId;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getTermSerial() {
        return termSerial;
    }

    public void setTermSerial(String termSerial) {
        this.termSerial = termSerial;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getUseWay() {
        return useWay;
    }

    public void setUseWay(String useWay) {
        this.useWay = useWay;
    }

    public String getUsedMatNum() {
        return usedMatNum;
    }

    public void setUsedMatNum(String usedMatNum) {
        this.usedMatNum = usedMatNum;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMatAmount() {
        return matAmount;
    }

    public void setMatAmount(String matAmount) {
        this.matAmount = matAmount;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMaterialWay() {
        return materialWay;
    }

    public void setMaterialWay(String materialWay) {
        this.materialWay = materialWay;
    }

    public String getSock_batch() {
        return sock_batch;
    }

    public void setSock_batch(String sock_batch) {
        this.sock_batch = sock_batch;
    }

    public String getIvrCode() {
        return ivrCode;
    }

    public void setIvrCode(String ivrCode) {
        this.ivrCode = ivrCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getZcompanyId() {
        return zcompanyId;
    }

    public void setZcompanyId(String zcompanyId) {
        this.zcompanyId = zcompanyId;
    }

    public String getZstorgerId() {
        return zstorgerId;
    }

    public void setZstorgerId(String zstorgerId) {
        this.zstorgerId = zstorgerId;
    }

}
