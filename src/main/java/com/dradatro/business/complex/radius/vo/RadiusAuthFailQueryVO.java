package com.dradatro.business.complex.radius.vo;

import java.io.Serializable;

/** Bean of RadiusAuthFailQueryVO (fields as its callers use them). */
public class RadiusAuthFailQueryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accattr;
    private String authdate;
    private String description;
    private String errorcode;
    private String mack;
    private String nasip;
    private String nasport;
    private String nasporttype;
    private String realm;
    private String servicetype;
    private String username;

    public String getAccattr() {
        return accattr;
    }

    public void setAccattr(String accattr) {
        this.accattr = accattr;
    }

    public String getAuthdate() {
        return authdate;
    }

    public void setAuthdate(String authdate) {
        this.authdate = authdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMack() {
        return mack;
    }

    public void setMack(String mack) {
        this.mack = mack;
    }

    public String getNasip() {
        return nasip;
    }

    public void setNasip(String nasip) {
        this.nasip = nasip;
    }

    public String getNasport() {
        return nasport;
    }

    public void setNasport(String nasport) {
        this.nasport = nasport;
    }

    public String getNasporttype() {
        return nasporttype;
    }

    public void setNasporttype(String nasporttype) {
        this.nasporttype = nasporttype;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
