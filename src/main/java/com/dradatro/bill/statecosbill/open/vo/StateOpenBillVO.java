/*
 * Holds one bill record as a flat set of string properties, each read and written through a plain
 * getter and setter pair with no validation, conversion or defaulting. Every property starts as
 * null and keeps exactly the reference last passed to its setter, so nulls and empty strings pass
 * through unchanged. Several properties come in pairs named X and XValue; each half is stored on
 * its own, and setting one never touches the other. Both BaseVO overrides return null, so the
 * object supplies neither ContentValues nor an identifier through those hooks.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class StateOpenBillVO extends BaseVO {
    /**
     * Fixed version id used by Java serialization when the class is serializable; changing it
     * makes instances serialized under the old id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field below is a String, including those whose names suggest times, flags, levels or
     * counts, so nothing here enforces a format, range or type; any parsing or comparison is left
     * to the code that reads them.
     */
    private String            orderId;
    private String            recordSn;
    private String            title;
    /**
     * The lower-case l is carried into the accessor names getRepairlimit and setRepairlimit, so
     * the JavaBeans property name is repairlimit.
     */
    private String            repairlimit;
    private String            mainProcFlag;
    private String            processFlag;
    /**
     * Stored apart from processFlag; setting processFlag does not fill in or clear this name, so
     * the two can disagree unless callers set both.
     */
    private String            processFlagName;
    private String            specialty;
    private String            parentSpecialtyid;
    private String            specialtyName;
    private String            reqRevertTime;
    /**
     * A String rather than a boolean, so any text is accepted, and code testing it must compare
     * with equals against whatever values the data source sends.
     */
    private String            isTimeOut;
    private String            contactor;
    private String            contactphone;
    private String            repairOpername;
    private String            repairUnitname;
    private String            repairPostname;
    private String            custName;
    /**
     * The custGrade/custGradeValue pair, like orderLevel, openLevel and maintainLevel below, is
     * held as two independent fields; no accessor derives one half from the other.
     */
    private String            custGrade;
    private String            custGradeValue;
    private String            orderLevel;
    private String            orderLevelValue;
    private String            openLevel;
    private String            openLevelValue;
    private String            maintainLevel;
    private String            maintainLevelValue;
    /**
     * Capitalisation differs from billtype on the next line (billTypeValue versus billtype), and
     * the accessors follow it: getBillTypeValue and getBilltype.
     */
    private String            billTypeValue;
    private String            billtype;
    private String            subclass;
    /**
     * The JavaBeans property name taken from getMainsn is mainsn, while StateOpenRelateBillVO
     * spells its field mainSn, so any name-based mapping sees two different property names.
     */
    private String            mainsn;
    private String            address;
    /**
     * Casing differs from befalarmTime further down, giving accessors getBefAlarmFlag and
     * getBefalarmTime; a name-based lookup must use each spelling exactly.
     */
    private String            befAlarmFlag;
    /**
     * The three time fields are kept as text, so no accessor compares them, orders them or checks
     * them against each other.
     */
    private String            bookTime;
    private String            firstReceptTime;
    private String            receptTime;
    private String            ossOrderId;
    private String            custPhone;
    private String            befalarmTime;
    /**
     * Held as a String even if it carries a number; an empty or non-numeric value is stored as is.
     */
    private String            subBillnum;
    private String            archiveType;
    private String            workType;
    private String            newWorkAction;
    private String            newWorkActionName;
    private String            workAction;
    private String            realFaultSpecialty;
    private String            regionId;
    private String            oldBssOrderId;
    private String            productId;
    private String            flaggather;
    private String            isRevertFlag;
    /**
     * Begin and end are set separately; nothing checks that both are present or that the begin
     * time comes before the end time.
     */
    private String            bookingBegTime;
    private String            bookingEndTime;

    /**
     * Returns the stored reference as it is, and null if setOrderId was never called.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Keeps the given reference without trimming or checking; passing null clears the value.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMainsn() {
        return mainsn;
    }

    public void setMainsn(String mainsn) {
        this.mainsn = mainsn;
    }
    

    public String getRecordSn() {
        return recordSn;
    }

    public void setRecordSn(String recordSn) {
        this.recordSn = recordSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRepairlimit() {
        return repairlimit;
    }

    public void setRepairlimit(String repairlimit) {
        this.repairlimit = repairlimit;
    }


    public String getMainProcFlag() {
        return mainProcFlag;
    }

    public void setMainProcFlag(String mainProcFlag) {
        this.mainProcFlag = mainProcFlag;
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

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getParentSpecialtyid() {
        return parentSpecialtyid;
    }

    public void setParentSpecialtyid(String parentSpecialtyid) {
        this.parentSpecialtyid = parentSpecialtyid;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getReqRevertTime() {
        return reqRevertTime;
    }

    public void setReqRevertTime(String reqRevertTime) {
        this.reqRevertTime = reqRevertTime;
    }

    /**
     * Returns the flag text as stored, so a caller gets null, not false, when it was never set.
     */
    public String getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getRepairOpername() {
        return repairOpername;
    }

    public void setRepairOpername(String repairOpername) {
        this.repairOpername = repairOpername;
    }

    public String getRepairUnitname() {
        return repairUnitname;
    }

    public void setRepairUnitname(String repairUnitname) {
        this.repairUnitname = repairUnitname;
    }

    public String getRepairPostname() {
        return repairPostname;
    }

    public void setRepairPostname(String repairPostname) {
        this.repairPostname = repairPostname;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustGrade() {
        return custGrade;
    }

    public void setCustGrade(String custGrade) {
        this.custGrade = custGrade;
    }

    public String getCustGradeValue() {
        return custGradeValue;
    }

    public void setCustGradeValue(String custGradeValue) {
        this.custGradeValue = custGradeValue;
    }

    public String getOrderLevel() {
        return orderLevel;
    }

    public void setOrderLevel(String orderLevel) {
        this.orderLevel = orderLevel;
    }

    public String getOrderLevelValue() {
        return orderLevelValue;
    }

    public void setOrderLevelValue(String orderLevelValue) {
        this.orderLevelValue = orderLevelValue;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public String getOpenLevelValue() {
        return openLevelValue;
    }

    public void setOpenLevelValue(String openLevelValue) {
        this.openLevelValue = openLevelValue;
    }

    public String getMaintainLevel() {
        return maintainLevel;
    }

    public void setMaintainLevel(String maintainLevel) {
        this.maintainLevel = maintainLevel;
    }

    public String getMaintainLevelValue() {
        return maintainLevelValue;
    }

    public void setMaintainLevelValue(String maintainLevelValue) {
        this.maintainLevelValue = maintainLevelValue;
    }

    public String getBillTypeValue() {
        return billTypeValue;
    }

    public void setBillTypeValue(String billTypeValue) {
        this.billTypeValue = billTypeValue;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBefAlarmFlag() {
        return befAlarmFlag;
    }

    public void setBefAlarmFlag(String befAlarmFlag) {
        this.befAlarmFlag = befAlarmFlag;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getFirstReceptTime() {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    public String getReceptTime() {
        return receptTime;
    }

    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }

    public String getOssOrderId() {
        return ossOrderId;
    }

    public void setOssOrderId(String ossOrderId) {
        this.ossOrderId = ossOrderId;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getBefalarmTime() {
        return befalarmTime;
    }

    /**
     * Takes any text; no time format is checked on the way in.
     */
    public void setBefalarmTime(String befalarmTime) {
        this.befalarmTime = befalarmTime;
    }

    public String getSubBillnum() {
        return subBillnum;
    }

    public void setSubBillnum(String subBillnum) {
        this.subBillnum = subBillnum;
    }

    public String getArchiveType() {
        return archiveType;
    }

    public void setArchiveType(String archiveType) {
        this.archiveType = archiveType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getNewWorkAction() {
        return newWorkAction;
    }

    public void setNewWorkAction(String newWorkAction) {
        this.newWorkAction = newWorkAction;
    }

    public String getNewWorkActionName() {
        return newWorkActionName;
    }

    public void setNewWorkActionName(String newWorkActionName) {
        this.newWorkActionName = newWorkActionName;
    }

    public String getWorkAction() {
        return workAction;
    }

    public void setWorkAction(String workAction) {
        this.workAction = workAction;
    }

    public String getRealFaultSpecialty() {
        return realFaultSpecialty;
    }

    public void setRealFaultSpecialty(String realFaultSpecialty) {
        this.realFaultSpecialty = realFaultSpecialty;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getOldBssOrderId() {
        return oldBssOrderId;
    }

    public void setOldBssOrderId(String oldBssOrderId) {
        this.oldBssOrderId = oldBssOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFlaggather() {
        return flaggather;
    }

    public void setFlaggather(String flaggather) {
        this.flaggather = flaggather;
    }

    /**
     * Like isTimeOut, a textual flag: whatever string the setter received is returned unchanged.
     */
    public String getIsRevertFlag() {
        return isRevertFlag;
    }

    public void setIsRevertFlag(String isRevertFlag) {
        this.isRevertFlag = isRevertFlag;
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

    /**
     * Produces no column values: always returns null, so any code that stores this object through
     * this hook receives null and must handle it.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Always returns null; neither orderId nor any other field is exposed as the identifier
     * through this method.
     */
    @Override
    public String getID() {
        return null;
    }
}
