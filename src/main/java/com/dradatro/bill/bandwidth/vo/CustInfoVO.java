/*
 * Holds a customer's subscription and contact details as private String fields, each reached only
 * through a plain getter and setter with no checks or conversion. Seven current values are paired
 * with an old-prefixed field of the same kind: serviceNo, subStatus, subName, subAddress,
 * phyTelephone, instAddress and subEquipInst. This lets one object carry two versions of each
 * value. Nothing links a pair, so each half is set and read on its own. Unset fields read as null.
 */
package com.dradatro.bill.bandwidth.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CustInfoVO extends BaseVO {
    /**
     * Java serialization checks this value against serialized streams, so changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String custBrand;  //集团客户品牌
    /**
     * The current and old status are set independently, and no code here keeps them in step or
     * requires both to be filled.
     */
    private String subStatus;  //用户状态
    private String oldSubStatus;//租户状态
    /**
     * The service number and its old counterpart are held as text. Leading zeros or separators are
     * kept exactly as supplied.
     */
    private String serviceNo;
    private String oldServiceNo;

    /**
     * These two fields have their accessors at the end of the class. No list of allowed values is
     * applied to them.
     */
    private String subType;
    private String houseEntType;

    /**
     * The booking time is stored as unparsed text. Callers must parse it and cope with null.
     */
    private String crmBookingTime;//预约时间
    private String accessModeName;//接入方式
    private String subName;
    private String oldSubName;

    private String subAddress;
    private String oldSubAddress;
    private String phyTelephone;
    private String oldPhyTelephone;
    private String instAddress;
    private String oldInstAddress;
    /**
     * Charging information and the discount scheme are free text. They are not parsed into amounts
     * or codes here.
     */
    private String chargeInfo;//计费信息
    private String favourableMode; //优惠方案
    /**
     * Account and phone identifiers are Strings rather than numbers, so leading zeros and
     * non-digit characters survive storage unchanged.
     */
    private String identifyDn; //用户标识 用户接入账号
    private String bindNumber; //绑定电话
    /**
     * The equipment installation address and its old version follow the same pairing rule as the
     * other old-prefixed fields.
     */
    private String subEquipInst; //实际装机地址 客户设备安装地址
    private String oldSubEquipInst;
    /**
     * The identification number is stored without any format or checksum check.
     */
    private String idCardNo;   //证件号码
    private String custId;      //客户标识
    private String contactor; //联系人
    private String contactPhone; //联系电话
    /**
     * This flag is text rather than a boolean, so its possible values are not limited by this
     * class.
     */
    private String townCountryFlag; //城县标识
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCustBrand() {
        return custBrand;
    }

    public void setCustBrand(String custBrand) {
        this.custBrand = custBrand;
    }

    public String getTownCountryFlag() {
        return townCountryFlag;
    }

    public void setTownCountryFlag(String townCountryFlag) {
        this.townCountryFlag = townCountryFlag;
    }
    public String getCrmBookingTime() {
        return crmBookingTime;
    }

    public void setCrmBookingTime(String crmBookingTime) {
        this.crmBookingTime = crmBookingTime;
    }

    public String getAccessModeName() {
        return accessModeName;
    }

    public void setAccessModeName(String accessModeName) {
        this.accessModeName = accessModeName;
    }

    public String getSubStatus() {
        return subStatus;
    }
    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getOldSubStatus() {
        return oldSubStatus;
    }

    public void setOldSubStatus(String oldSubStatus) {
        this.oldSubStatus = oldSubStatus;
    }

    public String getServiceNo() {
        return serviceNo;
    }
    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getOldServiceNo() {
        return oldServiceNo;
    }

    public void setOldServiceNo(String oldServiceNo) {
        this.oldServiceNo = oldServiceNo;
    }

    public String getSubName() {
        return subName;
    }
    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getOldSubName() {
        return oldSubName;
    }

    public void setOldSubName(String oldSubName) {
        this.oldSubName = oldSubName;
    }
    public String getSubAddress() {
        return subAddress;
    }
    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getOldSubAddress() {
        return oldSubAddress;
    }

    public void setOldSubAddress(String oldSubAddress) {
        this.oldSubAddress = oldSubAddress;
    }
    public String getPhyTelephone() {
        return phyTelephone;
    }
    public void setPhyTelephone(String phyTelephone) {
        this.phyTelephone = phyTelephone;
    }

    public String getOldPhyTelephone() {
        return oldPhyTelephone;
    }

    public void setOldPhyTelephone(String oldPhyTelephone) {
        this.oldPhyTelephone = oldPhyTelephone;
    }
    public String getInstAddress() {
        return instAddress;
    }

    public void setInstAddress(String instAddress) {
        this.instAddress = instAddress;
    }

    public String getOldInstAddress() {
        return oldInstAddress;
    }

    public void setOldInstAddress(String oldInstAddress) {
        this.oldInstAddress = oldInstAddress;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public String getFavourableMode() {
        return favourableMode;
    }

    public void setFavourableMode(String favourableMode) {
        this.favourableMode = favourableMode;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getIdentifyDn() {
        return identifyDn;
    }

    public void setIdentifyDn(String identifyDn) {
        this.identifyDn = identifyDn;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public String getSubEquipInst() {
        return subEquipInst;
    }

    public void setSubEquipInst(String subEquipInst) {
        this.subEquipInst = subEquipInst;
    }

    public String getOldSubEquipInst() {
        return oldSubEquipInst;
    }

    public void setOldSubEquipInst(String oldSubEquipInst) {
        this.oldSubEquipInst = oldSubEquipInst;
    }
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
    public String getHouseEntType() {
        return houseEntType;
    }

    public void setHouseEntType(String houseEntType) {
        this.houseEntType = houseEntType;
    }
}
