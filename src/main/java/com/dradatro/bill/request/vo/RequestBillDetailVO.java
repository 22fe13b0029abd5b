/*
 * Holds the detail of one work order as String fields, each read and written through a plain
 * getter and setter pair with no checks or conversion. It extends BaseVO but returns null both for
 * its identifier and for its ContentValues, so it supplies no key of its own and no row values to
 * store.
 */
package com.dradatro.bill.request.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class RequestBillDetailVO extends BaseVO {

  /**
   * Fixed serial version, so the stream identifier of this class does not change when its members
   * are edited.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Kept apart from clogCode; nothing in this class links the two or derives one from the other.
   */
  private String mainSn; // 主流程sn，内部使用
  /**
   * processFlag is an opaque string; this class gives it no values or meaning.
   */
  private String processFlag;
  private String clogCode; // 工单号
  private String specialty; // 专业代码
  private String specialtyName; // 专业名称
  private String complaintSrcName; // 申告来源
  private String complaintChannel; // 申告渠道
  private String repairoper; // 申告人
  private String title; // 主题
  private String complaintCause; // 申告原因
  /**
   * srcprocsn is stored verbatim; nothing here reads or checks it.
   */
  private String srcprocsn;
  /**
   * firstReceptTime, billlimit and endTime are plain strings, so any date or duration format is
   * the caller's to produce and parse, and no order between them is enforced here.
   */
  private String firstReceptTime;
  private String billlimit;
  private String endTime;
  /**
   * Flags such as isAnswer and urgentFlag are strings, not booleans, so callers compare against
   * the text values they stored.
   */
  private String isAnswer; // 答复是否超时
  private String urgentFlag; // 加急标识
  /**
   * The level is a free string; nothing here limits it to the four listed levels.
   */
  private String svrLevel; // 紧急程度 （一般，紧急，重要，重障）
  private String custMood;// 客户心情
  /**
   * complaintCause and complaintCauseDesc are two independent fields; setting one never changes
   * the other.
   */
  private String complaintCauseDesc;// 申告原因
  private String urgeContent;// 催单内容
  private String addIdea;// 补充意见
  /**
   * Stored verbatim, with no length or content check.
   */
  private String billNect;// 工单回复内容

  /**
   * @return the mainSn
   */
  public String getMainSn() {
    return mainSn;
  }

  /**
   * @param mainSn the mainSn to set
   */
  public void setMainSn(String mainSn) {
    // Setters keep the given reference as is, including null, and each getter returns whatever was
    // last set, or null before any set.
    this.mainSn = mainSn;
  }

  /**
   * @return the processFlag
   */
  public String getProcessFlag() {
    return processFlag;
  }

  /**
   * @param processFlag the processFlag to set
   */
  public void setProcessFlag(String processFlag) {
    this.processFlag = processFlag;
  }

  public String getClogCode() {
    return clogCode;
  }

  public void setClogCode(String clogCode) {
    this.clogCode = clogCode;
  }

  /**
   * @return the specialty
   */
  public String getSpecialty() {
    return specialty;
  }

  /**
   * @param specialty the specialty to set
   */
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

  /**
   * @return the complaintCauseDesc
   */
  public String getComplaintCauseDesc() {
    return complaintCauseDesc;
  }

  /**
   * @param complaintCauseDesc the complaintCauseDesc to set
   */
  public void setComplaintCauseDesc(String complaintCauseDesc) {
    this.complaintCauseDesc = complaintCauseDesc;
  }

  /**
   * @return the urgeContent
   */
  public String getUrgeContent() {
    return urgeContent;
  }

  /**
   * @param urgeContent the urgeContent to set
   */
  public void setUrgeContent(String urgeContent) {
    this.urgeContent = urgeContent;
  }

  /**
   * @return the addIdea
   */
  public String getAddIdea() {
    return addIdea;
  }

  /**
   * @param addIdea the addIdea to set
   */
  public void setAddIdea(String addIdea) {
    this.addIdea = addIdea;
  }

  /**
   * @return the billNect
   */
  public String getBillNect() {
    return billNect;
  }

  /**
   * @param billNect the billNect to set
   */
  public void setBillNect(String billNect) {
    this.billNect = billNect;
  }

  /**
   * Always returns null: this object exposes no identifier.
   */
  @Override
  public String getID() {
    return null;
  }

  /**
   * Always returns null, giving no ContentValues to write from this object.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }

}
