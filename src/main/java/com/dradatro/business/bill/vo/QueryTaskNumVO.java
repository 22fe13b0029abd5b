package com.dradatro.business.bill.vo;

import java.io.Serializable;

/** Bean of QueryTaskNumVO (fields as its callers use them). */
public class QueryTaskNumVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer num;
    private String businessType;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

}
