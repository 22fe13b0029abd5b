/*
 * Carries the full detail of one cutover bill as plain strings, set and read only through
 * accessors with no checks, conversion or derived values. The first twelve fields share names with
 * properties the list parser sets on CutoffBillVO. The next fourteen describe the impact and
 * yes/no flags, and the last six hold free-text description. Times and flags alike are stored as
 * the text received.
 */
package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CutoffBillDetailInfoVO extends BaseVO {
    /**
     * An explicit id of 1 keeps the serialized form's version stable across field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These names match the CutoffBillVO setters used by the list parser, such as cutoverCode and
     * projectName, but nothing in this class copies values between the two types.
     */
    private String cutoverCode;
    private String billStatusName;
    private String projectName;
    private String specialTypeName;
    private String cutoverTypeName;
    private String cutoverSubTypeName;
    private String urgentDegreeName;
    private String createTime;
    private String createPersonName;
    /**
     * The begin and end times are separate strings, their order is never checked, and their format
     * is whatever the sender supplied.
     */
    private String cutoverBeginTime;
    private String cutoverEndTime;
    private String gjId;

    private String applySource;
    private String impactBusiness;
    /**
     * The impact window is kept like the cutover window, as two independent strings, so
     * impactEndTime may precede impactBeginTime.
     */
    private String impactBeginTime;
    private String impactEndTime;
    /**
     * The object type and its code are stored separately, so setting one leaves the other as it
     * was.
     */
    private String cutOverObjType;
    private String cutOverObjTypeCode;
    private String resalService;
    /**
     * The is-prefixed fields are strings, not booleans, so callers compare their text, and each
     * stays null until set.
     */
    private String isEffectMainCus;
    private String isEffectOppositeCus;
    private String isBlocCus;
    private String isRelateEquipment;
    private String isEffectBusiness;
    private String isNeedOppositeCoordinate;
    private String areaName;

    /**
     * These are free-text fields for the bill's description, and any length as well as null is
     * accepted.
     */
    private String cutoverAddress;
    private String cutoverPurpose;
    private String sameCaliber;
    private String effect;
    private String cutoverContent;
    private String noticeDepart;

    public String getCutoverCode() {
        return cutoverCode;
    }

    /**
     * Stores the reference as given, so passing null clears the value and the getter then returns
     * null.
     */
    public void setCutoverCode(String cutoverCode) {
        this.cutoverCode = cutoverCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }

    public String getSpecialTypeName() {
        return specialTypeName;
    }

    public void setSpecialTypeName(String specialTypeName) {
        this.specialTypeName = specialTypeName;
    }

    public String getCutoverTypeName() {
        return cutoverTypeName;
    }

    public void setCutoverTypeName(String cutoverTypeName) {
        this.cutoverTypeName = cutoverTypeName;
    }

    public String getCutoverSubTypeName() {
        return cutoverSubTypeName;
    }

    public void setCutoverSubTypeName(String cutoverSubTypeName) {
        this.cutoverSubTypeName = cutoverSubTypeName;
    }

    public String getUrgentDegreeName() {
        return urgentDegreeName;
    }

    public void setUrgentDegreeName(String urgentDegreeName) {
        this.urgentDegreeName = urgentDegreeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePersonName() {
        return createPersonName;
    }

    public void setCreatePersonName(String createPersonName) {
        this.createPersonName = createPersonName;
    }

    public String getCutoverBeginTime() {
        return cutoverBeginTime;
    }

    public void setCutoverBeginTime(String cutoverBeginTime) {
        this.cutoverBeginTime = cutoverBeginTime;
    }

    public String getCutoverEndTime() {
        return cutoverEndTime;
    }

    public void setCutoverEndTime(String cutoverEndTime) {
        this.cutoverEndTime = cutoverEndTime;
    }

    public String getGjId() {
        return gjId;
    }

    /**
     * gjId keeps the same mixed-case spelling as the list parser's setGjId, so both classes expose
     * the same property name.
     */
    public void setGjId(String gjId) {
        this.gjId = gjId;
    }

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getImpactBusiness() {
        return impactBusiness;
    }

    public void setImpactBusiness(String impactBusiness) {
        this.impactBusiness = impactBusiness;
    }

    public String getImpactBeginTime() {
        return impactBeginTime;
    }

    /**
     * This setter makes no comparison with impactEndTime, so the two setters can be called in
     * either order.
     */
    public void setImpactBeginTime(String impactBeginTime) {
        this.impactBeginTime = impactBeginTime;
    }

    public String getImpactEndTime() {
        return impactEndTime;
    }

    public void setImpactEndTime(String impactEndTime) {
        this.impactEndTime = impactEndTime;
    }

    public String getCutOverObjType() {
        return cutOverObjType;
    }

    public void setCutOverObjType(String cutOverObjType) {
        this.cutOverObjType = cutOverObjType;
    }

    public String getCutOverObjTypeCode() {
        return cutOverObjTypeCode;
    }

    /**
     * Independent of setCutOverObjType, so both must be updated together when one changes.
     */
    public void setCutOverObjTypeCode(String cutOverObjTypeCode) {
        this.cutOverObjTypeCode = cutOverObjTypeCode;
    }

    public String getResalService() {
        return resalService;
    }

    public void setResalService(String resalService) {
        this.resalService = resalService;
    }

    public String getIsEffectMainCus() {
        return isEffectMainCus;
    }

    /**
     * Accepts any string, including empty, because the class defines no set of allowed flag
     * values.
     */
    public void setIsEffectMainCus(String isEffectMainCus) {
        this.isEffectMainCus = isEffectMainCus;
    }

    public String getIsEffectOppositeCus() {
        return isEffectOppositeCus;
    }

    public void setIsEffectOppositeCus(String isEffectOppositeCus) {
        this.isEffectOppositeCus = isEffectOppositeCus;
    }

    public String getIsBlocCus() {
        return isBlocCus;
    }

    public void setIsBlocCus(String isBlocCus) {
        this.isBlocCus = isBlocCus;
    }

    public String getIsRelateEquipment() {
        return isRelateEquipment;
    }

    public void setIsRelateEquipment(String isRelateEquipment) {
        this.isRelateEquipment = isRelateEquipment;
    }

    public String getIsEffectBusiness() {
        return isEffectBusiness;
    }

    public void setIsEffectBusiness(String isEffectBusiness) {
        this.isEffectBusiness = isEffectBusiness;
    }

    public String getIsNeedOppositeCoordinate() {
        return isNeedOppositeCoordinate;
    }

    /**
     * Like the other flag setters, this one neither trims nor normalises its input.
     */
    public void setIsNeedOppositeCoordinate(String isNeedOppositeCoordinate) {
        this.isNeedOppositeCoordinate = isNeedOppositeCoordinate;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCutoverAddress() {
        return cutoverAddress;
    }

    public void setCutoverAddress(String cutoverAddress) {
        this.cutoverAddress = cutoverAddress;
    }

    public String getCutoverPurpose() {
        return cutoverPurpose;
    }

    public void setCutoverPurpose(String cutoverPurpose) {
        this.cutoverPurpose = cutoverPurpose;
    }

    public String getSameCaliber() {
        return sameCaliber;
    }

    /**
     * The value is held as given, and no field in this class is derived from another.
     */
    public void setSameCaliber(String sameCaliber) {
        this.sameCaliber = sameCaliber;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getCutoverContent() {
        return cutoverContent;
    }

    public void setCutoverContent(String cutoverContent) {
        this.cutoverContent = cutoverContent;
    }

    public String getNoticeDepart() {
        return noticeDepart;
    }

    public void setNoticeDepart(String noticeDepart) {
        this.noticeDepart = noticeDepart;
    }

    /**
     * Always returns null, so this object supplies no identifier to BaseVO.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null, and these fields are never turned into ContentValues here.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
