/*
 * Holds the details of one work order as a flat set of private String fields. The fields cover
 * levels, dispatch and duration values, booking and hang-up windows, specialty codes and names,
 * status, location names, order and resource identifiers, and free-text steps and remarks. Each
 * field is reached only through its own getter and setter, which store and return the value as
 * given. Nothing is parsed, converted, validated or cross-checked, so every field reads as null
 * until its setter runs, and setters accept null or empty text. Times, durations and levels stay
 * as raw text, so callers do all interpretation.
 */
package com.dradatro.bill.bandwidth.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BandWidthBillDetailVO extends BaseVO {

    /**
     * Java serialization compares this value with the one recorded in a serialized stream, so
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Like every field in this class, these start as null, and their getters return null until a
     * setter has run.
     */
    private String businessAcceptor;
    private String repairOper;
    /**工单级别*/
    private String maintainLevel;

    public String getBusinessAcceptor() {
        return businessAcceptor;
    }

    public void setBusinessAcceptor(String businessAcceptor) {
        this.businessAcceptor = businessAcceptor;
    }

    public String getRepairOper() {
        return repairOper;
    }

    public void setRepairOper(String repairOper) {
        this.repairOper = repairOper;
    }

    /**服务质量等级 */
    private String svrLevel;
    /**网络质量等级 */
    private String netLevel;
    /**开通等级 */
    private String openLevel;

    /**
     * These levels are kept as text rather than numbers, so nothing here checks their range or
     * orders them; any comparison between levels is left to callers.
     */
    public String getSvrLevel() {
        return svrLevel;
    }

    public void setSvrLevel(String svrLevel) {
        this.svrLevel = svrLevel;
    }

    public String getNetLevel() {
        return netLevel;
    }

    public void setNetLevel(String netLevel) {
        this.netLevel = netLevel;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public String getMaintainLevel() {
        return maintainLevel;
    }

    public void setMaintainLevel(String maintainLevel) {
        this.maintainLevel = maintainLevel;
    }


    /**
     * The workType and workAction fields are declared further down the class. Java resolves fields
     * regardless of where they appear, so moving those declarations does not change behavior.
     */
    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkAction() {
        return workAction;
    }

    public void setWorkAction(String workAction) {
        this.workAction = workAction;
    }

    /**
     * The dispatch time and both durations are raw strings with no unit or format enforced. A
     * caller doing arithmetic on them must parse them first and handle null or non-numeric text.
     */
    private String dispatchTime;
    private String assessDuration;
    private String totDuration;

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    /**
     * The billlimit field is declared near the bottom of the class with the order fields, and
     * these accessors keep its exact spelling.
     */
    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }

    public String getAssessDuration() {
        return assessDuration;
    }

    public void setAssessDuration(String assessDuration) {
        this.assessDuration = assessDuration;
    }

    public String getTotDuration() {
        return totDuration;
    }

    public void setTotDuration(String totDuration) {
        this.totDuration = totDuration;
    }

    /**
     * The booking start and end are set by independent setters. Nothing checks that the end
     * follows the start, and either one can be present without the other.
     */
    private String bookingBegTime;

    private String bookingEndTime;

    /**
     * The main and sub specialty attributes are each a single string, and whatever they contain is
     * neither split nor validated here.
     */
    private String mainSpecialtyAttrs;

    private String subSpecialtyAttrs;


    /**
     * All step data sits in one string, so any structure inside it must be read elsewhere.
     */
    private String iomBillSteps;

    /**
     * The remark is free text with no length or content limit applied in this class.
     */
    private String remark;

    public String getReqAlarmTime() {
        return reqAlarmTime;
    }

    public void setReqAlarmTime(String reqAlarmTime) {
        this.reqAlarmTime = reqAlarmTime;
    }

    public String getReqRepairTime() {
        return reqRepairTime;
    }

    public void setReqRepairTime(String reqRepairTime) {
        this.reqRepairTime = reqRepairTime;
    }

    /**
     * These two fields are declared after their accessors. Like the other time values in this
     * class, they are stored unparsed.
     */
    private String reqAlarmTime;
    private String reqRepairTime;

    public String getBookingBegTime() {
        return bookingBegTime;
    }

    public void setBookingBegTime(String bookingBegTime) {
        this.bookingBegTime = bookingBegTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public void setBookingEndTime(String bookingEndTime) {
        this.bookingEndTime = bookingEndTime;
    }

    public String getHangupBegTime() {
        return hangupBegTime;
    }

    public void setHangupBegTime(String hangupBegTime) {
        this.hangupBegTime = hangupBegTime;
    }

    public String getHangupEndTime() {
        return hangupEndTime;
    }

    public void setHangupEndTime(String hangupEndTime) {
        this.hangupEndTime = hangupEndTime;
    }

    /**
     * The hang-up window follows the same rule as the booking window: two independent setters and
     * no check on their order.
     */
    private String hangupBegTime;
    private String hangupEndTime;


    /**
     * Several fields come as a code and a display name: specialty and specialtyName, bigSpecialty
     * and bigSpecialtyName, and processFlag and processFlagName. They are set separately, so a
     * code and its name can disagree unless the caller sets both together.
     */
    private String workType;
    private String workAction;
    private String specialty;        // 专业 
    private String specialtyName;    // 专业名称
    private String mainSn;            // 主条工单流水号
    private String subApplyNo;       // 子条工单流水号
    private String clogCode;        // 故障电路编码
    private String bigSpecialty;   // 大专业
    private String bigSpecialtyName; //大专业名称
    private String processFlag;     // 工单状态
    private String processFlagName; // 工单状态名称
    private String receptTime;      // 工单受理时间
    private String nativeName;      // '号码归属地名称'
    private String regionName;      // '城市名称'
    private String bureauName;      // '分公司名称'
    private String subApplyTime;        //受理时间
    private String orderId;         // 订单流水号 
    /**
     * The unusual casing assetinteGrationId carries into getAssetinteGrationId and
     * setAssetinteGrationId, so search with that exact spelling when tracing uses.
     */
    private String assetinteGrationId; //资源流水号
    private String tacheId;
    private String proveCause;
    /**
     * The accessors for billlimit sit near the top of the class rather than alongside this block.
     */
    private String billlimit;
    

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getSubApplyNo() {
        return subApplyNo;
    }

    public void setSubApplyNo(String subApplyNo) {
        this.subApplyNo = subApplyNo;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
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

    public String getReceptTime() {
        return receptTime;
    }

    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getSubApplyTime() {
        return subApplyTime;
    }

    public void setSubApplyTime(String subApplyTime) {
        this.subApplyTime = subApplyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAssetinteGrationId() {
        return assetinteGrationId;
    }

    public void setAssetinteGrationId(String assetinteGrationId) {
        this.assetinteGrationId = assetinteGrationId;
    }

    public String getTacheId() {
        return tacheId;
    }

    public void setTacheId(String tacheId) {
        this.tacheId = tacheId;
    }

    public String getProveCause() {
        return proveCause;
    }

    public void setProveCause(String proveCause) {
        this.proveCause = proveCause;
    }


    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getMainSpecialtyAttrs() {
        return mainSpecialtyAttrs;
    }

    public void setMainSpecialtyAttrs(String mainSpecialtyAttrs) {
        this.mainSpecialtyAttrs = mainSpecialtyAttrs;
    }

    public String getSubSpecialtyAttrs() {
        return subSpecialtyAttrs;
    }

    public void setSubSpecialtyAttrs(String subSpecialtyAttrs) {
        this.subSpecialtyAttrs = subSpecialtyAttrs;
    }

    public String getIomBillSteps() {
        return iomBillSteps;
    }

    public void setIomBillSteps(String iomBillSteps) {
        this.iomBillSteps = iomBillSteps;
    }



    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
