package com.dradatro.bill.common.vo;

import java.io.Serializable;

/**
 * A maintenance centre (GetCenterInfoParser).
 */
public class CenterInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String centerCode;
    private String centerName;

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }
}
