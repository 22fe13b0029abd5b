/*
 * Carries a customer's details for an order as String properties, many of them in pairs where an
 * old-prefixed field keeps the earlier value beside the current one. Each pair is two independent
 * fields: no code here copies current into old or compares them, so the filling code decides which
 * side is set. There is no validation or conversion. Both BaseVO overrides return null, so the
 * type supplies no id and no ContentValues.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Every field starts as null, and a getter returns null until the matching setter has run.
 */
public class CustInfoVO extends BaseVO {

    /**
     * Version stamp for Java serialization; changing it makes previously serialized instances of
     * this class fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String  serviceNo; //服务号码

    private String  idCardNo; //证件号码

    private String  subName; //客户名称

    private String  subStatus; //客户状态

    private String  subAddress; //客户地址

    private String  phyTelephone; //物理电话

    private String  instAddress; //装机地址

    private String  custId; //客户ID

    /**
     * custLevel and custGrade below are two separate fields; nothing here ties one to the other.
     */
    private String  custLevel; //客户层级

    private String  subSpecialty; //专业

    private String  custBrand; //品牌

    /**
     * Per the field comment it may hold an ITV or a broadband account; both share this one field,
     * and nothing in the class records which kind is stored.
     */
    private String  bandAccounts; //ITV/宽带账号

    private String  bandAccPwd; //宽带密码

    private String  teleType; //电信类型

    private String  custGrade; //客户级别

    /**
     * Access mode is free text here; no list of allowed modes is checked.
     */
    private String  accessMode; //接入方式或平台

    /**
     * From here the old-prefixed fields mirror accessMode, serviceNo, subName, subStatus,
     * subAddress, phyTelephone, instAddress, bandAccounts, bandAccPwd and teleType; the other
     * fields have no old counterpart.
     */
    private String  oldAccessMode; //原接入方式或平台

    private String  oldServiceNo; //原服务号码

    private String  oldSubName; //原客户名称

    private String  oldSubStatus; //原客户状态

    private String  oldSubAddress; //原客户地址

    private String  oldPhyTelephone; //原物理电话

    private String  oldInstAddress; //原装机地址

    private String  oldBandAccounts; //原ITV/宽带账号

    private String  oldBandAccPwd; //原宽带密码

    private String  oldTeleType; //原电信类型

    /**
     * The four fields from here on have their accessors at the top of the class; they behave like
     * the rest.
     */
    private String ehomeInfo;    //家庭网关

    private String itvPlatform; //ITV平台

    private String ftthoCoverWay; //覆盖方式

    private String introducer;//推荐人


    /**
     * Getters return the stored String directly, and setters overwrite it, null included, without
     * touching any other field.
     */
    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getItvPlatform(){
        return itvPlatform;
    }

    public void setItvPlatform(String itvPlatform){
        this.itvPlatform = itvPlatform;
    }

    public String getFtthoCoverWay(){
        return ftthoCoverWay;
    }

    public void setFtthoCoverWay(String ftthoCoverWay){
        this.ftthoCoverWay = ftthoCoverWay;
    }
    
    public String getEhomeInfo() {
		return ehomeInfo;
	}

	public void setEhomeInfo(String ehomeInfo) {
		this.ehomeInfo = ehomeInfo;
	}

	public String getAccessMode() {
        return this.accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    /**
     * Setting an old value leaves the current one alone, and the reverse; a caller that wants both
     * must set both.
     */
    public String getOldAccessMode() {
        return this.oldAccessMode;
    }

    public void setOldAccessMode(String oldAccessMode) {
        this.oldAccessMode = oldAccessMode;
    }

    public String getOldServiceNo() {
        return this.oldServiceNo;
    }

    public void setOldServiceNo(String oldServiceNo) {
        this.oldServiceNo = oldServiceNo;
    }

    public String getOldSubStatus() {
        return this.oldSubStatus;
    }

    public void setOldSubStatus(String oldSubStatus) {
        this.oldSubStatus = oldSubStatus;
    }

    /**
     * serviceNo and idCardNo are plain text, so leading zeros or letters are kept exactly as
     * given.
     */
    public String getServiceNo() {
        return this.serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getSubName() {
        return this.subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getOldSubName() {
        return this.oldSubName;
    }

    public void setOldSubName(String oldSubName) {
        this.oldSubName = oldSubName;
    }

    public String getSubStatus() {
        return this.subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getSubAddress() {
        return this.subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getOldSubAddress() {
        return this.oldSubAddress;
    }

    public void setOldSubAddress(String oldSubAddress) {
        this.oldSubAddress = oldSubAddress;
    }

    /**
     * The physical telephone is kept as text; no number format is checked.
     */
    public String getPhyTelephone() {
        return this.phyTelephone;
    }

    public void setPhyTelephone(String phyTelephone) {
        this.phyTelephone = phyTelephone;
    }

    public String getOldPhyTelephone() {
        return this.oldPhyTelephone;
    }

    public void setOldPhyTelephone(String oldPhyTelephone) {
        this.oldPhyTelephone = oldPhyTelephone;
    }

    public String getInstAddress() {
        return this.instAddress;
    }

    public void setInstAddress(String instAddress) {
        this.instAddress = instAddress;
    }

    public String getOldInstAddress() {
        return this.oldInstAddress;
    }

    public void setOldInstAddress(String oldInstAddress) {
        this.oldInstAddress = oldInstAddress;
    }

    /**
     * custId is not used by getID, which returns null regardless.
     */
    public String getCustId() {
        return this.custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustLevel() {
        return this.custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getSubSpecialty() {
        return this.subSpecialty;
    }

    public void setSubSpecialty(String subSpecialty) {
        this.subSpecialty = subSpecialty;
    }

    public String getCustBrand() {
        return this.custBrand;
    }

    public void setCustBrand(String custBrand) {
        this.custBrand = custBrand;
    }

    public String getBandAccounts() {
        return this.bandAccounts;
    }

    public void setBandAccounts(String bandAccounts) {
        this.bandAccounts = bandAccounts;
    }

    public String getOldBandAccounts() {
        return this.oldBandAccounts;
    }

    public void setOldBandAccounts(String oldBandAccounts) {
        this.oldBandAccounts = oldBandAccounts;
    }

    public String getBandAccPwd() {
        return this.bandAccPwd;
    }

    public void setBandAccPwd(String bandAccPwd) {
        this.bandAccPwd = bandAccPwd;
    }

    public String getOldBandAccPwd() {
        return this.oldBandAccPwd;
    }

    public void setOldBandAccPwd(String oldBandAccPwd) {
        this.oldBandAccPwd = oldBandAccPwd;
    }

    public String getTeleType() {
        return this.teleType;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

    public String getOldTeleType() {
        return this.oldTeleType;
    }

    public void setOldTeleType(String oldTeleType) {
        this.oldTeleType = oldTeleType;
    }

    public String getCustGrade() {
        return this.custGrade;
    }

    public void setCustGrade(String custGrade) {
        this.custGrade = custGrade;
    }

    /**
     * Always returns null, so this type supplies no identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null; no ContentValues are built from these fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
