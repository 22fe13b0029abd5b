/*
 * Holds the details of one supplement work order as returned by the detail query: order number,
 * addresses, node and box GIS codes, contact data, budget figures and the type label.
 * ResAddGetDetailsParser creates one per RESADDBillData tag and fills each field through its
 * setter from the matching tag. All fields are Strings with no checks, counts and money included,
 * and getID and toContVals return null.
 */
package com.dradatro.bill.resadd.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Description：增补单详细信息
 */
public class ResAddBillDetailInfoVO extends BaseVO{
    /**
     * Java serialization compares this value; changing it makes streams written with the old value
     * fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String mainSn;//单据编号
    private String gisAddress;//受理地址
    /**
     * Flag kept as the text "0" or "1", with 0 meaning yes, so test it with string equality rather
     * than as a boolean.
     */
    private String cableSubsFlag;//是否生成成端单 0是 1否
    private String contactor;//联系人 
    private String contactPhone;//联系电话 
    /**
     * Unlike the other flags, this holds a display label rather than a code: the parser maps "1",
     * "2" and "3" to the three names, and leaves it null when the reply has any other code.
     */
    private String addTypeFlag;//增补类别：零星增补、抢修增补、主干增补
    private String coverAddr;//覆盖范围详细地址 
    private String facAddGisAddr;//增补点位详细地址 
    private String facAddGisNum;//增补点GIS编号 
    private String gisCode;//所属结点GIS编号 
    private String gridCode;//所属网格编号
    private String lineBoxAddress;//所属线箱结点详细地址 
    private String lineBoxCode;//所属线箱结点GIS编号 
    /**
     * Same "0" yes / "1" no convention as cableSubsFlag.
     */
    private String photoElecFlag;//是否生成光电转换单 0是 1否 
    private String repairPhone;//维护电话 
    private String transBoxAddress;//所属分纤箱详细地址 
    private String transBoxCode;//所属分纤箱结点GIS编号 
    private String userAddress;//客户地址
    /**
     * Counts and prices stay as received text; parse them before any arithmetic, and expect
     * Integer.parseInt to throw NumberFormatException on blank or non-numeric values.
     */
    private String addGisNum;//申请增补点数
    private String price;//预算单价
    private String sovBusNum;//预算业务数
    /**
     * The budget total is stored separately from price and sovBusNum; nothing here computes it
     * from them.
     */
    private String totalBusNum;//预算总额
    
    /**
     * Filled from the GDSWAPCODE, LINENUMBER and LINEBOXCODERE tags respectively; tag order in the
     * reply does not matter, since each tag writes only its own field.
     */
    private String gdswapCode;//线路皮条编号
    private String lineNumber;//生成线路工单的左右两个线路编码
    private String lineBoxCodere;//串连线箱的左右线箱编码
    
    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getGisAddress() {
        return gisAddress;
    }

    public void setGisAddress(String gisAddress) {
        this.gisAddress = gisAddress;
    }
    
    public String getAddGisNum() {
        return addGisNum;
    }

    public void setAddGisNum(String addGisNum) {
        this.addGisNum = addGisNum;
    }
    public String getAddTypeFlag() {
        return addTypeFlag;
    }

    /**
     * Stores whatever string it is given; the parser passes the label, so callers comparing
     * against the codes "1" to "3" will not match.
     */
    public void setAddTypeFlag(String addTypeFlag) {
        this.addTypeFlag = addTypeFlag;
    }
    public String getCableSubsFlag() {
        return cableSubsFlag;
    }

    public void setCableSubsFlag(String cableSubsFlag) {
        this.cableSubsFlag = cableSubsFlag;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCoverAddr() {
        return coverAddr;
    }

    public void setCoverAddr(String coverAddr) {
        this.coverAddr = coverAddr;
    }

    public String getFacAddGisAddr() {
        return facAddGisAddr;
    }

    public void setFacAddGisAddr(String facAddGisAddr) {
        this.facAddGisAddr = facAddGisAddr;
    }

    public String getFacAddGisNum() {
        return facAddGisNum;
    }

    public void setFacAddGisNum(String facAddGisNum) {
        this.facAddGisNum = facAddGisNum;
    }

    public String getGisCode() {
        return gisCode;
    }

    public void setGisCode(String gisCode) {
        this.gisCode = gisCode;
    }

    public String getGridCode() {
        return gridCode;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public String getLineBoxAddress() {
        return lineBoxAddress;
    }

    public void setLineBoxAddress(String lineBoxAddress) {
        this.lineBoxAddress = lineBoxAddress;
    }

    public String getLineBoxCode() {
        return lineBoxCode;
    }

    public void setLineBoxCode(String lineBoxCode) {
        this.lineBoxCode = lineBoxCode;
    }

    public String getPhotoElecFlag() {
        return photoElecFlag;
    }

    public void setPhotoElecFlag(String photoElecFlag) {
        this.photoElecFlag = photoElecFlag;
    }

    public String getRepairPhone() {
        return repairPhone;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
    }

    public String getTransBoxAddress() {
        return transBoxAddress;
    }

    public void setTransBoxAddress(String transBoxAddress) {
        this.transBoxAddress = transBoxAddress;
    }

    public String getTransBoxCode() {
        return transBoxCode;
    }

    public void setTransBoxCode(String transBoxCode) {
        this.transBoxCode = transBoxCode;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSovBusNum() {
        return sovBusNum;
    }

    public void setSovBusNum(String sovBusNum) {
        this.sovBusNum = sovBusNum;
    }

    public String getTotalBusNum() {
        return totalBusNum;
    }

    public void setTotalBusNum(String totalBusNum) {
        this.totalBusNum = totalBusNum;
    }
    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }
    public String getGdswapCode() {
        return gdswapCode;
    }

    public void setGdswapCode(String gdswapCode) {
        this.gdswapCode = gdswapCode;
    }

    /**
     * Holds the left and right box codes as one string, exactly as received; nothing here splits
     * it.
     */
    public String getLineBoxCodere() {
        return lineBoxCodere;
    }

    public void setLineBoxCodere(String lineBoxCodere) {
        this.lineBoxCodere = lineBoxCodere;
    }

    /**
     * Returns null, so this object has no identifier, and toContVals below gives no ContentValues.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    
}
