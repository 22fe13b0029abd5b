/*
 * Holds one customer's subscription details, pairing most current values with an old counterpart,
 * such as subName with oldSubName or bandAccPwd with oldBandAccPwd. Each field is a String reached
 * only through its own getter and setter, with no validation and no copying between a current
 * value and its old twin. The BaseVO members toContVals and getID are overridden to return null,
 * so the object maps nothing to ContentValues and offers no identifier.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 用户信息
 * 
 */
public class OpenCustInfoVO extends BaseVO {

    /**
     * When instances go through Java serialization, this value is compared on read; keep it unless
     * the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * custId, serviceNo and the other fields start null, and none is derived from another field.
     */
    private String            custId;                                   // 客户ID

    private String            serviceNo;                                // 用户编号

    private String            ehomeInfo;                                // 家庭信息

    private String            accessMode;                               // 接入方式

    /**
     * Each old field is set independently of its current twin: setting accessMode never moves the
     * previous value into oldAccessMode, so callers must fill both.
     */
    private String            oldAccessMode;                            // 接入方式（老）

    private String            oldServiceNo;                             // 用户编号（老）

    private String            oldSubStatus;                             // 用户状态（老）

    /**
     * Kept as text, which preserves leading zeros or letters that a numeric type would drop.
     */
    private String            idCardNo;                                 // 证件号码

    private String            subName;                                  // 用户名称

    private String            oldSubName;                               // 用户名称（老）

    private String            subStatus;                                // 用户状态

    private String            subAddress;                               // 用户地址

    private String            oldSubAddress;                            // 用户地址（老）

    private String            phyTelephone;                             // 固定电话

    private String            oldPhyTelephone;                          // 固定电话（老）

    private String            instAddress;                              // 安装地址

    private String            oldInstAddress;                           // 安装地址（老）

    private String            custLevel;                                // 用户等级

    private String            subSpecialty;                             // 用户专业

    private String            custBrand;                                // 用户品牌

    private String            bandAccounts;                             // 宽带账号

    private String            oldBandAccounts;                          // 宽带账号（老）

    /**
     * The password is held as a plain String like every other field and is returned unchanged by
     * its getter.
     */
    private String            bandAccPwd;                               // 宽带密码

    private String            oldBandAccPwd;                            // 宽带密码（老）

    private String            teleType;                                 // 设备类型

    private String            oldTeleType;                              // 设备类型（老）

    /**
     * Calls the BaseVO constructor and leaves every field null.
     */
    public OpenCustInfoVO() {
        super();
    }

    /**
     * Getters return the stored reference; String is immutable, so callers can't change this
     * object through it.
     */
    public String getEhomeInfo() {
        return ehomeInfo;
    }

    /**
     * Setters accept any value, including null or an empty string, and store it without trimming
     * or checks.
     */
    public void setEhomeInfo( String ehomeInfo ) {
        this.ehomeInfo = ehomeInfo;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode( String accessMode ) {
        this.accessMode = accessMode;
    }

    public String getOldAccessMode() {
        return oldAccessMode;
    }

    public void setOldAccessMode( String oldAccessMode ) {
        this.oldAccessMode = oldAccessMode;
    }

    public String getOldServiceNo() {
        return oldServiceNo;
    }

    public void setOldServiceNo( String oldServiceNo ) {
        this.oldServiceNo = oldServiceNo;
    }

    public String getOldSubStatus() {
        return oldSubStatus;
    }

    public void setOldSubStatus( String oldSubStatus ) {
        this.oldSubStatus = oldSubStatus;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    /**
     * Changing serviceNo leaves oldServiceNo untouched; the pair stays in step only if callers set
     * both.
     */
    public void setServiceNo( String serviceNo ) {
        this.serviceNo = serviceNo;
    }

    /**
     * 获取证件号码
     * 
     * @return
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * 设置证件号码
     * 
     * @param idCardNo
     */
    public void setIdCardNo( String idCardNo ) {
        this.idCardNo = idCardNo;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName( String subName ) {
        this.subName = subName;
    }

    public String getOldSubName() {
        return oldSubName;
    }

    public void setOldSubName( String oldSubName ) {
        this.oldSubName = oldSubName;
    }

    public String getSubStatus() {
        return subStatus;
    }

    /**
     * Status is free text here, so no set of allowed status values is enforced.
     */
    public void setSubStatus( String subStatus ) {
        this.subStatus = subStatus;
    }

    /**
     * 获取用户地址
     * 
     * @return
     */
    public String getSubAddress() {
        return subAddress;
    }

    /**
     * 设置用户地址
     * 
     * @param subAddress 用户地址
     */
    public void setSubAddress( String subAddress ) {
        this.subAddress = subAddress;
    }

    public String getOldSubAddress() {
        return oldSubAddress;
    }

    public void setOldSubAddress( String oldSubAddress ) {
        this.oldSubAddress = oldSubAddress;
    }

    public String getPhyTelephone() {
        return phyTelephone;
    }

    /**
     * The phone number is text, keeping leading zeros and separators.
     */
    public void setPhyTelephone( String phyTelephone ) {
        this.phyTelephone = phyTelephone;
    }

    public String getOldPhyTelephone() {
        return oldPhyTelephone;
    }

    public void setOldPhyTelephone( String oldPhyTelephone ) {
        this.oldPhyTelephone = oldPhyTelephone;
    }

    /**
     * 获取安装地址
     * 
     * @return
     */
    public String getInstAddress() {
        return instAddress;
    }

    /**
     * 设置安装地址
     * 
     * @param instAddress 安装地址
     */
    public void setInstAddress( String instAddress ) {
        // Overwrites only the current install address; oldInstAddress keeps whatever was last set
        // through its own setter.
        this.instAddress = instAddress;
    }

    public String getOldInstAddress() {
        return oldInstAddress;
    }

    public void setOldInstAddress( String oldInstAddress ) {
        this.oldInstAddress = oldInstAddress;
    }

    public String getCustId() {
        return custId;
    }

    /**
     * custId is stored independently of serviceNo, and nothing here ties one to the other.
     */
    public void setCustId( String custId ) {
        this.custId = custId;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel( String custLevel ) {
        this.custLevel = custLevel;
    }

    public String getSubSpecialty() {
        return subSpecialty;
    }

    public void setSubSpecialty( String subSpecialty ) {
        this.subSpecialty = subSpecialty;
    }

    public String getCustBrand() {
        return custBrand;
    }

    public void setCustBrand( String custBrand ) {
        this.custBrand = custBrand;
    }

    public String getBandAccounts() {
        return bandAccounts;
    }

    public void setBandAccounts( String bandAccounts ) {
        this.bandAccounts = bandAccounts;
    }

    public String getOldBandAccounts() {
        return oldBandAccounts;
    }

    public void setOldBandAccounts( String oldBandAccounts ) {
        this.oldBandAccounts = oldBandAccounts;
    }

    public String getBandAccPwd() {
        return bandAccPwd;
    }

    /**
     * Replaces the current password only; oldBandAccPwd is not updated by this call.
     */
    public void setBandAccPwd( String bandAccPwd ) {
        this.bandAccPwd = bandAccPwd;
    }

    public String getOldBandAccPwd() {
        return oldBandAccPwd;
    }

    public void setOldBandAccPwd( String oldBandAccPwd ) {
        this.oldBandAccPwd = oldBandAccPwd;
    }

    public String getTeleType() {
        return teleType;
    }

    public void setTeleType( String teleType ) {
        this.teleType = teleType;
    }

    public String getOldTeleType() {
        return oldTeleType;
    }

    public void setOldTeleType( String oldTeleType ) {
        this.oldTeleType = oldTeleType;
    }

    /**
     * Maps no fields and returns null, so callers that persist through this method must handle a
     * null result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Returns null even when custId or serviceNo is set, so this class offers no identifier
     * through getID.
     */
    @Override
    public String getID() {
        return null;
    }

}
