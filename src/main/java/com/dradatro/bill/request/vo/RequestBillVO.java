package com.dradatro.bill.request.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * <pre>
 * 清单 vo
 * </pre>
 */
public class RequestBillVO extends BaseVO {

  /**
   * A list row for a request bill, holding a smaller set of the detail fields, all as plain
   * Strings passed through unchanged.
   */
  private static final long serialVersionUID = 1L;
  private String mainSn; // 主流程sn，内部使用
  private String processFlag;
  /**
   * Spelled clogcode here (getClogcode) but clogCode in RequestBillDetailVO. Mapping between the
   * two must use each class's own accessor.
   */
  private String clogcode; // 工单号
  private String specialty; // 专业代码
  private String specialtyName; // 专业名称
  /**
   * Likewise, this is firstreceptTime here but firstReceptTime in the detail class.
   */
  private String firstreceptTime;
  private String dispatchsn;
  private String reqrepairtime;
  private String billlimit;
  private String subprocflag;

  public String getBilllimit() {
    return billlimit;
  }

  public void setBilllimit(String billlimit) {
    this.billlimit = billlimit;
  }

  /**
   * @return the subprocflag
   */
  public String getSubprocflag() {
    return subprocflag;
  }

  public void setSubprocflag(String subprocflag) {
    this.subprocflag = subprocflag;
  }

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

  public String getClogcode() {
    return clogcode;
  }

  public void setClogcode(String clogcode) {
    this.clogcode = clogcode;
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

  /**
   * @return the specialtyName
   */
  public String getSpecialtyName() {
    return specialtyName;
  }

  /**
   * @param specialtyName the specialtyName to set
   */
  public void setSpecialtyName(String specialtyName) {
    this.specialtyName = specialtyName;
  }

  /**
   * @return the firstreceptTime
   */
  public String getFirstreceptTime() {
    return firstreceptTime;
  }

  /**
   * @param firstreceptTime the firstreceptTime to set
   */
  public void setFirstreceptTime(String firstreceptTime) {
    this.firstreceptTime = firstreceptTime;
  }

  public String getDispatchsn() {
    return dispatchsn;
  }

  public void setDispatchsn(String dispatchsn) {
    this.dispatchsn = dispatchsn;
  }

  public String getReqrepairtime() {
    return reqrepairtime;
  }

  public void setReqrepairtime(String reqrepairtime) {
    this.reqrepairtime = reqrepairtime;
  }

  /**
   * Always null, so a list row carries no identifier through getID.
   */
  @Override
  public String getID() {
    return null;
  }

  /**
   * Always null; no ContentValues are produced for this row.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }

}
