package com.dradatro.business.bill.visit.vo;

import java.io.Serializable;

/** Bean of VisitMessgeVO (fields as its callers use them). */
public class VisitMessgeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billSn;
    private String nativenetId;
    private String businessId;
    private String billId;
    private String dealCode;
    private String linkPhone;
    private String dpwd;
    private String sendTemplateFlag;

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getNativenetId() {
        return nativenetId;
    }

    public void setNativenetId(String nativenetId) {
        this.nativenetId = nativenetId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getDpwd() {
        return dpwd;
    }

    public void setDpwd(String dpwd) {
        this.dpwd = dpwd;
    }

    public String getSendTemplateFlag() {
        return sendTemplateFlag;
    }

    public void setSendTemplateFlag(String sendTemplateFlag) {
        this.sendTemplateFlag = sendTemplateFlag;
    }
}
