/*
 * Carries the details of one major fault ticket as flat String properties: ticket numbers, state,
 * specialty, contacts, network, region and bureau, fault and complaint causes, timing and remarks.
 * Each getter returns its field and each setter overwrites it, with no validation, defaults or
 * cross-field rules, so null and empty values pass straight through. Times and the complaint or
 * urge count are all strings, so any ordering or arithmetic is left to callers after parsing.
 * getID and toContVals return null, so the object supplies no key or ContentValues.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BigfaultDetailInfoVO extends BaseVO {

    /**
     * Kept at 1; under Java serialization, changing it breaks reading back instances serialized
     * earlier.
     */
    private static final long   serialVersionUID = 1L;
    private String mainSn ;  //故障单号
    private String processFlag ;  //故障状态
    /**
     * specialtyId and specialtyName are set separately, and nothing here keeps the name matching
     * the ID.
     */
    private String specialtyId ;  //专业类型
    private String specialtyName ;  //专业类型
    private String clogCode ;  //主单标识
    private String contactor ;  //联系人
    private String contactphone ;  //联系人电话
    private String nativeName ;  //所属网络，原代维
    private String regionName ;  //所属区域
    private String bureauName ;  //所属局向
    private String verCodeName ;  //故障原因
    /**
     * The cause, the source and the description below are three independent strings, and none is
     * derived from another.
     */
    private String complaintcause ;  //投诉原因
    private String complaintsrc ;  //投诉来源
    /**
     * Both reception times are unparsed text, and nothing enforces that the first one precedes the
     * later one.
     */
    private String firstReceptTime ;  //初受理时间
    private String receptTime ;  //受理时间
    private String complaintcauseDesc ;  //投诉原因描述
    private String title ;  //故障标题
    /**
     * The deadline and the close time are also text, so comparing them needs parsing outside this
     * class.
     */
    private String billlimit ;  //截止时间
    private String endTime ;  //销单时间
    /**
     * Held as a string even though it is a count, so a value like "3" must be converted before any
     * arithmetic.
     */
    private String urgeContent ;  //投诉/催办次数
    private String addIdea ;  //补充说明
    
    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }
    
    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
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

    public String getVerCodeName() {
        return verCodeName;
    }

    public void setVerCodeName(String verCodeName) {
        this.verCodeName = verCodeName;
    }

    public String getComplaintcause() {
        return complaintcause;
    }

    public void setComplaintcause(String complaintcause) {
        this.complaintcause = complaintcause;
    }

    public String getComplaintsrc() {
        return complaintsrc;
    }

    public void setComplaintsrc(String complaintsrc) {
        this.complaintsrc = complaintsrc;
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

    public String getComplaintcauseDesc() {
        return complaintcauseDesc;
    }

    public void setComplaintcauseDesc(String complaintcauseDesc) {
        this.complaintcauseDesc = complaintcauseDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }
    
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    
    public String getUrgeContent() {
        return urgeContent;
    }

    public void setUrgeContent(String urgeContent) {
        this.urgeContent = urgeContent;
    }
    
    public String getAddIdea() {
        return addIdea;
    }

    public void setAddIdea(String addIdea) {
        this.addIdea = addIdea;
    }

    /**
     * Returns null for every ticket; mainSn is not used as the identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no column values are produced from these fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
