/*
 * Carries the detail record of one work order as a flat bag of String properties, each reached
 * through its own getter and setter. Nothing here parses, validates or links values: times,
 * durations, levels, counts and status flags are all plain text. Any date arithmetic, numeric
 * parsing or range check belongs to the code that fills or reads the object. Both BaseVO overrides
 * return null, so this type yields no id and no ContentValues of its own.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Every field is private and starts as null, and stays null until its setter runs, so a reader
 * must expect null from any getter whose field the filling code skipped.
 */
public class BillDetailInfoVO extends BaseVO {

    /**
     * Version stamp for Java serialization; changing it makes previously serialized instances of
     * this class fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String  productType; //产品类型

    private String  orderId; //工单编号

    private String  assetinteGrationId; //资源端工单号

    private String  tacheId; //主题环节id

    private String  proveCause; //证明原因

    private String  svrLevel; //服务等级

    private String  netLevel; //网络等级

    private String  openLevel; //开通等级

    private String  maintainLevel; //维护等级

    /**
     * Kept as text like totDuration below; the class never compares the two or computes one from
     * the other, so their units and format are whatever the filling code puts in.
     */
    private String  assessDuration; //考核时长

    private String  totDuration; //总时长

    private String  reqAlarmTime; //延时告警时间

    private String  reqRepairTime; //申请修复时间

    /**
     * The begin and end of the booking window are set separately; nothing here checks that the end
     * is not before the begin, or that either agrees with bookingDate.
     */
    private String  bookingBegTime; //预约开始时间

    private String  bookingEndTime; //预约结束时间

    /**
     * Same for the hangup pair: each time is stored independently, so an end time may be present
     * without a begin time.
     */
    private String  hangupBegTime;  // 开始挂单时间

    private String  hangupEndTime;  // 结束挂单时间

    private String  mainSn;  //流水编号

    private String  dispatchSn; //调度单流水号

    /**
     * The status is raw text and no set of allowed values is enforced, so comparisons against it
     * must match the exact strings the source sends.
     */
    private String  processFlag; //工单状态

    private String  clogCode;//归档地区

    private String  specialty; //专业

    private String  subApplyNo; //子工单编号

    private String  nativeName; //正常修复标志

    private String  regionName; //分公司

    private String  bureauName; //分局

    private String  contactor; //联系人

    private String  contactphone; //联系人电话

    private String  sourceDept; //来源部门

    private String  subApplyTime; //受理时间

    private String  workTypeName; //测试

    private String  workActionName; //具体测试项目

    private String  receptTime; //上传时间

    private String  repairOper; //处理人

    private String  workItem; //工作内容

    private String  dispatchTime; //调度时间

    /**
     * Held as a String rather than a boolean, so whatever text is stored comes back unchanged;
     * code testing it must compare strings and allow for null.
     */
    private String  isPay;

    /**
     * The time limit and the required finish time below are separate fields; no code here derives
     * endTime from billlimit or checks them against each other.
     */
    private String  billlimit; //工单时限

    private String  endTime; //要求完工时间

    private String bookingDate;//预约日期
    /**
     * Like the other fields, returned exactly as last set, or null if never set; its accessors sit
     * after the BaseVO overrides but behave the same way.
     */
    private String businessAcceptor;
    private String openRemark;//业务办理备注

    /**
     * A count kept as text; a caller needing a number must parse it and deal with null or
     * non-numeric content itself.
     */
    private String  tapeCount; //装单条数配置

    /**
     * Getters hand back the stored String reference; since String is immutable, no caller can
     * change this object's state through it.
     */
    public String getProductType() {
        return this.productType;
    }

    /**
     * Setters store the given reference as is, null included, and replace any earlier value; no
     * other field changes as a side effect.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Accessor names follow the field spelling exactly, including the capitalisation of
     * assetinteGrationId.
     */
    public String getAssetinteGrationId() {
        return this.assetinteGrationId;
    }

    public void setAssetinteGrationId(String assetinteGrationId) {
        this.assetinteGrationId = assetinteGrationId;
    }

    public String getTacheId() {
        return this.tacheId;
    }

    public void setTacheId(String tacheId) {
        this.tacheId = tacheId;
    }

    public String getProveCause() {
        return this.proveCause;
    }

    public void setProveCause(String proveCause) {
        this.proveCause = proveCause;
    }

    public String getSvrLevel() {
        return this.svrLevel;
    }

    public void setSvrLevel(String svrLevel) {
        this.svrLevel = svrLevel;
    }

    public String getNetLevel() {
        return this.netLevel;
    }

    public void setNetLevel(String netLevel) {
        this.netLevel = netLevel;
    }

    public String getOpenLevel() {
        return this.openLevel;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public String getMaintainLevel() {
        return this.maintainLevel;
    }

    public void setMaintainLevel(String maintainLevel) {
        this.maintainLevel = maintainLevel;
    }

    public String getAssessDuration() {
        return this.assessDuration;
    }

    public void setAssessDuration(String assessDuration) {
        this.assessDuration = assessDuration;
    }

    public String getTotDuration() {
        return this.totDuration;
    }

    public void setTotDuration(String totDuration) {
        this.totDuration = totDuration;
    }

    public String getReqAlarmTime() {
        return this.reqAlarmTime;
    }

    public void setReqAlarmTime(String reqAlarmTime) {
        this.reqAlarmTime = reqAlarmTime;
    }

    public String getReqRepairTime() {
        return this.reqRepairTime;
    }

    public void setReqRepairTime(String reqRepairTime) {
        this.reqRepairTime = reqRepairTime;
    }

    public String getBookingBegTime() {
        return this.bookingBegTime;
    }

    public void setBookingBegTime(String bookingBegTime) {
        this.bookingBegTime = bookingBegTime;
    }

    public String getBookingEndTime() {
        return this.bookingEndTime;
    }

    public void setBookingEndTime(String bookingEndTime) {
        this.bookingEndTime = bookingEndTime;
    }

    public String getHangupBegTime() {
        return this.hangupBegTime;
    }

    public void setHangupBegTime(String hangupBegTime) {
        this.hangupBegTime = hangupBegTime;
    }

    public String getHangupEndTime() {
        return this.hangupEndTime;
    }

    public void setHangupEndTime(String hangupEndTime) {
        this.hangupEndTime = hangupEndTime;
    }

    public String getMainSn() {
        return this.mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getDispatchSn() {
        return this.dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getProcessFlag() {
        return this.processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getClogCode() {
        return this.clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getSpecialty() {
        return this.specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSubApplyNo() {
        return this.subApplyNo;
    }

    public void setSubApplyNo(String subApplyNo) {
        this.subApplyNo = subApplyNo;
    }

    public String getNativeName() {
        return this.nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return this.bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getContactor() {
        return this.contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactphone() {
        return this.contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getSourceDept() {
        return this.sourceDept;
    }

    public void setSourceDept(String sourceDept) {
        this.sourceDept = sourceDept;
    }

    public String getSubApplyTime() {
        return this.subApplyTime;
    }

    public void setSubApplyTime(String subApplyTime) {
        this.subApplyTime = subApplyTime;
    }

    public String getWorkTypeName() {
        return this.workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getWorkActionName() {
        return this.workActionName;
    }

    public void setWorkActionName(String workActionName) {
        this.workActionName = workActionName;
    }

    public String getReceptTime() {
        return this.receptTime;
    }

    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }

    public String getRepairOper() {
        return this.repairOper;
    }

    public void setRepairOper(String repairOper) {
        this.repairOper = repairOper;
    }

    public String getWorkItem() {
        return this.workItem;
    }

    public void setWorkItem(String workItem) {
        this.workItem = workItem;
    }

    public String getDispatchTime() {
        return this.dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getIsPay() {
        return this.isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getBilllimit() {
        return this.billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBookingDate() {
        return this.bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Overrides the BaseVO id method and always returns null, so this type supplies no identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null: no ContentValues are built, so none of the fields above are written out
     * through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public void setBusinessAcceptor(String businessAcceptor) {
        this.businessAcceptor = businessAcceptor;
    }

    public String getBusinessAcceptor() {
        return this.businessAcceptor;
    }

    public String getOpenRemark() {
        return openRemark;
    }

    public void setOpenRemark(String openRemark) {
        this.openRemark = openRemark;
    }

    /**
     * Reads the field without this, unlike most getters above; the result is the same because no
     * parameter or local shadows it.
     */
    public String getTapeCount() {
        return tapeCount;
    }

    public void setTapeCount(String tapeCount) {
        this.tapeCount = tapeCount;
    }
}
