package com.dradatro.business.bill.netfaultbill.vo;

import java.io.Serializable;

/** Bean of SaTaskVO (fields as its callers use them). */
public class SaTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
