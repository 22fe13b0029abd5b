package com.dradatro.business.bill.generalflowbill.vo;

import java.io.Serializable;

/** Bean of PagerVO (fields as its callers use them). */
public class PagerVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;
    private String begin;
    private String length;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
