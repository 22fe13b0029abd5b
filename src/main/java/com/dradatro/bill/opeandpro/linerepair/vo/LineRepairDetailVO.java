/*
 * Holds the detail of one line-repair work order as a flat set of String fields, each read and
 * written through a matching getter and setter with no checks. Values include order identifiers,
 * times, source and status codes with their display names, address and equipment details, and who
 * handled the order. The BaseVO overrides return null, so the class provides neither column values
 * nor an identifier. Its state is whatever the setters last stored; nothing is derived or kept in
 * step between fields.
 */
package com.dradatro.bill.opeandpro.linerepair.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 *工单 详情界面vo
 *
 */
public class LineRepairDetailVO extends BaseVO{
    
    /**
     * Fixed serialization version; changing it would stop previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Every field is a String, including the time, limit, duration and flag fields, and each
     * starts as null until its setter runs.
     */
    private String mainSn; 
    /**
     * Times are kept as text, so sorting or comparing createTime, revertTime, reqFinishTime or
     * archiveTime needs parsing outside this class.
     */
    private String createTime;
    /**
     * A code and its name are separate fields; setting billSource leaves billSourceName unchanged,
     * and nothing here keeps the two in step.
     */
    private String billSource;
    private String billSourceName;
    private String billTypeName; 
    /**
     * Same pairing as billSource: processFlag and processFlagName are set independently.
     */
    private String processFlag;
    private String processFlagName;
    private String openMainSn;
    private String openRemark;
    private String remark;
    private String obdrepresultDesc;
    private String orderId;
    private String revertTime;
    private String billLimit;
    private String accessDuration;
    /**
     * A String rather than a boolean, so callers compare text, and it can be null if never set.
     */
    private String isTimeout;
    private String instAddress;
    private String bureauName;
    private String specialtyName;
    private String clogCode; 
    private String accessMode;
    private String nativeNetName;
    private String snCode;
    private String subName;             //客户名称
    private String reqFinishTime;
    private String lightSplitter;       //光分路器
    private String lightSplitterAddress;//光分路器地址
    /**
     * Stored as plain text; no address format is checked.
     */
    private String oltManageIp;         //OLT管理IP
    private String ponholeType;         //pon板类型     
    /**
     * A port number held as a String, with no numeric parsing or range check.
     */
    private String oltponSwitchNum;     //OLT设备PON口序号 OLT_PON 口序号
    private String posSupfacCode;       //端口设备编码
    private String posSupfacAddress;    //端口设备地址

    private String repairOper;          //操作人员
    private String repairUnit;          //处理单位
    private String repairPost;          //处理岗位
    
    private String archiveTime;         //归档时间
    
    /**
     * Returns null instead of building ContentValues, so this VO gives no column values to any
     * caller of toContVals.
     */
    @Override
    protected ContentValues toContVals() {
        
        return null;
    }

    /**
     * Returns null, so any code using getID as a key receives null for every instance.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Accessors return the stored reference and setters assign directly, with no trimming, copying
     * or validation; any value, null included, is accepted.
     */
    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBillSource() {
        return billSource;
    }

    public void setBillSource(String billSource) {
        this.billSource = billSource;
    }

    public String getBillSourceName() {
        return billSourceName;
    }

    public void setBillSourceName(String billSourceName) {
        this.billSourceName = billSourceName;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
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

    /**
     * Accessor order differs from field order: nativeNetName, snCode and bureauName appear here,
     * ahead of fields declared before them.
     */
    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getOpenMainSn() {
        return openMainSn;
    }

    public void setOpenMainSn(String openMainSn) {
        this.openMainSn = openMainSn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    /**
     * The three handler fields are independent, so setting repairUnit does not change repairPost
     * or repairOper.
     */
    public String getRepairUnit() {
        return repairUnit;
    }

    public void setRepairUnit(String repairUnit) {
        this.repairUnit = repairUnit;
    }

    public String getRepairPost() {
        return repairPost;
    }

    public void setRepairPost(String repairPost) {
        this.repairPost = repairPost;
    }

    public String getRepairOper() {
        return repairOper;
    }

    public void setRepairOper(String repairOper) {
        this.repairOper = repairOper;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getInstAddress() {
        return instAddress;
    }

    public void setInstAddress(String instAddress) {
        this.instAddress = instAddress;
    }

    public String getLightSplitter() {
        return lightSplitter;
    }

    public void setLightSplitter(String lightSplitter) {
        this.lightSplitter = lightSplitter;
    }

    public String getLightSplitterAddress() {
        return lightSplitterAddress;
    }

    public void setLightSplitterAddress(String lightSplitterAddress) {
        this.lightSplitterAddress = lightSplitterAddress;
    }

    public String getOltManageIp() {
        return oltManageIp;
    }

    public void setOltManageIp(String oltManageIp) {
        this.oltManageIp = oltManageIp;
    }

    public String getPonholeType() {
        return ponholeType;
    }

    public void setPonholeType(String ponholeType) {
        this.ponholeType = ponholeType;
    }

    /**
     * Returns the port number exactly as stored, so a caller needing an int must parse it and
     * handle null or non-numeric text.
     */
    public String getOltponSwitchNum() {
        return oltponSwitchNum;
    }

    public void setOltponSwitchNum(String oltponSwitchNum) {
        this.oltponSwitchNum = oltponSwitchNum;
    }

    public String getPosSupfacCode() {
        return posSupfacCode;
    }

    public void setPosSupfacCode(String posSupfacCode) {
        this.posSupfacCode = posSupfacCode;
    }

    public String getPosSupfacAddress() {
        return posSupfacAddress;
    }

    public void setPosSupfacAddress(String posSupfacAddress) {
        this.posSupfacAddress = posSupfacAddress;
    }

    public String getOpenRemark() {
        return openRemark;
    }

    public void setOpenRemark(String openRemark) {
        this.openRemark = openRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getObdrepresultDesc() {
        return obdrepresultDesc;
    }

    public void setObdrepresultDesc(String obdrepresultDesc) {
        this.obdrepresultDesc = obdrepresultDesc;
    }

    public String getRevertTime() {
        return revertTime;
    }

    public void setRevertTime(String revertTime) {
        this.revertTime = revertTime;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    public String getAccessDuration() {
        return accessDuration;
    }

    public void setAccessDuration(String accessDuration) {
        this.accessDuration = accessDuration;
    }

    /**
     * Gives back the raw text; a caller testing for a timeout compares strings and must allow for
     * null.
     */
    public String getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(String isTimeout) {
        this.isTimeout = isTimeout;
    }

    public String getArchiveTime() {
        return archiveTime;
    }

    /**
     * Passing null clears the stored archive time, since no check is done.
     */
    public void setArchiveTime(String archiveTime) {
        this.archiveTime = archiveTime;
    }

    public String getReqFinishTime() {
        return reqFinishTime;
    }

    /**
     * Declared with the customer fields, though its accessors come last; like the other times, it
     * is stored unparsed.
     */
    public void setReqFinishTime(String reqFinishTime) {
        this.reqFinishTime = reqFinishTime;
    }
}
