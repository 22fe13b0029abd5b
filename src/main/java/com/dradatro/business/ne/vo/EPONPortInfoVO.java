package com.dradatro.business.ne.vo;

/** The item0…itemN result bean of a port operation: the same bean as {@link EponOperateFaultVO}. */
public class EPONPortInfoVO extends EponOperateFaultVO {

    private static final long serialVersionUID = 1L;
}
