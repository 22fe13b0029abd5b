package com.dradatro.business.bill.cusfaultbill.vo;

import java.io.Serializable;

/** Bean of CusMonitorPagerVO (fields as its callers use them). */
public class CusMonitorPagerVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
