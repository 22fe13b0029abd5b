/*
 * Holds one record's detail fields as plain strings, each with a matching getter and setter, plus
 * the names, dispatch time and task flags attached to it. No field is parsed or validated: dates,
 * times, power values and phone numbers keep exactly the text they were set with, and an unset
 * field stays null. The two BaseVO hooks are implemented but both return null, so this object
 * supplies neither an identifier nor ContentValues to the framework.
 */
package com.dradatro.bill.opeandpro.eleapply.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ElecapplydataDetailsVo extends BaseVO {

    /**
     * Fixed serialization identifier; if instances are serialized, changing it makes earlier
     * serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored only; getID returns null rather than this value.
     */
    private String mainSn;

    /**
     * Creation fields: time, department, person and phone, all kept as unparsed text, so any date
     * format is whatever the setter was given.
     */
    private String createtime;
    private String createdep;
    private String creator;
    private String createphone;

    /**
     * Application fields, kept apart from the creation fields; nothing here copies one group into
     * the other.
     */
    private String applytime;
    private String applycontrator;
    private String applyphone;
    private String applydep;

    /**
     * Stored as given; no set of allowed values is enforced.
     */
    private String elecusetype;

    /**
     * Held as a String rather than a boolean, so whatever text the setter receives is kept and no
     * flag values are checked.
     */
    private String isonetwouseelec;

    /**
     * Kept as text, so no unit or numeric range is applied or checked.
     */
    private String equippower;

    private String recequipaddress;

    private String procequipaddress;

    /**
     * Kept as text with no parsing, so a malformed date is stored unchanged.
     */
    private String constructdate;

    private String constructdep;

    private String conscontactor;
    //建设单位联系电话
    private String consphone;

    private String elecusedesc;

    /**
     * Names stored as text; this class holds no matching ids alongside them.
     */
    private String receiverName;
    private String repairdeptName;
    private String repairpostName;
    private String repairoperName;
    private String dispoperName;
    private String dispatchTime;
    /**
     * taskProcFlag and taskProcFlagName are set independently, so nothing here keeps them
     * consistent with each other.
     */
    private String taskProcFlag;
    private String taskProcFlagName;

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatedep() {
        return createdep;
    }

    public void setCreatedep(String createdep) {
        this.createdep = createdep;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatephone() {
        return createphone;
    }

    public void setCreatephone(String createphone) {
        this.createphone = createphone;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplycontrator() {
        return applycontrator;
    }

    public void setApplycontrator(String applycontrator) {
        this.applycontrator = applycontrator;
    }

    public String getApplyphone() {
        return applyphone;
    }

    public void setApplyphone(String applyphone) {
        this.applyphone = applyphone;
    }

    public String getApplydep() {
        return applydep;
    }

    public void setApplydep(String applydep) {
        this.applydep = applydep;
    }

    public String getElecusetype() {
        return elecusetype;
    }

    public void setElecusetype(String elecusetype) {
        this.elecusetype = elecusetype;
    }

    public String getIsonetwouseelec() {
        return isonetwouseelec;
    }

    public void setIsonetwouseelec(String isonetwouseelec) {
        this.isonetwouseelec = isonetwouseelec;
    }

    public String getEquippower() {
        return equippower;
    }

    public void setEquippower(String equippower) {
        this.equippower = equippower;
    }

    public String getRecequipaddress() {
        return recequipaddress;
    }

    public void setRecequipaddress(String recequipaddress) {
        this.recequipaddress = recequipaddress;
    }

    public String getProcequipaddress() {
        return procequipaddress;
    }

    public void setProcequipaddress(String procequipaddress) {
        this.procequipaddress = procequipaddress;
    }

    public String getConstructdate() {
        return constructdate;
    }

    public void setConstructdate(String constructdate) {
        this.constructdate = constructdate;
    }

    public String getConstructdep() {
        return constructdep;
    }

    public void setConstructdep(String constructdep) {
        this.constructdep = constructdep;
    }

    public String getConscontactor() {
        return conscontactor;
    }

    public void setConscontactor(String conscontactor) {
        this.conscontactor = conscontactor;
    }

    public String getConsphone() {
        return consphone;
    }

    public void setConsphone(String consphone) {
        this.consphone = consphone;
    }

    public String getElecusedesc() {
        return elecusedesc;
    }

    public void setElecusedesc(String elecusedesc) {
        this.elecusedesc = elecusedesc;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRepairdeptName() {
        return repairdeptName;
    }

    public void setRepairdeptName(String repairdeptName) {
        this.repairdeptName = repairdeptName;
    }

    public String getRepairpostName() {
        return repairpostName;
    }

    public void setRepairpostName(String repairpostName) {
        this.repairpostName = repairpostName;
    }

    public String getRepairoperName() {
        return repairoperName;
    }

    public void setRepairoperName(String repairoperName) {
        this.repairoperName = repairoperName;
    }

    public String getDispoperName() {
        return dispoperName;
    }

    public void setDispoperName(String dispoperName) {
        this.dispoperName = dispoperName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getTaskProcFlag() {
        return taskProcFlag;
    }

    public void setTaskProcFlag(String taskProcFlag) {
        this.taskProcFlag = taskProcFlag;
    }

    public String getTaskProcFlagName() {
        return taskProcFlagName;
    }

    public void setTaskProcFlagName(String taskProcFlagName) {
        this.taskProcFlagName = taskProcFlagName;
    }

    /**
     * Static accessor for the serialization identifier; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns null, so this object reports no identifier to BaseVO callers even when mainSn is
     * set.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so none of these fields are turned into ContentValues by this class.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
