package com.dradatro.business.bill.openbill.vo;

/** An install bill under monitoring (InstallMonitorBillParser); it has the fields of InstallBillVO. */
public class InstallMonitorBillVO extends InstallBillVO {

    private static final long serialVersionUID = 1L;
}
