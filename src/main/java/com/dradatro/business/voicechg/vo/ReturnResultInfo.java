package com.dradatro.business.voicechg.vo;

import java.io.Serializable;

/** Return info of a line change (LineChangeVO holds it; no caller reads a member of it). */
public class ReturnResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
