/*
 * Holds the bill-detail values read from a reply, each kept as a String exactly as parsed,
 * including amounts and times. ArrearsGetBillDetailParser creates it on a BusiBillData tag and
 * fills it through the setters. Some fields here are never set by that parser and stay null after
 * parsing. getID and toContVals return null.
 */
package com.dradatro.bill.arrears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ArrearsBillDetailInfoVO extends BaseVO {


  /**
   * Version used when instances are serialized; changing it makes earlier serialized forms
   * unreadable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Not set by ArrearsGetBillDetailParser, so it stays null after parsing.
   */
  private String mainSn;

  /**
   * 用户本地网
   */
  private String account;
  /**
   * 客户类型
   */
  private String custType;

  /**
   * 身份证/营业执照
   */
  private String idcNo;
  /**
   * 行业分类
   **/
  private String tradeName;
  /**
   * 用户名称
   */
  private String custName;


  /**
   * 用户联系方式
   */
  private String bakContactPhone;
  /**
   * 资产状态
   */
  private String assetStatus;
  /**
   * 安装地址
   */
  private String installAddr;

  /**
   * 入网时间
   */
  private String effectiveTime;
  /**
   * 资产编号
   */
  private String assetsCode;
  /**
   * 总欠费
   */
  private String totaloweFee;
  /**
   * 付费类型
   */
  private String extendField2;
  /**
   * 客户编号
   */
  private String custCode;
  /**
   * 服务期开始时间
   */
  private String serviceStartTime;
  /**
   * 优惠名称
   */
  private String favorableName;
  /**
   * 联系方式
   */
  private String contactPhone;
  /**
   * 服务期结束时间
   */
  private String failureTime;
  /**
   * 一个月欠费
   */
  private String oweFeeOne;
  /**
   * 两个月欠费
   */
  private String oweFeeTwo;
  /**
   * 三个月欠费
   */
  private String oweFeeThree;
  /**
   * 预约提醒时间
   */
  private String bookingAlarm;
  /**
   * 成功失败结果
   */
  private String result;
  /**
   * 客户ID
   */
  private String custId;
  public String getMainSn() {
    return mainSn;
  }

  public void setMainSn(String mainSn) {
    this.mainSn = mainSn;
  }

  /**
   * 用户本地网
   */
  public String getAccount() {
    return account;
  }

  /**
   * 用户本地网
   */
  public void setAccount(String account) {
    this.account = account;
  }

  public String getCustType() {
    return custType;
  }

  public void setCustType(String custType) {
    this.custType = custType;
  }

  public String getIdcNo() {
    return idcNo;
  }

  /**
   * Filled from the IDCno tag.
   */
  public void setIdcNo(String idcNo) {
    this.idcNo = idcNo;
  }

  public String getTradeName() {
    return tradeName;
  }

  /**
   * No parser tag maps here; tradeName, bakContactPhone, assetsCode, result and custId likewise
   * stay null after ArrearsGetBillDetailParser runs.
   */
  public void setTradeName(String tradeName) {
    this.tradeName = tradeName;
  }

  public String getCustName() {
    return custName;
  }

  public void setCustName(String custName) {
    this.custName = custName;
  }

  public String getBakContactPhone() {
    return bakContactPhone;
  }

  public void setBakContactPhone(String bakContactPhone) {
    this.bakContactPhone = bakContactPhone;
  }

  public String getAssetStatus() {
    return assetStatus;
  }

  public void setAssetStatus(String assetStatus) {
    this.assetStatus = assetStatus;
  }

  public String getInstallAddr() {
    return installAddr;
  }

  /**
   * Filled from the Address tag, not from a tag named after this field.
   */
  public void setInstallAddr(String installAddr) {
    this.installAddr = installAddr;
  }

  public String getEffectiveTime() {
    return effectiveTime;
  }

  public void setEffectiveTime(String effectiveTime) {
    this.effectiveTime = effectiveTime;
  }

  public String getAssetsCode() {
    return assetsCode;
  }

  public void setAssetsCode(String assetsCode) {
    this.assetsCode = assetsCode;
  }
  public String getTotaloweFee() {
    return totaloweFee;
  }

  /**
   * Filled from TotalOweFee as text. Callers must parse it before any arithmetic, and it is null
   * when the tag is absent.
   */
  public void setTotaloweFee(String totaloweFee) {
    this.totaloweFee = totaloweFee;
  }

  public String getExtendField2() {
    return extendField2;
  }

  /**
   * The parser stores the PayType tag here.
   */
  public void setExtendField2(String extendField2) {
    this.extendField2 = extendField2;
  }
  public String getCustCode() {
    return custCode;
  }

  public void setCustCode(String custCode) {
    this.custCode = custCode;
  }

  public String getFavorableName() {
    return favorableName;
  }

  public void setFavorableName(String favorableName) {
    this.favorableName = favorableName;
  }
  public String getCustId() {
    return custId;
  }

  public void setCustId(String custId) {
    this.custId = custId;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }
  public String getContactPhone() {
    return contactPhone;
  }

  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  public String getFailureTime() {
    return failureTime;
  }

  /**
   * Filled from the ASSESSENDTIME tag.
   */
  public void setFailureTime(String failureTime) {
    this.failureTime = failureTime;
  }
  public String getServiceStartTime() {
    return serviceStartTime;
  }

  public void setServiceStartTime(String serviceStartTime) {
    this.serviceStartTime = serviceStartTime;
  }
  public String getOweFeeOne() {
    return oweFeeOne;
  }

  /**
   * The three monthly amounts are separate strings; nothing checks that they add up to
   * totaloweFee.
   */
  public void setOweFeeOne(String oweFeeOne) {
    this.oweFeeOne = oweFeeOne;
  }

  public String getOweFeeTwo() {
    return oweFeeTwo;
  }

  public void setOweFeeTwo(String oweFeeTwo) {
    this.oweFeeTwo = oweFeeTwo;
  }

  public String getOweFeeThree() {
    return oweFeeThree;
  }

  public void setOweFeeThree(String oweFeeThree) {
    this.oweFeeThree = oweFeeThree;
  }

  public String getBookingAlarm() {
    return bookingAlarm;
  }

  /**
   * Filled from the BookingTime tag.
   */
  public void setBookingAlarm(String bookingAlarm) {
    this.bookingAlarm = bookingAlarm;
  }

  /**
   * Always null, so this object offers no identifier to code that asks BaseVO subclasses for one.
   */
  @Override
  public String getID() {
    return null;
  }

  /**
   * Always null; there is no ContentValues mapping for these fields.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }
}
