/*
 * Carries the fields of one sub-bill as plain strings behind getter and setter pairs, with no
 * logic of its own beyond storing and returning them. Callers fill an instance through the setters
 * and read it back through the getters. Nothing is validated, converted or derived, so every field
 * stays null until it is set and keeps exactly the text it was given. The class extends BaseVO and
 * overrides its getID and toContVals, both of which return null.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class UsrSubBillInfoVO extends BaseVO{

    /**
     * Fixed serialization version. A serialized copy written under a different value is rejected
     * with InvalidClassException when read back, so change it only when the stored form must stop
     * being compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Kept apart from the other fields but handled the same way: a String set and read as given,
     * with no check on which values are allowed.
     */
    private  String subProcessFlag;
    
    /**
     * Returns the stored reference itself. It is null until setSubProcessFlag is called, and
     * setting null clears it again.
     */
    public  String getSubProcessFlag() {
        return subProcessFlag;
    }


    public  void setSubProcessFlag(String subProcessFlag) {
        this.subProcessFlag = subProcessFlag;
    }


    /**
     * Each of the following fields is a String, including the time and duration ones, so no date
     * or number format is enforced here. Whatever format the producer used is what the getters
     * return.
     */
    private  String      dispatchSn;
    
    private  String      repairLimit;
    
    private  String      repairUnit;
    
    private  String      repairPost;
    
    private  String      stepLimitTime;
    
    private  String      repairName;
    
    private  String      duration;
    
    private  String      officePhone;
    
    private  String      nativeNetName;
    
    private  String      visitDoor;
    
    private  String      faultCause;
    
    private  String      enterTime;
    
    private  String      reqAlarmTime;
    
    private  String      reqRevertTime;
    
    /**
     * This begin/end pair and the hang-up pair below are stored independently of each other.
     * Nothing here checks that the end comes after the begin, or that both values of a pair are
     * present.
     */
    private  String      bookingBegTime;
    
    private  String      bookingEndTime;
    
    private  String      hangUpBegTime;
    
    private  String      hangUpEndTime;
    

    public  String getDispatchSn() {
        return dispatchSn;
    }

    public  void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public  String getRepairLimit() {
        return repairLimit;
    }

    public  void setRepairLimit(String repairLimit) {
        this.repairLimit = repairLimit;
    }



    public  String getRepairUnit() {
        return repairUnit;
    }

    public  void setRepairUnit(String repairUnit) {
        this.repairUnit = repairUnit;
    }

    public  String getRepairPost() {
        return repairPost;
    }

    public  void setRepairPost(String repairPost) {
        this.repairPost = repairPost;
    }

    public  String getStepLimitTime() {
        return stepLimitTime;
    }

    public  void setStepLimitTime(String stepLimitTime) {
        this.stepLimitTime = stepLimitTime;
    }

    public  String getRepairName() {
        return repairName;
    }

    public  void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public  String getDuration() {
        return duration;
    }

    public  void setDuration(String duration) {
        this.duration = duration;
    }

    public  String getOfficePhone() {
        return officePhone;
    }

    public  void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public  String getNativeNetName() {
        return nativeNetName;
    }

    public  void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public  String getVisitDoor() {
        return visitDoor;
    }

    public  void setVisitDoor(String visitDoor) {
        this.visitDoor = visitDoor;
    }

    public  String getFaultCause() {
        return faultCause;
    }

    public  void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public  String getEnterTime() {
        return enterTime;
    }

    public  void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public  String getReqAlarmTime() {
        return reqAlarmTime;
    }

    public  void setReqAlarmTime(String reqAlarmTime) {
        this.reqAlarmTime = reqAlarmTime;
    }

    public  String getReqRevertTime() {
        return reqRevertTime;
    }

    public  void setReqRevertTime(String reqRevertTime) {
        this.reqRevertTime = reqRevertTime;
    }

    public  String getBookingBegTime() {
        return bookingBegTime;
    }

    public  void setBookingBegTime(String bookingBegTime) {
        this.bookingBegTime = bookingBegTime;
    }

    public  String getBookingEndTime() {
        return bookingEndTime;
    }

    public  void setBookingEndTime(String bookingEndTime) {
        this.bookingEndTime = bookingEndTime;
    }

    public  String getHangUpBegTime() {
        return hangUpBegTime;
    }

    public  void setHangUpBegTime(String hangUpBegTime) {
        this.hangUpBegTime = hangUpBegTime;
    }

    public  String getHangUpEndTime() {
        return hangUpEndTime;
    }

    public  void setHangUpEndTime(String hangUpEndTime) {
        this.hangUpEndTime = hangUpEndTime;
    }


    @Override
    public String getID() {
        return null;
    }


    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
    
}
