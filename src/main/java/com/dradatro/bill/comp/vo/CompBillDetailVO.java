/*
 * Holds the complaint work order detail read from a BillInfo element, with one String field per
 * child tag, each filled through its setter by GetCompDetailParser.getBillDetails. Values are kept
 * as the text received, so times, flags and counts are not parsed or checked here. The only
 * altered value is the time limit, which arrives with a minutes suffix already added by the
 * parser. A field whose tag was absent from the reply stays null.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 投诉工单信息
 */
public class CompBillDetailVO extends BaseVO {

    /**
     * Serialization version id; keep it unchanged as long as earlier serialized copies must still
     * be read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filled from the MainSn tag. Like every field below, it stays null until the parser meets the
     * matching tag.
     */
    private String mainSn; // 主流程实例编码
    private String processFlag; // 当前环节英文名称
    private String clogCode; // 工单编号
    // 信息部分
    private String specialty; // 故障专业
    private String specialtyName; // 故障专业名称
    private String complaintSrcName; // 集团工单类型
    private String complaintChannel; // 信息来源
    private String repairoper; // 受理人
    /**
     * Set from Billlimit with "分钟" appended by the parser, so it reads like "120分钟". Strip the
     * suffix before treating it as a number.
     */
    private String billlimit; // 工单时限
    private String svrLevel; // 服务级别
    private String complaintCause; // 集团工单大类
    private String srcprocsn; // 信访单号
    private String title; // 标题
    /**
     * Raw time text as sent; no format is enforced, so parse it before comparing or sorting.
     */
    private String firstReceptTime; // 首次接单时间
    private String endTime; // 工单限定时间
    private String isAnswer; // 是否需要回复
    /**
     * Flag kept as the received string, not a boolean, so callers must compare the exact text.
     */
    private String urgentFlag; // 是否紧急
    private String custMood; // 客户情绪等级
    private String isHighLevel; // 是否已经升级
    /**
     * Count stored as text, for example "3". Convert it before doing arithmetic, and expect null
     * when the tag is absent.
     */
    private String repClogNum; // 催单次数
    private String complaintCauseDesc; // 投诉描述原因
    private String urgeContent; // 催单意见
    private String addIdea; // 补充内容
    private String billNect; // 工单串联单号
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

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getComplaintSrcName() {
        return complaintSrcName;
    }

    public void setComplaintSrcName(String complaintSrcName) {
        this.complaintSrcName = complaintSrcName;
    }

    public String getComplaintChannel() {
        return complaintChannel;
    }

    public void setComplaintChannel(String complaintChannel) {
        this.complaintChannel = complaintChannel;
    }

    public String getRepairoper() {
        return repairoper;
    }

    public void setRepairoper(String repairoper) {
        this.repairoper = repairoper;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComplaintCause() {
        return complaintCause;
    }

    public void setComplaintCause(String complaintCause) {
        this.complaintCause = complaintCause;
    }

    public String getSrcprocsn() {
        return srcprocsn;
    }

    public void setSrcprocsn(String srcprocsn) {
        this.srcprocsn = srcprocsn;
    }

    public String getFirstReceptTime() {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    public String getBilllimit() {
        return billlimit;
    }

    /**
     * Stores the value as given. The minutes suffix comes from the parser, not from this setter,
     * so any other caller must add it to keep values consistent.
     */
    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getUrgentFlag() {
        return urgentFlag;
    }

    public void setUrgentFlag(String urgentFlag) {
        this.urgentFlag = urgentFlag;
    }

    public String getSvrLevel() {
        return svrLevel;
    }

    public void setSvrLevel(String svrLevel) {
        this.svrLevel = svrLevel;
    }

    public String getCustMood() {
        return custMood;
    }

    public void setCustMood(String custMood) {
        this.custMood = custMood;
    }

    public String getIsHighLevel() {
        return isHighLevel;
    }

    public void setIsHighLevel(String isHighLevel) {
        this.isHighLevel = isHighLevel;
    }

    public String getRepClogNum() {
        return repClogNum;
    }

    public void setRepClogNum(String repClogNum) {
        this.repClogNum = repClogNum;
    }

    public String getComplaintCauseDesc() {
        return complaintCauseDesc;
    }

    public void setComplaintCauseDesc(String complaintCauseDesc) {
        this.complaintCauseDesc = complaintCauseDesc;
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

    public String getBillNect() {
        return billNect;
    }

    public void setBillNect(String billNect) {
        this.billNect = billNect;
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
