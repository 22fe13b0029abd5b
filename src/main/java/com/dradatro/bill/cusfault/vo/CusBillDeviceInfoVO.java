/*
 * Holds eighteen string values about one device link, each with a plain getter and setter that
 * store and return the reference unchanged. No field is derived from another: the addresses, VLAN
 * values, states and ids all stay null until set. The accessors for tId and vLan keep the
 * lowercase letter after get/set, so callers must use those exact method names. Both BaseVO
 * overrides return null, so the object has no identifier or ContentValues form here.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillDeviceInfoVO extends BaseVO {

    /**
     * A fixed serial version stops Java serialization from deriving one from the field layout.
     */
    private static final long serialVersionUID = 1L;
    /**
     * svLan, cvLan and vLan are three independent strings, and setting one never splits or fills
     * the others.
     */
    private String svLan;
    private String cvLan;
    
    private String uv;
    private String ponId;
    private String onuNo;
    /**
     * ip, onuIp and ipAddress are separate fields, so a value set through one accessor is not
     * returned by the other two.
     */
    private String ip;
    private String mac;
    /**
     * Both states are free text, so a check must match the exact string stored, and null means the
     * value was never set.
     */
    private String lineState;
    private String tId;
    private String onuIp;
    private String vLan;
    private String ipMode;
    private String ipAddress;
    private String ipMask;
    private String ipGateway;
    /**
     * mgcIp1 and mgcIp2 are independent, and neither is used as a fallback for the other.
     */
    private String mgcIp1;
    private String mgcIp2;
    private String operState;

    public String getSvLan() {
        return svLan;
    }

    public void setSvLan(String svLan) {
        this.svLan = svLan;
    }

    public String getCvLan() {
        return cvLan;
    }

    public void setCvLan(String cvLan) {
        this.cvLan = cvLan;
    }

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getPonId() {
        return ponId;
    }

    public void setPonId(String ponId) {
        this.ponId = ponId;
    }

    public String getOnuNo() {
        return onuNo;
    }

    public void setOnuNo(String onuNo) {
        this.onuNo = onuNo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLineState() {
        return lineState;
    }

    public void setLineState(String lineState) {
        this.lineState = lineState;
    }

    /**
     * Named gettId with a lowercase t, following the field name; no getTId method exists.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getOnuIp() {
        return onuIp;
    }

    public void setOnuIp(String onuIp) {
        this.onuIp = onuIp;
    }

    /**
     * Named getvLan with a lowercase v; this reads vLan, not svLan or cvLan.
     */
    public String getvLan() {
        return vLan;
    }

    public void setvLan(String vLan) {
        this.vLan = vLan;
    }

    public String getIpMode() {
        return ipMode;
    }

    public void setIpMode(String ipMode) {
        this.ipMode = ipMode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpMask() {
        return ipMask;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    public String getIpGateway() {
        return ipGateway;
    }

    public void setIpGateway(String ipGateway) {
        this.ipGateway = ipGateway;
    }

    public String getMgcIp1() {
        return mgcIp1;
    }

    public void setMgcIp1(String mgcIp1) {
        this.mgcIp1 = mgcIp1;
    }

    public String getMgcIp2() {
        return mgcIp2;
    }

    public void setMgcIp2(String mgcIp2) {
        this.mgcIp2 = mgcIp2;
    }

    public String getOperState() {
        return operState;
    }

    public void setOperState(String operState) {
        this.operState = operState;
    }

    /**
     * Returns null for every instance, regardless of the stored fields.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so the eighteen fields are not mapped to ContentValues by this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
