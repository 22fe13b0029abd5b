package com.dradatro.business.bill.vo;

import java.io.Serializable;

/** Bean of ExetendPriceVO (fields as its callers use them). */
public class ExetendPriceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    private String code;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
