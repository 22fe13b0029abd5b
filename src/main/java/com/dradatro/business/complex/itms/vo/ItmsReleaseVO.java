package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/** Bean of ItmsReleaseVO (fields as its callers use them). */
public class ItmsReleaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rstCode;
    private String rstMsg;

    public String getRstCode() {
        return rstCode;
    }

    public void setRstCode(String rstCode) {
        this.rstCode = rstCode;
    }

    public String getRstMsg() {
        return rstMsg;
    }

    public void setRstMsg(String rstMsg) {
        this.rstMsg = rstMsg;
    }
}
