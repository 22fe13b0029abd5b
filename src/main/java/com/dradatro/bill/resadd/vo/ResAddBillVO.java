/*
 * Holds one supplement order as a flat record: its number and dispatch serial, node, box and grid
 * codes, contact and acceptance data, requested points and devices, budget and actual counts,
 * monitoring staff, processing and urgency flags, and links to related records. Every member is a
 * String with a plain getter and setter, with no validation and no derived values, so codes,
 * counts and times keep the text they were given. getID and toContVals return null. Several names
 * repeat fields of ResAddBillDetailInfoVO, but the two are separate objects, and setting one never
 * updates the other.
 */
package com.dradatro.bill.resadd.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Description：增补单
 */
public class ResAddBillVO extends BaseVO{
    /**
     * Java serialization checks this value; changing it makes streams written with the old value
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String mainSn;//单据编号
    /**
     * Stored as raw flag text; ResAddBillDetailInfoVO documents 0 as yes and 1 as no for the same
     * names, but this class neither checks nor converts the value.
     */
    private String photoElecFlag;//是否生成光电转换单
    private String cableSubsFlag;//是否生成成端单
    /**
     * Held as free text; no set of allowed customer types is enforced here.
     */
    private String customersType;//客户类型
    private String lineBoxCode;//所属线箱结点编码
    private String lineBoxAddress;//所属线箱结点详细地址
    private String transBoxCode;//所属分纤箱结点编码
    private String transBoxAddress;//所属分纤箱结点详细地址
    private String gridCode;//所属网格编号
    private String contactor;//联系人
    private String contactPhone;//联系电话
    private String userAddress;//客户地址
    private String receptoper;//受理人
    private String repairPhone;//报障电话
    private String addGisAddress;//申请增补点位地址
    private String addGisNum;//增补点位编号
    private String facAddGisAddr;//增补设备地址
    private String facAddGisNum;//增补设备编号
    /**
     * Both counts are text; compare them only after parsing, since string comparison puts "10"
     * before "9".
     */
    private String sovBusNum;//预算业务数量
    private String totalBusNum;//实际业务数量
    private String gisCode;//楼盘GIS编码
    private String coverAddr;//覆盖地址信息
    /**
     * Monitoring operator and post are independent strings; no link between them is kept.
     */
    private String monitorOper;//监控员
    private String monitorPost;//监督岗位
    
    /**
     * Stored as given; no check ties it to any supplement type code.
     */
    private String billType;//单据大类
    private String dispatchSn;//调度流水
    private String firstReceptTime;//首次受理时间
    /**
     * processFlag and processFlagName are set independently, so the code and its description can
     * disagree unless the caller sets both together.
     */
    private String processFlag;//处理标识 0：待处理 答复
    private String processFlagName;//处理标识描述
    private String workassess;//业务可用性范围
    /**
     * hastenFlag and hastenNum are separate values; raising the count does not set the flag, and
     * setting the flag does not change the count.
     */
    private String hastenFlag;//加急标志
    private String hastenNum;//加急次数
    private String preDetailInfo;//上次增补信息
    /**
     * finishFlag uses "0" to allow a receipt and "1" to refuse it, the reverse of a true/false
     * reading, so test it against the string "0".
     */
    private String finishFlag;//可否回单 0可以  1不可以
    /**
     * cpmisSn and clogCode refer to other records only by their serial text; no object is held, so
     * looking those records up is left to the caller.
     */
    private String cpmisSn;//资源调配单编号
    private String lineNumber;//生成线路工单的线路编码
    /**
     * Named gdSwapCode with a capital S, while ResAddBillDetailInfoVO uses gdswapCode, so
     * bean-style copying by property name will not pair them.
     */
    private String gdSwapCode;//线路皮条编号
    private String clogCode;//关联上报流水
    
    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getPhotoElecFlag() {
        return photoElecFlag;
    }

    public void setPhotoElecFlag(String photoElecFlag) {
        this.photoElecFlag = photoElecFlag;
    }

    public String getCableSubsFlag() {
        return cableSubsFlag;
    }

    public void setCableSubsFlag(String cableSubsFlag) {
        this.cableSubsFlag = cableSubsFlag;
    }

    public String getCustomersType() {
        return customersType;
    }

    public void setCustomersType(String customersType) {
        this.customersType = customersType;
    }

    public String getLineBoxCode() {
        return lineBoxCode;
    }

    public void setLineBoxCode(String lineBoxCode) {
        this.lineBoxCode = lineBoxCode;
    }

    public String getLineBoxAddress() {
        return lineBoxAddress;
    }

    public void setLineBoxAddress(String lineBoxAddress) {
        this.lineBoxAddress = lineBoxAddress;
    }

    public String getTransBoxCode() {
        return transBoxCode;
    }

    public void setTransBoxCode(String transBoxCode) {
        this.transBoxCode = transBoxCode;
    }

    public String getTransBoxAddress() {
        return transBoxAddress;
    }

    public void setTransBoxAddress(String transBoxAddress) {
        this.transBoxAddress = transBoxAddress;
    }

    public String getGridCode() {
        return gridCode;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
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

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getReceptoper() {
        return receptoper;
    }

    public void setReceptoper(String receptoper) {
        this.receptoper = receptoper;
    }

    public String getRepairPhone() {
        return repairPhone;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
    }

    public String getAddGisAddress() {
        return addGisAddress;
    }

    public void setAddGisAddress(String addGisAddress) {
        this.addGisAddress = addGisAddress;
    }

    public String getAddGisNum() {
        return addGisNum;
    }

    public void setAddGisNum(String addGisNum) {
        this.addGisNum = addGisNum;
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

    public String getGisCode() {
        return gisCode;
    }

    public void setGisCode(String gisCode) {
        this.gisCode = gisCode;
    }

    public String getCoverAddr() {
        return coverAddr;
    }

    public void setCoverAddr(String coverAddr) {
        this.coverAddr = coverAddr;
    }

    public String getMonitorOper() {
        return monitorOper;
    }

    public void setMonitorOper(String monitorOper) {
        this.monitorOper = monitorOper;
    }

    public String getMonitorPost() {
        return monitorPost;
    }

    public void setMonitorPost(String monitorPost) {
        this.monitorPost = monitorPost;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    /**
     * Kept as received text with no date parsing, so sorting by this value depends on the text
     * format it arrived in.
     */
    public String getFirstReceptTime() {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getProcessFlagName() {
        return processFlagName;
    }

    public void setProcessFlagName(String processFlagName) {
        this.processFlagName = processFlagName;
    }

    public String getWorkassess() {
        return workassess;
    }

    public void setWorkassess(String workassess) {
        this.workassess = workassess;
    }

    /**
     * Holds earlier supplement information as one string; no structure is parsed from it.
     */
    public String getPreDetailInfo() {
        return preDetailInfo;
    }

    public void setPreDetailInfo(String preDetailInfo) {
        this.preDetailInfo = preDetailInfo;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public String getCpmisSn() {
        return cpmisSn;
    }

    public void setCpmisSn(String cpmisSn) {
        this.cpmisSn = cpmisSn;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getGdSwapCode() {
        return gdSwapCode;
    }

    public void setGdSwapCode(String gdSwapCode) {
        this.gdSwapCode = gdSwapCode;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getHastenFlag() {
        return hastenFlag;
    }

    public void setHastenFlag(String hastenFlag) {
        this.hastenFlag = hastenFlag;
    }

    /**
     * Returns the count as text; a count that was never set stays null rather than zero.
     */
    public String getHastenNum() {
        return hastenNum;
    }

    public void setHastenNum(String hastenNum) {
        this.hastenNum = hastenNum;
    }

    /**
     * Returns null, so this record has no identifier for BaseVO.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no ContentValues are produced for this record.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
