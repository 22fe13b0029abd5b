/*
 * Holds twelve independent strings for a pre-processing result, each with a plain getter and
 * setter that neither validates nor converts. Several pairs look alike but are separate fields:
 * address and cusAddr, and portcode and portCodeZy. Setting one of a pair leaves the other null or
 * unchanged. Both BaseVO overrides return null, so the object has no identifier or ContentValues
 * form of its own.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillPredealZWInfoVO extends BaseVO {

    /**
     * A fixed serial version keeps Java serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = 1L;

    private String mainLightCode;//主光交串编码
    /**
     * address has no inline note and is distinct from cusAddr below; each has its own accessor
     * pair.
     */
    private String address;
    private String staffName;//定机人
    /**
     * portcode is not the same field as portCodeZy, and getPortcode returns only what setPortcode
     * stored.
     */
    private String portcode;//ITV端口
    private String mbid;//手机标识
    private String logicalCodeZy;//逻辑串编码(组移)
    private String phyCodeZy;//物理串编码(组移)
    private String portCodeZy;//端口_组移
    private String terminalType;//机顶盒型号
    private String lineType;//线路类型
    private String sn;//序列号
    private String cusAddr;//客户地址

    public String getLineType() {
        return lineType;
    }
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }
    public String getTerminalType() {
        return terminalType;
    }
    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getMainLightCode() {
        return mainLightCode;
    }
    public void setMainLightCode(String mainLightCode) {
        this.mainLightCode = mainLightCode;
    }
    public String getStaffName() {
        return staffName;
    }
    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
    public String getPortcode() {
        return portcode;
    }
    public void setPortcode(String portcode) {
        this.portcode = portcode;
    }
    public String getMbid() {
        return mbid;
    }
    public void setMbid(String mbid) {
        this.mbid = mbid;
    }
    public String getSn() {
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getPortCodeZy() {
        return portCodeZy;
    }
    public void setPortCodeZy(String portCodeZy) {
        this.portCodeZy = portCodeZy;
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

    public String getCusAddr() {
        return cusAddr;
    }
    public void setCusAddr(String cusAddr) {
        this.cusAddr = cusAddr;
    }
    /**
     * Returns null for every instance, whatever fields are set.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so the twelve fields are not mapped to ContentValues by this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
