package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/** Bean of DevicePasswordVO (fields as its callers use them). */
public class DevicePasswordVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rstCode;
    private String rstMsg;
    private String devPwd;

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

    public String getDevPwd() {
        return devPwd;
    }

    public void setDevPwd(String devPwd) {
        this.devPwd = devPwd;
    }

}
