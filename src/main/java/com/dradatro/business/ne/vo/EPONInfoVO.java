package com.dradatro.business.ne.vo;

/** The EPON port information of an IPOSS query: the same item0…itemN bean as {@link EponOperateFaultVO}. */
public class EPONInfoVO extends EponOperateFaultVO {

    private static final long serialVersionUID = 1L;
}
