/*
 * Holds one broadband customer's record as plain String properties: service number, customer type
 * and scene, names, ID, addresses, phones, tariff, bindings, status and equipment. Several
 * properties come in pairs, a current value and an old one, and each half has its own getter and
 * setter with no logic linking them. Every accessor only reads or writes its field, so values pass
 * through unchanged and unvalidated, null and empty strings included. The two overrides required
 * by BaseVO return null, so this object yields neither an identifier nor ContentValues.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BandwidthCustInfoVO extends BaseVO {

    /**
     * Fixed at 1; under Java serialization, changing it would stop instances serialized earlier
     * from being read back.
     */
    private static final long   serialVersionUID = 1L;
    private String              serviceNo; // 业务号码
    /**
     * Each old* field is stored independently of its current counterpart, so setting serviceNo
     * does not move the previous value here; a caller that wants both must set both.
     */
    private String              oldServiceNo;  //原业务号码
    /**
     * Type and scene are free strings, and no set of allowed codes is checked here.
     */
    private String              subType ; //客户类型
    
    private String              houseEntType ; //场景
    private String              subName;       // 用户名称
    /**
     * Pairs with subName and follows the same rule as the other old* fields.
     */
    private String              oldSubName;
    private String              idCardNo;   //证件号码
    
    /**
     * The customer ID is separate from serviceNo, and getID below uses neither.
     */
    private String              custId;     //客户ID

    private String              subAddress;    // 用户地址
    private String              oldSubAddress;
    /**
     * Phone numbers are kept as strings, so leading zeros and separators survive as given.
     */
    private String              phyTelephone;  // 物理电话
    private String              oldPhyTelephone;
    
    private String              instAddress;   // 装机地址
    private String              oldInstAddress;
    private String              contactor;     // 客户联系人
    private String              contactPhone;  // 联系电话
    
    private String              chargeInfo;    // 资费
    private String              favourableMode;    // 优惠方式
    private String              identifyDn;    // 标识电话号
    /**
     * The bound number is a single string, not a list, so one record holds one binding.
     */
    private String              bindNumber;    // 捆绑宽带号码
    /**
     * Stored as text with no date parsing, so its format is whatever the source supplies.
     */
    private String              crmBookingTime;  //可预约时拜访时间
    private String              subStatus;      //号码状态
    /**
     * The old status is set only by callers; setSubStatus never copies into it.
     */
    private String              oldSubStatus;
    private String              custBrand;      //客户品牌
    private String              townCountryFlag; //城乡标识
    private String              accessModeName; //接入方式
    
    /**
     * Equipment info is one opaque string, and oldSubEquipInst is its separately set prior value.
     */
    private String              subEquipInst;    // 用户设备
    private String              oldSubEquipInst;
    
    
    /**
     * Getters return the stored field as it is, or null when it was never set.
     */
    public String getSubStatus() {
        return subStatus;
    }

    /**
     * Accepts any string, null included, and does not check it against oldSubStatus.
     */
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

    /**
     * No field is used as a key, so every instance reports a null ID whatever its service number
     * or customer ID.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Builds no ContentValues; the result is null regardless of which fields are filled.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
