/*
 * Carries one device's binding details as a plain set of strings: the bound account, two
 * serial-type values, bind type, last reported IP, vendor, model, software and hardware versions,
 * and several binding figures. Callers fill it through the setters and read it back through the
 * getters. Nothing is validated, converted or cross-checked. Every field stays null until its
 * setter is called, and a setter stores whatever it is given, including null or empty text.
 */
package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class DeviceBindInfoVO extends BaseVO{

    /**
     * Serialization version tag. Java serialization checks it when an instance is read back, so
     * keep it at 1 unless older serialized copies should be rejected.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    
    /**
     * Kept apart from sn below. The two are set independently, and nothing here keeps them equal
     * or fills one from the other.
     */
    private String devSN;
    
    private String bindType;
    
    private String ip;
    
    private String vendor;
    
    private String devModel;
    
    private String softwareVersion;
    
    /**
     * The spelling stands as it is. The getter and setter use the same spelling, so renaming the
     * field means renaming both accessors too.
     */
    private String handwareVersion;
    
    /**
     * Held as a String even though its getter describes a count, as are the two fields after it.
     * Callers must parse the value themselves, and null or non-numeric text is stored unchanged.
     */
    private String iptv1;
    
    private String voip1;
    
    private String voip2;
    
    private String sn;

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * 用户帐号 
     * @return
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 设备序列号 
     * @return
     */
    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

    /**
     * 绑定类型 
     * @return
     */
    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    /**
     * 最后一次上报IP 
     * @return
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 设备厂商 
     * @return
     */
    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * 设备型号 
     * @return
     */
    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    /**
     * 软件版本 
     * @return
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * 硬件版本 
     * @return
     */
    public String getHandwareVersion() {
        return handwareVersion;
    }

    public void setHandwareVersion(String handwareVersion) {
        this.handwareVersion = handwareVersion;
    }

    /**
     * 绑定机顶盒数 
     * @return
     */
    public String getIptv1() {
        return iptv1;
    }

    public void setIptv1(String iptv1) {
        this.iptv1 = iptv1;
    }

    /**
     * 绑定语音n数 
     * @return
     */
    public String getVoip1() {
        return voip1;
    }

    public void setVoip1(String voip1) {
        this.voip1 = voip1;
    }

    /**
     * 绑定语音m数 
     * @return
     */
    public String getVoip2() {
        return voip2;
    }

    public void setVoip2(String voip2) {
        this.voip2 = voip2;
    }
    
    /**
     * 设备签码 
     * @return
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

}
