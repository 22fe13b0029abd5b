/*
 * Holds one customer's contact details as plain strings: manager code, name, contact person,
 * phone, fax, e-mail and postal address. Each setter stores its argument as given and each getter
 * returns it, with no checks, so null or empty values pass through unchanged. The two BaseVO hooks
 * return null, so an instance carries no ID and yields no ContentValues.
 */
package com.dradatro.bill.opeandpro.number.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 客户详细信息
 */
public class CustInfoVO extends BaseVO {
    /**
     * Version marker for Java serialization; it must change if a change to the fields breaks old
     * serialized data.
     */
    private static final long serialVersionUID = 1L;
    // 客户经理号
    private String customDealCode;
    // 客户名称
    private String customName;
    // 联系人
    private String customContractor;
    // 联系电话
    private String customPhone;
    // 传真
    private String customFax;
    // E-mail
    private String customEmail;
    // 通信地址
    private String customAddress;

    /**
     * Always null: nothing in this object identifies a customer record.
     */
    @Override
    public String getID() {
        return null;
    }

    public String getCustomDealCode() {
        return customDealCode;
    }

    public void setCustomDealCode(String customDealCode) {
        this.customDealCode = customDealCode;
    }

    /**
     * Returns null instead of building ContentValues from the fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomContractor() {
        return customContractor;
    }

    public void setCustomContractor(String customContractor) {
        this.customContractor = customContractor;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    public String getCustomFax() {
        return customFax;
    }

    public void setCustomFax(String customFax) {
        this.customFax = customFax;
    }

    public String getCustomEmail() {
        return customEmail;
    }

    public void setCustomEmail(String customEmail) {
        this.customEmail = customEmail;
    }

    public String getCustomAddress() {
        return customAddress;
    }

    public void setCustomAddress(String customAddress) {
        this.customAddress = customAddress;
    }

}
