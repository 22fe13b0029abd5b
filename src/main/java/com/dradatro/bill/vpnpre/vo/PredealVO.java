/*
 * Holds a set of line and device values as plain strings: the judgement mode and comparison text,
 * VLAN and line settings, port and ONU status, optical power, speeds, and MAC and ARP details.
 * Each field has a getter and setter that read or write it directly, with no conversion or checks.
 * Numbers such as speeds, counts or power therefore stay in whatever text form the caller stored.
 */
package com.dradatro.bill.vpnpre.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class PredealVO extends BaseVO {
  /**
   * Fixed so that serialized instances still read back across builds as long as the field set does
   * not change.
   */
  private static final long serialVersionUID = 1L;

  private String judgeReport; // 判定模式
  private String comparStr; // 对比结果

  private String adslHm; // adsl码
  private String exchangerType; // 交换机类型
  private String electType; // 电路类型
  private String pvlan;// 外网vlan
  private String cvlan;// 内网vlan
  private String conSpeedmode; // 拨号速率
  private String denyweb;// 禁止访问外网
  private String conRunmode; // 拨号类型

  /**
   * This field is separate from conSpeedmode. Its unit is bps, while downSpeed and upSpeed below
   * are in Kbps, so convert before comparing them.
   */
  private String speedmode;// 端口速率(bps)
  private String runmode;// 业务状态

  private String vrf; // VRF
  private String portType; // 端口类型
  private String onuState; // ONU状态
  private String portState; // 端口状态
  /**
   * Kept as text with no unit set by the code; parse it before any numeric comparison.
   */
  private String rxpower; // 接收光功率值
  /**
   * Both ONU counts are strings, so parse them before doing arithmetic; an unset value stays null.
   */
  private String restOnu1;// ONU占用用户数(本板)
  private String restOnu2;// PON端口可用ONU数

  private String downSpeed;// 下载速率（Kbps）
  private String upSpeed; // 上传速率（kbps）
  private String submask; // 子网掩码
  private String onuMac; // ONUMAC
  private String mac; // MAC
  private String arp; // ARP
  /**
   * A second ONU state field, separate from onuState above. Each is set and read on its own, and
   * nothing keeps the two in step.
   */
  private String restOnuState; // ONU状态

  /**
   * Each accessor below passes its value straight through, so null is accepted and returned until
   * a value is set.
   */
  public String getComparStr() {
    return comparStr;
  }

  public void setComparStr(String comparStr) {
    this.comparStr = comparStr;
  }

  public String getJudgeReport() {
    return judgeReport;
  }

  public void setJudgeReport(String judgeReport) {
    this.judgeReport = judgeReport;
  }

  public String getAdslHm() {
    return adslHm;
  }

  public void setAdslHm(String adslHm) {
    this.adslHm = adslHm;
  }

  public String getExchangerType() {
    return exchangerType;
  }

  public void setExchangerType(String exchangerType) {
    this.exchangerType = exchangerType;
  }

  public String getElectType() {
    return electType;
  }

  public void setElectType(String electType) {
    this.electType = electType;
  }

  public String getPvlan() {
    return pvlan;
  }

  public void setPvlan(String pvlan) {
    this.pvlan = pvlan;
  }

  public String getCvlan() {
    return cvlan;
  }

  public void setCvlan(String cvlan) {
    this.cvlan = cvlan;
  }

  public String getConSpeedmode() {
    return conSpeedmode;
  }

  public void setConSpeedmode(String conSpeedmode) {
    this.conSpeedmode = conSpeedmode;
  }

  public String getDenyweb() {
    return denyweb;
  }

  public void setDenyweb(String denyweb) {
    this.denyweb = denyweb;
  }

  public String getConRunmode() {
    return conRunmode;
  }

  public void setConRunmode(String conRunmode) {
    this.conRunmode = conRunmode;
  }

  public String getSpeedmode() {
    return speedmode;
  }

  public void setSpeedmode(String speedmode) {
    this.speedmode = speedmode;
  }

  public String getRunmode() {
    return runmode;
  }

  public void setRunmode(String runmode) {
    this.runmode = runmode;
  }

  public String getPortType() {
    return portType;
  }

  public void setPortType(String portType) {
    this.portType = portType;
  }

  public String getVrf() {
    return vrf;
  }

  public void setVrf(String vrf) {
    this.vrf = vrf;
  }

  public String getOnuState() {
    return onuState;
  }

  public void setOnuState(String onuState) {
    this.onuState = onuState;
  }

  public String getPortState() {
    return portState;
  }

  public void setPortState(String portState) {
    this.portState = portState;
  }

  public String getRxpower() {
    return rxpower;
  }

  public void setRxpower(String rxpower) {
    this.rxpower = rxpower;
  }

  public String getRestOnu1() {
    return restOnu1;
  }

  public void setRestOnu1(String restOnu1) {
    this.restOnu1 = restOnu1;
  }

  public String getRestOnu2() {
    return restOnu2;
  }

  public void setRestOnu2(String restOnu2) {
    this.restOnu2 = restOnu2;
  }

  public String getDownSpeed() {
    return downSpeed;
  }

  public void setDownSpeed(String downSpeed) {
    this.downSpeed = downSpeed;
  }

  public String getUpSpeed() {
    return upSpeed;
  }

  public void setUpSpeed(String upSpeed) {
    this.upSpeed = upSpeed;
  }

  public String getSubmask() {
    return submask;
  }

  public void setSubmask(String submask) {
    this.submask = submask;
  }

  public String getOnuMac() {
    return onuMac;
  }

  public void setOnuMac(String onuMac) {
    this.onuMac = onuMac;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getArp() {
    return arp;
  }

  public void setArp(String arp) {
    this.arp = arp;
  }

  public String getRestOnuState() {
    return restOnuState;
  }

  public void setRestOnuState(String restOnuState) {
    this.restOnuState = restOnuState;
  }

  /**
   * Always returns null, so this type supplies no identifier to callers.
   */
  @Override
  public String getID() {
    return null;
  }

  /**
   * Builds no ContentValues and returns null, so none of the fields above are mapped to columns by
   * this class.
   */
  @Override
  protected ContentValues toContVals() {
    return null;
  }
}
