/*
 * Holds thirteen plain strings for a resource pre-processing result, each with a getter and setter
 * and no checks. Nothing is derived or cross-checked between fields. The three Zy fields at the
 * end match names in CusBillPredealZWInfoVO, but the two classes share no state. Both BaseVO
 * overrides return null.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillPredealResourceInfoVO extends BaseVO {

    /**
     * A fixed serial version keeps Java serialization from computing one from this class's fields.
     */
    private static final long serialVersionUID = 1L;
    private String terminalType;//终端设备类型
    /**
     * The uppercase field name PIN1 gives the accessors getPIN1 and setPIN1, which are the names
     * callers must use.
     */
    private String PIN1;
    private String sn;//序       列       号
    private String ipaddress;//IPTV账号
    private String basIp;//BAS端口IP
    private String managementAreaName;//管理域
    private String portcode;// 端       口
    /**
     * lineType here belongs only to this object and is separate from the lineType fields in the
     * other VO classes.
     */
    private String lineType;//线路类型
    private String oltIp;//ITV故障定位IP

    /**
     * 资源预处理
     */
    private String voiceOrDataCardFlag;
    /**
     * portCodeZy, phyCodeZy and logicalCodeZy are set independently, and portCodeZy is a different
     * field from portcode above.
     */
    private String portCodeZy;
    private String phyCodeZy;
    private String logicalCodeZy;

    public String getLineType() {
        return lineType;
    }
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }
    public String getOltIp() {
        return oltIp;
    }
    public void setOltIp(String oltIp) {
        this.oltIp = oltIp;
    }
    public String getPortcode() {
        return portcode;
    }
    public void setPortcode(String portcode) {
        this.portcode = portcode;
    }
    public String getTerminalType() {
        return terminalType;
    }
    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
    public String getSn() {
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getManagementAreaName() {
        return managementAreaName;
    }
    public void setManagementAreaName(String managementAreaName) {
        this.managementAreaName = managementAreaName;
    }
    public String getIpaddress() {
        return ipaddress;
    }
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }
    public String getBasIp() {
        return basIp;
    }
    public void setBasIp(String basIp) {
        this.basIp = basIp;
    }
    public String getPIN1() {
        return PIN1;
    }
    /**
     * The parameter is spelled pIN1, so it differs from the field and the assignment needs no this
     * qualifier; renaming the parameter to PIN1 would make this line assign the field to itself.
     */
    public void setPIN1(String pIN1) {
        PIN1 = pIN1;
    }
    public String getPortCodeZy() {
        return portCodeZy;
    }
    public void setPortCodeZy(String portCodeZy) {
        this.portCodeZy = portCodeZy;
    }
    /**
     * The flag is returned exactly as stored, so callers compare against raw text, and null means
     * it was never set.
     */
    public String getVoiceOrDataCardFlag() {
        return voiceOrDataCardFlag;
    }
    public void setVoiceOrDataCardFlag(String voiceOrDataCardFlag) {
        this.voiceOrDataCardFlag = voiceOrDataCardFlag;
    }
    public String getPhyCodeZy() {
        return phyCodeZy;
    }
    public void setPhyCodeZy(String phyCodeZy) {
        this.phyCodeZy = phyCodeZy;
    }
    public String getLogicalCodeZy() {
        return logicalCodeZy;
    }
    public void setLogicalCodeZy(String logicalCodeZy) {
        this.logicalCodeZy = logicalCodeZy;
    }
    /**
     * Returns null for every instance.
     */
    @Override
    public String getID() {
        return null;
    }
    /**
     * Returns null, so none of the thirteen fields are written to ContentValues here.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
