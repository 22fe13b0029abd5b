/*
 * Holds the on-site visit details of an order as twelve String fields with plain accessors: the
 * requested visit, the actual visit, a count, timeout flags and a result. Nothing is parsed or
 * compared, so whether a visit ran late is whatever the filling code stored in the flag fields,
 * not something computed from the times. Both BaseVO overrides return null.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ExtServiceVisitInfoVO extends BaseVO {

    /**
     * Version stamp for Java serialization; changing it breaks reading previously serialized
     * instances.
     */
    private static final long serialVersionUID = 1L;

    private String  contactName; //联系人姓名

    private String  contactPhone; //联系人电话

    /**
     * reqVivitTime and visitTime are separate text fields; no code here checks one against the
     * other.
     */
    private String  reqVivitName; //要求上门人

    private String  reqVivitTime; //要求上门时间

    private String  visitName; //上门人

    private String  visitTime; //上门时间

    /**
     * A count kept as text; it is not incremented here, so each setter call replaces it outright.
     */
    private String  visitNum; //上门次数

    /**
     * Flags are held as Strings, not booleans, so compare them as strings and expect null when
     * unset; the same applies to isAlarmTimeOut.
     */
    private String  isTimeOut; //是否超时

    private String  visitResult; //超时原因

    private String  visitDetail;   //上门处理情况

    private String  visitAlarmTime; //延时告警时间

    private String  isAlarmTimeOut; //预约是否超时

    /**
     * Always returns null, so this type gives no identifier, and with toContVals below it also
     * builds no ContentValues.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return this.contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getReqVivitName() {
        return this.reqVivitName;
    }

    public void setReqVivitName(String reqVivitName) {
        this.reqVivitName = reqVivitName;
    }

    public String getReqVivitTime() {
        return this.reqVivitTime;
    }

    public void setReqVivitTime(String reqVivitTime) {
        this.reqVivitTime = reqVivitTime;
    }

    public String getVisitName() {
        return this.visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public String getVisitTime() {
        return this.visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitNum() {
        return this.visitNum;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    public String getIsTimeOut() {
        return this.isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getVisitResult() {
        return this.visitResult;
    }

    public void setVisitResult(String visitResult) {
        this.visitResult = visitResult;
    }

    public String getVisitDetail() {
        return this.visitDetail;
    }

    public void setVisitDetail(String visitDetail) {
        this.visitDetail = visitDetail;
    }

    public String getVisitAlarmTime() {
        return this.visitAlarmTime;
    }

    public void setVisitAlarmTime(String visitAlarmTime) {
        this.visitAlarmTime = visitAlarmTime;
    }

    public String getIsAlarmTimeOut() {
        return this.isAlarmTimeOut;
    }

    public void setIsAlarmTimeOut(String isAlarmTimeOut) {
        this.isAlarmTimeOut = isAlarmTimeOut;
    }

}
