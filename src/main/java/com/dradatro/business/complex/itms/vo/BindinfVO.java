package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/** Bean of BindinfVO (fields as its callers use them). */
public class BindinfVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String devSN;
    private String rstCode;
    private String rstMsg;
    private String bindType;
    private String devModel;
    private String handwareVersion;
    private String ip;
    private String softwareVersion;
    private String userName;
    private String vendor;

    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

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

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public String getHandwareVersion() {
        return handwareVersion;
    }

    public void setHandwareVersion(String handwareVersion) {
        this.handwareVersion = handwareVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
