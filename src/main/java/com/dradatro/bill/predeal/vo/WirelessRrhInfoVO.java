package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 无线RRH信息VO
 */
public class WirelessRrhInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String rfmType;
    private String hwNumber;
    private String hwName;
    private String hwType;
    private String rackNumber;
    private String hwShelfId;
    private String slotNumber;
    private String temperature;
    private String dateOfLastService;
    private String dateOfManufacture;
    private String serialNumber;
    private String unitPosition;
    private String vendorName;
    private String vendorUnitFamilyType;
    private String vendorUnitTypeNumber;
    private String versionNumber;
    private String operationalState;
    private String administrativeState;
    private String siteId;
    private String siteName;
    private String displayedName;
    private String olcState;
    private String deploymentState;
    private String objectFullName;
    private String name;
    private String selfAlarmed;

    public String getRfmType() {
        return rfmType;
    }

    public void setRfmType(String rfmType) {
        this.rfmType = rfmType;
    }

    public String getHwNumber() {
        return hwNumber;
    }

    public void setHwNumber(String hwNumber) {
        this.hwNumber = hwNumber;
    }

    public String getHwName() {
        return hwName;
    }

    public void setHwName(String hwName) {
        this.hwName = hwName;
    }

    public String getHwType() {
        return hwType;
    }

    public void setHwType(String hwType) {
        this.hwType = hwType;
    }

    public String getRackNumber() {
        return rackNumber;
    }

    public void setRackNumber(String rackNumber) {
        this.rackNumber = rackNumber;
    }

    public String getHwShelfId() {
        return hwShelfId;
    }

    public void setHwShelfId(String hwShelfId) {
        this.hwShelfId = hwShelfId;
    }

    public String getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(String slotNumber) {
        this.slotNumber = slotNumber;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDateOfLastService() {
        return dateOfLastService;
    }

    public void setDateOfLastService(String dateOfLastService) {
        this.dateOfLastService = dateOfLastService;
    }

    public String getDateOfManufacture() {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(String dateOfManufacture) {
        this.dateOfManufacture = dateOfManufacture;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUnitPosition() {
        return unitPosition;
    }

    public void setUnitPosition(String unitPosition) {
        this.unitPosition = unitPosition;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorUnitFamilyType() {
        return vendorUnitFamilyType;
    }

    public void setVendorUnitFamilyType(String vendorUnitFamilyType) {
        this.vendorUnitFamilyType = vendorUnitFamilyType;
    }

    public String getVendorUnitTypeNumber() {
        return vendorUnitTypeNumber;
    }

    public void setVendorUnitTypeNumber(String vendorUnitTypeNumber) {
        this.vendorUnitTypeNumber = vendorUnitTypeNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getOperationalState() {
        return operationalState;
    }

    public void setOperationalState(String operationalState) {
        this.operationalState = operationalState;
    }

    public String getAdministrativeState() {
        return administrativeState;
    }

    public void setAdministrativeState(String administrativeState) {
        this.administrativeState = administrativeState;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDisplayedName() {
        return displayedName;
    }

    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    public String getOlcState() {
        return olcState;
    }

    public void setOlcState(String olcState) {
        this.olcState = olcState;
    }

    public String getDeploymentState() {
        return deploymentState;
    }

    public void setDeploymentState(String deploymentState) {
        this.deploymentState = deploymentState;
    }

    public String getObjectFullName() {
        return objectFullName;
    }

    public void setObjectFullName(String objectFullName) {
        this.objectFullName = objectFullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelfAlarmed() {
        return selfAlarmed;
    }

    public void setSelfAlarmed(String selfAlarmed) {
        this.selfAlarmed = selfAlarmed;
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
