package com.dradatro.business.itv.vo;

import java.io.Serializable;

/** Bean of StbConfInfoVO (fields as its callers use them). */
public class StbConfInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String access_type;
    private String auth_url;
    private String dns;
    private String gw;
    private String ip;
    private String mask;
    private String net_account;
    private String result;
    private String result_flag;
    private String serv_account;
    private String tr069_url;
    private String upgrade_url;

    public String getAccess_type() {
        return access_type;
    }

    public void setAccess_type(String access_type) {
        this.access_type = access_type;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getNet_account() {
        return net_account;
    }

    public void setNet_account(String net_account) {
        this.net_account = net_account;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_flag() {
        return result_flag;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public String getServ_account() {
        return serv_account;
    }

    public void setServ_account(String serv_account) {
        this.serv_account = serv_account;
    }

    public String getTr069_url() {
        return tr069_url;
    }

    public void setTr069_url(String tr069_url) {
        this.tr069_url = tr069_url;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }
}
