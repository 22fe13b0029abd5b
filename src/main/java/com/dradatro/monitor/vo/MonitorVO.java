/*
 * Models one monitoring-center work order as String properties: ticket identifiers, main and sub
 * status codes with their display names, booked and requested time windows, contact and address,
 * assigned worker, business type, plan description, deadline, alarm flag and reception times. Each
 * status code sits beside a separate name field, and the class never derives one from the other,
 * so whoever fills the object must set both. Times are stored as unparsed text, with no check that
 * a window's start precedes its end. getID and toContVals return null, so the order exposes no key
 * or ContentValues.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 监控中心工单
 * 
 */
public class MonitorVO extends BaseVO {

    /**
     * Kept at 1; under Java serialization, altering it breaks reading back instances serialized
     * earlier.
     */
    private static final long serialVersionUID   = 1L;

    /**
     * clogCode, mainsn, dispatchsn and subapplyno are separate strings, and getID uses none of
     * them.
     */
    private String            clogCode;  // 工单主标识
    private String            mainsn;    // 派发工单标志
    private String            dispatchsn;
    /**
     * Code and name pairs follow: mainProcessFlag with mainProcessFlagName, processFlag with
     * processFlagName, and subprocflag with subprocflagName, each half set by its own setter.
     */
    private String            mainProcessFlag;
    private String            mainProcessFlagName;// 工单主状态
    private String            processFlag;
    private String            processFlagName;//工单子状态

    private String            reqrepairtime;          // 要求到场时间
    private String            subprocflag;
    private String            subprocflagName;        // 工单子状态
    private String            subapplyno;
    private String            nativeNetId;//所属网络
    /**
     * This is the booked window, distinct from the requested window in reqbookingBegTime and
     * reqbookingEndTime; setting one pair leaves the other unchanged.
     */
    private String            bookingBegTime;         //预约开始时间
    private String            bookingEndTime;         //预约结束时间  

    private String            contactphone;
    /**
     * The contact name and phone are set separately and are not checked against each other.
     */
    private String            contactor;
    private String            instaddress;
    /**
     * repairoper and repairoperName are independent, so changing the worker does not update the
     * name.
     */
    private String            repairoper;             // 装维人员
    private String            repairoperName; //装维人员姓名
    private String            business;              //业务类型
    /**
     * The plan description is free text whose length and content are not limited here.
     */
    private String            procDesc;              //方案描述
    private String            workaction;    // 工单subType
    /**
     * The deadline is unparsed text, like the other times here.
     */
    private String            billlimit;     // 截止时间
    /**
     * Stored as a string, so callers compare text rather than a boolean, and an unset flag is
     * null.
     */
    private String            alarmFlag;     // 是否可监控
    
    /**
     * The two reception times are kept apart, and no order between them is enforced.
     */
    private String            firstReceptTime;     // 初受理时间
    private String            recepttime;          // 受理时间
    
    /**
     * 请求预约开始时间
     */
    private String  reqbookingBegTime;
    
    /**
     * 请求预约结束时间
     */
    private String  reqbookingEndTime;

    /**
     * Requested-window accessors pass values through unchanged, null included.
     */
    public String getReqbookingBegTime() {
        return reqbookingBegTime;
    }

    public void setReqbookingBegTime(String reqbookingBegTime) {
        this.reqbookingBegTime = reqbookingBegTime;
    }

    public String getReqbookingEndTime() {
        return reqbookingEndTime;
    }

    public void setReqbookingEndTime(String reqbookingEndTime) {
        this.reqbookingEndTime = reqbookingEndTime;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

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

    public String getRepairoperName() {
        return repairoperName;
    }

    public void setRepairoperName(String repairoperName) {
        this.repairoperName = repairoperName;
    }

    public String getProcDesc() {
        return procDesc;
    }

    public void setProcDesc(String procDesc) {
        this.procDesc = procDesc;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getReqrepairtime() {
        return reqrepairtime;
    }

    public void setReqrepairtime(String reqrepairtime) {
        this.reqrepairtime = reqrepairtime;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getMainsn() {
        return mainsn;
    }

    public void setMainsn(String mainsn) {
        this.mainsn = mainsn;
    }

    public String getDispatchsn() {
        return dispatchsn;
    }

    public void setDispatchsn(String dispatchsn) {
        this.dispatchsn = dispatchsn;
    }

    public String getMainProcessFlag() {
        return mainProcessFlag;
    }

    public void setMainProcessFlag(String mainProcessFlag) {
        this.mainProcessFlag = mainProcessFlag;
    }

    public String getMainProcessFlagName() {
        return mainProcessFlagName;
    }

    public void setMainProcessFlagName(String mainProcessFlagName) {
        this.mainProcessFlagName = mainProcessFlagName;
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

    public String getSubprocflag() {
        return subprocflag;
    }

    public void setSubprocflag(String subprocflag) {
        this.subprocflag = subprocflag;
    }

    public String getSubprocflagName() {
        return subprocflagName;
    }

    public void setSubprocflagName(String subprocflagName) {
        this.subprocflagName = subprocflagName;
    }

    public String getSubapplyno() {
        return subapplyno;
    }

    public void setSubapplyno(String subapplyno) {
        this.subapplyno = subapplyno;
    }

    /**
     * Returns the field as stored, or null if setInstaddress was never called.
     */
    public String getInstaddress() {

        return instaddress;
    }

    public void setInstaddress(String instaddress) {
        this.instaddress = instaddress;
    }

    public String getRepairoper() {
        return repairoper;
    }

    public void setRepairoper(String repairoper) {
        this.repairoper = repairoper;
    }

    public String getWorkaction() {
        return workaction;
    }

    public void setWorkaction(String workaction) {
        this.workaction = workaction;
    }

    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }
    
    public String getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(String alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public String getFirstReceptTime() {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    public String getRecepttime() {
        return recepttime;
    }

    public void setRecepttime(String recepttime) {
        this.recepttime = recepttime;
    }

    /**
     * Returns null for every order and does not consult any of the identifier fields above.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null regardless of content, so no ContentValues are built from this order.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
