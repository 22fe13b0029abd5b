/*
 * Holds the customer details read from a CustInfo element, with one String field per child tag.
 * Each field is set by GetCompDetailParser.getcustInfo from the tag's text without conversion. A
 * field stays null when its tag is missing from the reply.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 投诉申告工单-客户信息VO
 */
public class CompCustInfoVO extends BaseVO {

    /**
     * Serialization version id; keep it unchanged unless older serialized copies may be discarded.
     */
    private static final long serialVersionUID = 1L;

    private String subName; // 业主名称
    private String serviceBrand; // 品牌
    private String subClass; // 客户分类
    private String hostCall; // 热线归属
    private String contactor; // 联系人
    /**
     * Phone number kept as raw text, so leading zeros and separators stay exactly as sent.
     */
    private String contactPhone; // 客户联系电话
    private String vipManager; // 客户经理
    private String custType; // 客户类型
    private String custMark; // 客户标识
    /**
     * The city, district and bureau names come from separate tags and are filled independently, so
     * one can be set while the others stay null.
     */
    private String nativeName;// 受理地市名称
    private String regionName; // 受理区县名称
    private String bureauName; // 受理局所名称
    private String language; // 客户语言
    private String address; // 客户地址
    /**
     * Filled from ClogType, the last name getcustInfo checks. A CustInfo child that is not named
     * in that method is never stored in this object.
     */
    private String clogType; // 接收地点

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getServiceBrand() {
        return serviceBrand;
    }

    public void setServiceBrand(String serviceBrand) {
        this.serviceBrand = serviceBrand;
    }

    public String getSubClass() {
        return subClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    public String getHostCall() {
        return hostCall;
    }

    public void setHostCall(String hostCall) {
        this.hostCall = hostCall;
    }

    public String getVipManager() {
        return vipManager;
    }

    public void setVipManager(String vipManager) {
        this.vipManager = vipManager;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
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

    public String getCustMark() {
        return custMark;
    }

    public void setCustMark(String custMark) {
        this.custMark = custMark;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClogType() {
        return clogType;
    }

    public void setClogType(String clogType) {
        this.clogType = clogType;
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
