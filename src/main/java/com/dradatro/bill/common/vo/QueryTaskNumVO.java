package com.dradatro.bill.common.vo;

import java.io.Serializable;

/**
 * Pending-bill count of one business type (getBusPendBillNum). One class for both bill packages.
 */
public class QueryTaskNumVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessType;
    private Integer num;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
