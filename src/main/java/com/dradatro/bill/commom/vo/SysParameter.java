package com.dradatro.bill.commom.vo;

import java.io.Serializable;

/**
 * A server system parameter (getSysParameter).
 */
public class SysParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }
}
