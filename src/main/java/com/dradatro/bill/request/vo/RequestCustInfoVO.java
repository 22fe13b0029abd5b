/*
 * Holds a customer's details for a work order as String fields, each exposed through a plain
 * getter and setter with no validation or conversion. Like the other BaseVO subclasses here, it
 * returns null for both its identifier and its ContentValues.
 */
package com.dradatro.bill.request.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * <pre>
 * 客户信息
 * </pre>
 */
public class RequestCustInfoVO extends BaseVO {

  /**
   * Fixed serial version, so the stream identifier of this class stays the same when members
   * change.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Fields without a comment, from subName to vipManager, are stored as given; the class attaches
   * no format or meaning to them.
   */
  private String subName;
  private String serviceBrand;
  private String subClass;
  private String hostCall;
  private String vipManager;
  private String custType; // 客户类型
  private String contactor; // 联系人
  /**
   * Held as a String, so leading zeros and separators survive unchanged.
   */
  private String contactPhone; // 联系电话
  private String custMark;
  private String nativeName; // 用户名称
  private String regionName; // 区域名
  private String bureauName; // 局向
  private String language;
  private String address;
  /**
   * clogType is a free string code; no set of allowed values is checked.
   */
  private String clogType;

  public String getServiceBrand() {
    return serviceBrand;
  }

  public void setServiceBrand(String serviceBrand) {
    this.serviceBrand = serviceBrand;
  }

  public String getSubClass() {
    return subClass;
  }

  public void setSubClass(String subClass) {
    this.subClass = subClass;
  }

  public String getHostCall() {
    return hostCall;
  }

  public void setHostCall(String hostCall) {
    this.hostCall = hostCall;
  }

  public String getVipManager() {
    return vipManager;
  }

  public void setVipManager(String vipManager) {
    this.vipManager = vipManager;
  }

  public String getCustType() {
    return custType;
  }

  public void setCustType(String custType) {
    this.custType = custType;
  }

  public String getContactor() {
    return contactor;
  }

  public void setContactor(String contactor) {
    this.contactor = contactor;
  }

  public String getContactPhone() {
    return contactPhone;
  }

  /**
   * Setters store the value as given, including null or empty text.
   */
  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  public String getCustMark() {
    return custMark;
  }

  public void setCustMark(String custMark) {
    this.custMark = custMark;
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

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getClogType() {
    return clogType;
  }

  public void setClogType(String clogType) {
    this.clogType = clogType;
  }

  /**
   * @return the subName
   */
  public String getSubName() {
    return subName;
  }

  /**
   * @param subName the subName to set
   */
  public void setSubName(String subName) {
    this.subName = subName;
  }

  /**
   * Always returns null, so this object supplies no identifier.
   */
  @Override
  public String getID() {
    return null;
  }

  /**
   * Always returns null, so there are no ContentValues to write from this object.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }

}
