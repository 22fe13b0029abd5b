/*
 * Holds the detail view of one fault work order as a set of String properties. Each property is
 * read and written through its own getter and setter, with no checking, trimming or conversion.
 * Code fields and their display-text partners are stored separately and never derived from each
 * other, so whoever fills the object must set both to keep them matching. Examples are specialty
 * with specialtyName, faultCause with faultCauseName, and bigSpecialty with bigSpecialtyName. Both
 * BaseVO overrides return null, so this type supplies neither ContentValues nor an identifier.
 */
package com.dradatro.bill.equipfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备资源故障工单--详细信息VO
 *
 */

public class EquipfaultBillDetailInfoVO extends BaseVO {

    /**
     * Pins the serialization version at 1. Adding or removing fields later does not make older
     * serialized streams fail the version check, and any field missing from such a stream comes
     * back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field below starts as null and nothing in this class fills it, so code reading a
     * partly populated object must handle null for any getter.
     */
    private String rowSn;
    private String mainSn;
    private String clogCode;
    /**
     * This property is spelled resourceSn here but resouceSn in EquipfaultBillVO, so copying
     * between the two classes must pair these accessors by hand.
     */
    private String resourceSn;
    private String subName;
    private String contactor;              //联系人
    /**
     * This property is named contactorPhone here but contactPhone in EquipfaultBillVO, so anything
     * that maps properties by name treats them as unrelated.
     */
    private String contactorPhone;         //联系人电话
    /**
     * The capital D makes the accessors getPreDetailInfo and setPreDetailInfo, while
     * EquipfaultBillVO uses getPredetailInfo and setPredetailInfo for the matching value.
     */
    private String preDetailInfo;          //预约信息
    private String factoryOther;
    private String faultAddr;              //故障地点
    private String complaintSrc;           //故障来源
    private String billLeftTimeContent;    //工单剩余处理时间
    private String dispSn;
    private String complCause;             //修障原因(区分超时或催单)
    /**
     * complCause and complCauseName are set independently, so changing the code does not refresh
     * the description.
     */
    private String complCauseName;         //原因描述
    private String specialty;              //专业代码
    private String specialtyName;          //专业
    private String realFaultSpecialty;     //实际故障专业代码
    private String realFaultSpecialtyName; //实际故障专业
    private String faultCause;             //故障原因编码
    private String faultCauseName;         //故障原因名称
    /**
     * The setter accepts any string, including null, and nothing here limits the value to the two
     * listed letters.
     */
    private String intercept;              //是否拦截出单 : Y-拦截 N-未拦截
    private String processFlag;            //抢单标志
    /**
     * processFlagName is not computed from processFlag, so the text can go stale if only the flag
     * is updated.
     */
    private String processFlagName;        //抢单标志--》文本
    private String bigSpecialty;           //大专业
    private String bigSpecialtyName;       //大专业--》文本

    /**
     * gisInfo, warnNo, warnName and nativeNetName exist in this class but have no counterpart in
     * EquipfaultBillVO, so they are empty unless the detail data fills them. rowSn and
     * factoryOther are likewise absent from EquipfaultBillVO.
     */
    private String gisInfo;                //GIS系统地址
    
    private String warnNo;
    private String warnName;

    private String nativeNetName;

    
    public String getWarnNo() {
        return warnNo;
    }

    public void setWarnNo(String warnNo) {
        this.warnNo = warnNo;
    }

    public String getWarnName() {
        return warnName;
    }

    public void setWarnName(String warnName) {
        this.warnName = warnName;
    }

    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getResourceSn() {
        return resourceSn;
    }

    public void setResourceSn(String resourceSn) {
        this.resourceSn = resourceSn;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactorPhone() {
        return contactorPhone;
    }

    public void setContactorPhone(String contactorPhone) {
        this.contactorPhone = contactorPhone;
    }

    public String getPreDetailInfo() {
        return preDetailInfo;
    }

    public void setPreDetailInfo(String preDetailInfo) {
        this.preDetailInfo = preDetailInfo;
    }

    public String getFactoryOther() {
        return factoryOther;
    }

    public void setFactoryOther(String factoryOther) {
        this.factoryOther = factoryOther;
    }

    public String getFaultAddr() {
        return faultAddr;
    }

    public void setFaultAddr(String faultAddr) {
        this.faultAddr = faultAddr;
    }

    public String getComplaintSrc() {
        return complaintSrc;
    }

    public void setComplaintSrc(String complaintSrc) {
        this.complaintSrc = complaintSrc;
    }

    public String getBillLeftTimeContent() {
        return billLeftTimeContent;
    }

    public void setBillLeftTimeContent(String billLeftTimeContent) {
        this.billLeftTimeContent = billLeftTimeContent;
    }

    public String getDispSn() {
        return dispSn;
    }

    public void setDispSn(String dispSn) {
        this.dispSn = dispSn;
    }

    public String getComplCause() {
        return complCause;
    }

    public void setComplCause(String complCause) {
        this.complCause = complCause;
    }

    public String getComplCauseName() {
        return complCauseName;
    }

    public void setComplCauseName(String complCauseName) {
        this.complCauseName = complCauseName;
    }

    /**
     * The matching setter sits further down, after setProcessFlagName, rather than beside this
     * getter.
     */
    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getRealFaultSpecialty() {
        return realFaultSpecialty;
    }

    public void setRealFaultSpecialty(String realFaultSpecialty) {
        this.realFaultSpecialty = realFaultSpecialty;
    }

    public String getRealFaultSpecialtyName() {
        return realFaultSpecialtyName;
    }

    public void setRealFaultSpecialtyName(String realFaultSpecialtyName) {
        this.realFaultSpecialtyName = realFaultSpecialtyName;
    }

    public String getFaultCause() {
        return faultCause;
    }

    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public String getFaultCauseName() {
        return faultCauseName;
    }

    public void setFaultCauseName(String faultCauseName) {
        this.faultCauseName = faultCauseName;
    }

    public String getIntercept() {
        return intercept;
    }

    public void setIntercept(String intercept) {
        this.intercept = intercept;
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
     * Writes the display text only, leaving specialty untouched, so the code and its name can
     * disagree after this call.
     */
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }


    /**
     * Returns null rather than a ContentValues, so any caller of this override receives no column
     * values for this type and must check for null before use.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }


    /**
     * Returns null whatever fields are set; mainSn, dispSn and rowSn are not consulted here.
     */
    @Override
    public 	String getID() {
        return null;
    }

    public String getRowSn() {
        return rowSn;
    }

    public void setRowSn(String rowSn) {
        this.rowSn = rowSn;
    }

    public String getBigSpecialty() {
        return bigSpecialty;
    }

    public void setBigSpecialty(String bigSpecialty) {
        this.bigSpecialty = bigSpecialty;
    }

    public String getBigSpecialtyName() {
        return bigSpecialtyName;
    }

    public void setBigSpecialtyName(String bigSpecialtyName) {
        this.bigSpecialtyName = bigSpecialtyName;
    }

    public String getGisInfo() {
        return gisInfo;
    }

    public void setGisInfo(String gisInfo) {
        this.gisInfo = gisInfo;
    }
}
