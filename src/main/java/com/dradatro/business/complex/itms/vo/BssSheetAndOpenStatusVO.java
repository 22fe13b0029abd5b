package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/** Bean of BssSheetAndOpenStatusVO (fields as its callers use them). */
public class BssSheetAndOpenStatusVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dealDate;
    private String openStatus;
    private String serviceType;

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
