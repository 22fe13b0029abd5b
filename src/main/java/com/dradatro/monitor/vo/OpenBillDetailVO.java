/*
 * Holds the detail record of one work order as a flat set of text fields, each read and written
 * only through its own getter and setter with no logic between them. Every value, including times,
 * durations, levels and the payment flag, is a String, so no parsing, range check or format rule
 * is applied when a value is set. The two BaseVO members are overridden to return null, so the
 * object yields neither ContentValues nor an identifier. A new instance has every field null until
 * a setter fills it.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 工单详情
 * 
 */
public class OpenBillDetailVO extends BaseVO {

    /**
     * When instances go through Java serialization, this value is compared on read, so keep it
     * fixed unless the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field below starts as null and changes only through its setter; none is final or
     * derived from another field.
     */
    private String            productType;           // 产品类型
    private String            orderId;               // 订单号
    private String            assetinteGrationId;    // 资源UniqueID
    private String            tacheId;               // 环节号
    private String            proveCause;            // 申号原因
    private String            svrLevel;              // 服务等级
    private String            netLevel;              // 网络等级
    private String            openLevel;             // 申告等级
    private String            maintainLevel;         // 维修等级
    /**
     * Durations are kept as text with no unit fixed here, so callers must agree on the unit and
     * parse the value before doing arithmetic.
     */
    private String            assessDuration;        // 限制考核时间
    private String            totDuration;           // 限制总时长
    /**
     * All time fields are raw strings with no enforced format, and nothing here checks that
     * bookingBegTime precedes bookingEndTime or that hangupBegTime precedes hangupEndTime.
     */
    private String            reqAlarmTime;          // 要求复性时间/报警时间
    private String            reqRepairTime;         // 要求修复时间
    private String            bookingBegTime;        // 预约开始时间
    private String            bookingEndTime;        // 预约结束时间
    private String            hangupBegTime;         // 挂起开始时间
    private String            hangupEndTime;         // 挂起结束时间
    private String            mainSn;                // 主SN
    private String            dispatchSn;            // 派工SN
    private String            processFlag;           // 处理标志
    private String            clogCode;              // 故障原因
    private String            specialty;             // 专业
    private String            subApplyNo;            // 用户申号
    private String            nativeName;            // 本地网
    private String            regionName;            // 行政区
    private String            bureauName;            // 分局
    private String            contactor;             // 联系人
    private String            contactphone;          // 联系电话
    private String            sourceDept;            // 申单来源
    private String            subApplyTime;          // 申单时间
    private String            workTypeName;          // 工单类型
    private String            workActionName;        // 工单动作
    private String            receptTime;            // 接单时间
    private String            repairOper;            // 修障员工
    private String            workItem;              // 工单事项
    private String            dispatchTime;          // 派单时间
    /**
     * A text flag rather than a boolean, so any value, including null, can be stored; callers
     * decide which strings mean yes.
     */
    private String            isPay;                 // 是否需要缴费
    private String            billlimit;             // 工单时限
    private String            endTime;               // 工单归档时间
    private String            bookingDate;           // 预约日期

    /**
     * Calls the BaseVO constructor and leaves all fields null.
     */
    public OpenBillDetailVO() {
        super();
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Setters store the argument as given, including null or an empty string, without trimming or
     * checking it.
     */
    public void setProductType( String productType ) {
        this.productType = productType;
    }

    /**
     * Getters return the stored String directly; because String is immutable, a caller can't alter
     * this object through the result.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId( String orderId ) {
        this.orderId = orderId;
    }

    public String getAssetinteGrationId() {
        return assetinteGrationId;
    }

    public void setAssetinteGrationId( String assetinteGrationId ) {
        this.assetinteGrationId = assetinteGrationId;
    }

    public String getTacheId() {
        return tacheId;
    }

    public void setTacheId( String tacheId ) {
        this.tacheId = tacheId;
    }

    public String getProveCause() {
        return proveCause;
    }

    public void setProveCause( String proveCause ) {
        this.proveCause = proveCause;
    }

    /**
     * Levels are plain text, so ordering or comparing two levels means the caller must interpret
     * the strings.
     */
    public String getSvrLevel() {
        return svrLevel;
    }

    public void setSvrLevel( String svrLevel ) {
        this.svrLevel = svrLevel;
    }

    public String getNetLevel() {
        return netLevel;
    }

    public void setNetLevel( String netLevel ) {
        this.netLevel = netLevel;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel( String openLevel ) {
        this.openLevel = openLevel;
    }

    public String getMaintainLevel() {
        return maintainLevel;
    }

    public void setMaintainLevel( String maintainLevel ) {
        this.maintainLevel = maintainLevel;
    }

    public String getAssessDuration() {
        return assessDuration;
    }

    public void setAssessDuration( String assessDuration ) {
        this.assessDuration = assessDuration;
    }

    public String getTotDuration() {
        return totDuration;
    }

    public void setTotDuration( String totDuration ) {
        this.totDuration = totDuration;
    }

    public String getReqAlarmTime() {
        return reqAlarmTime;
    }

    public void setReqAlarmTime( String reqAlarmTime ) {
        this.reqAlarmTime = reqAlarmTime;
    }

    public String getReqRepairTime() {
        return reqRepairTime;
    }

    public void setReqRepairTime( String reqRepairTime ) {
        this.reqRepairTime = reqRepairTime;
    }

    public String getBookingBegTime() {
        return bookingBegTime;
    }

    /**
     * Booking begin and end are set independently, so setting one never adjusts or clears the
     * other.
     */
    public void setBookingBegTime( String bookingBegTime ) {
        this.bookingBegTime = bookingBegTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public void setBookingEndTime( String bookingEndTime ) {
        this.bookingEndTime = bookingEndTime;
    }

    public String getHangupBegTime() {
        return hangupBegTime;
    }

    /**
     * Hangup begin and end also have independent setters, so a begin time with no end time is a
     * state this object can hold.
     */
    public void setHangupBegTime( String hangupBegTime ) {
        this.hangupBegTime = hangupBegTime;
    }

    public String getHangupEndTime() {
        return hangupEndTime;
    }

    public void setHangupEndTime( String hangupEndTime ) {
        this.hangupEndTime = hangupEndTime;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn( String mainSn ) {
        this.mainSn = mainSn;
    }

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn( String dispatchSn ) {
        this.dispatchSn = dispatchSn;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    /**
     * Any string is accepted for the processing flag; no set of allowed values is enforced here.
     */
    public void setProcessFlag( String processFlag ) {
        this.processFlag = processFlag;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode( String clogCode ) {
        this.clogCode = clogCode;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty( String specialty ) {
        this.specialty = specialty;
    }

    public String getSubApplyNo() {
        return subApplyNo;
    }

    public void setSubApplyNo( String subApplyNo ) {
        this.subApplyNo = subApplyNo;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName( String nativeName ) {
        this.nativeName = nativeName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName( String regionName ) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName( String bureauName ) {
        this.bureauName = bureauName;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor( String contactor ) {
        this.contactor = contactor;
    }

    public String getContactphone() {
        return contactphone;
    }

    /**
     * The phone number is kept as text, which preserves leading zeros and separators that a
     * numeric type would lose.
     */
    public void setContactphone( String contactphone ) {
        this.contactphone = contactphone;
    }

    public String getSourceDept() {
        return sourceDept;
    }

    public void setSourceDept( String sourceDept ) {
        this.sourceDept = sourceDept;
    }

    public String getSubApplyTime() {
        return subApplyTime;
    }

    public void setSubApplyTime( String subApplyTime ) {
        this.subApplyTime = subApplyTime;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName( String workTypeName ) {
        this.workTypeName = workTypeName;
    }

    public String getWorkActionName() {
        return workActionName;
    }

    public void setWorkActionName( String workActionName ) {
        this.workActionName = workActionName;
    }

    public String getReceptTime() {
        return receptTime;
    }

    public void setReceptTime( String receptTime ) {
        this.receptTime = receptTime;
    }

    public String getRepairOper() {
        return repairOper;
    }

    public void setRepairOper( String repairOper ) {
        this.repairOper = repairOper;
    }

    public String getWorkItem() {
        return workItem;
    }

    public void setWorkItem( String workItem ) {
        this.workItem = workItem;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    /**
     * Dispatch time is stored apart from receptTime, and nothing here relates or orders the two.
     */
    public void setDispatchTime( String dispatchTime ) {
        this.dispatchTime = dispatchTime;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay( String isPay ) {
        this.isPay = isPay;
    }

    public String getBilllimit() {
        return billlimit;
    }

    /**
     * The limit is text like the durations, so no unit or numeric range is enforced when it is
     * set.
     */
    public void setBilllimit( String billlimit ) {
        this.billlimit = billlimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime( String endTime ) {
        this.endTime = endTime;
    }

    /**
     * bookingDate is held apart from bookingBegTime and bookingEndTime, and nothing keeps the date
     * part of those times equal to it.
     */
    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate( String bookingDate ) {
        this.bookingDate = bookingDate;
    }

    /**
     * Maps none of the fields into ContentValues and yields null, so any caller that writes this
     * object through this method must handle a null result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Returns null even when orderId is set, so this object supplies no identifier through getID.
     */
    @Override
    public String getID() {
        return null;
    }

}
