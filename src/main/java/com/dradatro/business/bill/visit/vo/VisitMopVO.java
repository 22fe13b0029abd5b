package com.dradatro.business.bill.visit.vo;

import java.io.Serializable;

/** Bean of VisitMopVO (fields as its callers use them). */
public class VisitMopVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billId;
    private String billSn;
    private String businessId;
    private String isMopVisit;
    private String projectNo;
    private String userPhone;
    private String reordId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getIsMopVisit() {
        return isMopVisit;
    }

    public void setIsMopVisit(String isMopVisit) {
        this.isMopVisit = isMopVisit;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getReordId() {
        return reordId;
    }

    public void setReordId(String reordId) {
        this.reordId = reordId;
    }
}
