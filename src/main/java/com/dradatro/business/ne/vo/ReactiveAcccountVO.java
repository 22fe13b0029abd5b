package com.dradatro.business.ne.vo;

import java.io.Serializable;

/** Bean of ReactiveAcccountVO (fields as its callers use them). */
public class ReactiveAcccountVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String item0;
    private String item1;

    public String getItem0() {
        return item0;
    }

    public void setItem0(String item0) {
        this.item0 = item0;
    }

    public String getItem1() {
        return item1;
    }

    public void setItem1(String item1) {
        this.item1 = item1;
    }
}
