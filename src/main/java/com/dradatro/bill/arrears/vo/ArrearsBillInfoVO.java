/*
 * A flat record of serial numbers, customer, service period and repair details, each kept as a
 * String with a plain getter and setter. ArrearsGetBillDetailParser does not build it. It shares
 * several field names with ArrearsBillDetailInfoVO but is a separate type, so values must be
 * copied between the two by hand. getID and toContVals return null.
 */
package com.dradatro.bill.arrears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ArrearsBillInfoVO extends BaseVO {


  /**
   * Version used when instances are serialized; changing it makes earlier serialized forms
   * unreadable.
   */
  private static final long serialVersionUID = 1L;
  /**
   * 主流水号
   */
  private String mainSn;
  /**
   * 源流水号
   */
  private String srcMainSn;
  /**
   * 派发流水号
   */
  private String dispatchSn;
  /**
   * 流程流水号
   */
  private String recordSn;
  /**
   * 工单处理标志
   */
  private String processFlag;
  /**
   * 渠道编号
   */
  private String clogCode;
  /**
   * 用户本地网
   */
  private String account;
  /**
   * 服务期开始时间
   */
  private String serviceStartTime;
  /**
   * 欠费类型
   */
  private String extendField2;
  /**
   * 优惠名称
   */
  private String favorableName;
  /**
   * 总欠费
   */
  private String totaloweFee;
  /**
   * 用户名称
   */
  private String custName;
  /**
   * 安装地址
   */
  private String installAddr;
  /**
   * 接入号码
   */
  private String accessAccount;
  /**
   * 入网时间
   */
  private String effectiveTime;
  /**
   * 服务期结束时间
   */
  private String failureTime;
  /**
   * 维修人员
   */
  private String repairoper;

  /**
   * 联系电话
   */
  private String bakContactPhone;
  /**
   * 维修岗位
   */
  private String repairPost;

  /**
   * mainSn is one of four serial numbers here, with srcMainSn, dispatchSn and recordSn; they are
   * separate fields and no method relates them.
   */
  public String getMainSn() {
    return mainSn;
  }

  public void setMainSn(String mainSn) {
    this.mainSn = mainSn;
  }

  public String getSrcMainSn() {
    return srcMainSn;
  }

  public void setSrcMainSn(String srcMainSn) {
    this.srcMainSn = srcMainSn;
  }

  public String getDispatchSn() {
    return dispatchSn;
  }

  public void setDispatchSn(String dispatchSn) {
    this.dispatchSn = dispatchSn;
  }

  public String getRecordSn() {
    return recordSn;
  }

  public void setRecordSn(String recordSn) {
    this.recordSn = recordSn;
  }

  public String getProcessFlag() {
    return processFlag;
  }

  /**
   * processFlag is free text; this class defines and checks no values for it.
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

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getServiceStartTime() {
    return serviceStartTime;
  }

  public void setServiceStartTime(String serviceStartTime) {
    this.serviceStartTime = serviceStartTime;
  }

  public String getExtendField2() {
    return extendField2;
  }

  /**
   * Here extendField2 is described as arrears type, while ArrearsBillDetailInfoVO stores the
   * PayType tag in its own extendField2. Check which meaning a caller expects before copying
   * between them.
   */
  public void setExtendField2(String extendField2) {
    this.extendField2 = extendField2;
  }

  public String getFavorableName() {
    return favorableName;
  }

  public void setFavorableName(String favorableName) {
    this.favorableName = favorableName;
  }

  public String getTotaloweFee() {
    return totaloweFee;
  }

  public void setTotaloweFee(String totaloweFee) {
    this.totaloweFee = totaloweFee;
  }

  public String getCustName() {
    return custName;
  }

  public void setCustName(String custName) {
    this.custName = custName;
  }

  public String getInstallAddr() {
    return installAddr;
  }

  public void setInstallAddr(String installAddr) {
    this.installAddr = installAddr;
  }


  /**
   * accessAccount has no counterpart in ArrearsBillDetailInfoVO.
   */
  public String getAccessAccount() {
    return accessAccount;
  }

  public void setAccessAccount(String accessAccount) {
    this.accessAccount = accessAccount;
  }

  public String getEffectiveTime() {
    return effectiveTime;
  }

  public void setEffectiveTime(String effectiveTime) {
    this.effectiveTime = effectiveTime;
  }

  public String getFailureTime() {
    return failureTime;
  }

  public void setFailureTime(String failureTime) {
    this.failureTime = failureTime;
  }

  /**
   * repairoper and repairPost hold repair staff and post as text; the step records use
   * repairPostName instead, which is a different field.
   */
  public String getRepairoper() {
    return repairoper;
  }

  public void setRepairoper(String repairoper) {
    this.repairoper = repairoper;
  }

  public String getBakContactPhone() {
    return bakContactPhone;
  }

  public void setBakContactPhone(String bakContactPhone) {
    this.bakContactPhone = bakContactPhone;
  }

  public String getRepairPost() {
    return repairPost;
  }

  public void setRepairPost(String repairPost) {
    this.repairPost = repairPost;
  }

  /**
   * Always null, so BaseVO callers get no identifier from this class.
   */
  @Override
  public String getID() {
    return null;
  }




  /**
   * Always null; no ContentValues mapping exists for these fields.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }
}
