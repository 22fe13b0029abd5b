package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One broadband online session, as GetOnlineHisParser reads it from a recordInfo element; the list
 * rows show it through FormsUtils.BackfillForms.
 */
public class OnlineHisVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String userName; // 宽带账号
    private String startTime; // 上线时间
    private String endTime; // 下线时间
    private String linkTimeLong; // 在线时长
    private String domain; // 域
    private String bindWidth; // 带宽
    private String port; // 端口
    private String ip; // IP地址
    private String inBytes; // 上行流量
    private String outBytes; // 下行流量
    private String mac; // MAC地址
    private String basIp; // BAS地址

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLinkTimeLong(String linkTimeLong) {
        this.linkTimeLong = linkTimeLong;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setBindWidth(String bindWidth) {
        this.bindWidth = bindWidth;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setInBytes(String inBytes) {
        this.inBytes = inBytes;
    }

    public void setOutBytes(String outBytes) {
        this.outBytes = outBytes;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setBasIp(String basIp) {
        this.basIp = basIp;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
