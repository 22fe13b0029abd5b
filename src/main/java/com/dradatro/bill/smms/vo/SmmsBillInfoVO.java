package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 巡检工单列表实体
 */
public class SmmsBillInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String dispatchSn;
    private String mainSn;
    private String regionId;
    private String objectName;
    private String specialty;
    private String witchInput;
    private String isConfirmLocation;
    private String isRecord;
    private String processFlag;
    private String billType;
    private String colorFlag;
    private String isTimeOut;
    private String JD;
    private String nativenetId;
    private String objectCode;
    private String repairOperName;
    private String repairPostName;
    private String specialtyName;
    private String startTime;
    private String stepBefAlarmTime;
    private String title;
    private String WD;
    private String bigSpecialtyName;
    private String isAdd;
    private String processFlagName;
    private String recordTime;
    private String remark;
    private String repairOper;
    private String repairPost;
    private String repairUnit;
    private String repairUnitName;
    private String stepLimit;
    private String stepReqendTime;

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getWitchInput() {
        return witchInput;
    }

    public void setWitchInput(String witchInput) {
        this.witchInput = witchInput;
    }

    public String getIsConfirmLocation() {
        return isConfirmLocation;
    }

    public void setIsConfirmLocation(String isConfirmLocation) {
        this.isConfirmLocation = isConfirmLocation;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getColorFlag() {
        return colorFlag;
    }

    public void setColorFlag(String colorFlag) {
        this.colorFlag = colorFlag;
    }

    public String getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getNativenetId() {
        return nativenetId;
    }

    public void setNativenetId(String nativenetId) {
        this.nativenetId = nativenetId;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getRepairOperName() {
        return repairOperName;
    }

    public void setRepairOperName(String repairOperName) {
        this.repairOperName = repairOperName;
    }

    public String getRepairPostName() {
        return repairPostName;
    }

    public void setRepairPostName(String repairPostName) {
        this.repairPostName = repairPostName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStepBefAlarmTime() {
        return stepBefAlarmTime;
    }

    public void setStepBefAlarmTime(String stepBefAlarmTime) {
        this.stepBefAlarmTime = stepBefAlarmTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getBigSpecialtyName() {
        return bigSpecialtyName;
    }

    public void setBigSpecialtyName(String bigSpecialtyName) {
        this.bigSpecialtyName = bigSpecialtyName;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getProcessFlagName() {
        return processFlagName;
    }

    public void setProcessFlagName(String processFlagName) {
        this.processFlagName = processFlagName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepairOper() {
        return repairOper;
    }

    public void setRepairOper(String repairOper) {
        this.repairOper = repairOper;
    }

    public String getRepairPost() {
        return repairPost;
    }

    public void setRepairPost(String repairPost) {
        this.repairPost = repairPost;
    }

    public String getRepairUnit() {
        return repairUnit;
    }

    public void setRepairUnit(String repairUnit) {
        this.repairUnit = repairUnit;
    }

    public String getRepairUnitName() {
        return repairUnitName;
    }

    public void setRepairUnitName(String repairUnitName) {
        this.repairUnitName = repairUnitName;
    }

    public String getStepLimit() {
        return stepLimit;
    }

    public void setStepLimit(String stepLimit) {
        this.stepLimit = stepLimit;
    }

    public String getStepReqendTime() {
        return stepReqendTime;
    }

    public void setStepReqendTime(String stepReqendTime) {
        this.stepReqendTime = stepReqendTime;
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
