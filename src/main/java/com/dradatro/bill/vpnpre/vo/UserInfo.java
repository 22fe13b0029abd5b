package com.dradatro.bill.vpnpre.vo;

import java.io.Serializable;

/**
 * 1. <b>UserInfo</b> is a complex type. 2. <b>UserInfo</b> 3. The following schema fragment
 * specifies the expected content contained within this class. <complexType name="UserInfo">
 * <sequence> <element name="adsldk" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"
 * /> <element name="adslhm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" />
 * <element name="areaname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="brasip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="changedate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="cvlan" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0" /> <element
 * name="downSpeed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="enterdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="gateway" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="glbh" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="interfacename" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element
 * name="ip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="kdxz"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="nasport"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="node"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="odf"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="oe"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="pvlan"
 * type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0" /> <element name="remark"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="res1"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="res2"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="res3"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="submask"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="useflag"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="vpn"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="yhm"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> <element name="zjdz"
 * type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" /> </sequence> </complexType>
 */
public class UserInfo implements Serializable {

  /**
   * Mirrors the schema sequence above, field for field. Every element is optional, so any field
   * may be null after a response is mapped. No serialVersionUID is declared, so the default ID is
   * computed from the class shape. Changing fields, methods or constructors therefore stops
   * earlier serialized instances from being read.
   */
  private String adsldk;

  private String adslhm;

  private String areaname;

  private String brasip;

  private String changedate;

  /**
   * Boxed Long because the schema long is optional. Null means the element was absent, which a
   * primitive could not express.
   */
  private Long cvlan;

  private String downSpeed;

  private String enterdate;

  private String gateway;

  private String glbh;

  private String interfacename;

  private String ip;

  private String kdxz;

  private String nasport;

  private String node;

  private String odf;

  private String oe;

  private Long pvlan;

  private String remark;

  private String res1;

  private String res2;

  private String res3;

  private String submask;

  private String useflag;

  private String vpn;

  private String yhm;

  private String zjdz;

  /**
   * Leaves every field null; values are filled through the setters.
   */
  public UserInfo() {

  }

  /**
   * Arguments follow the schema order exactly. Most are Strings, so swapping two neighbours
   * compiles and silently assigns values to the wrong fields. cvlan is the sixth argument and
   * pvlan the eighteenth, both Long.
   */
  public UserInfo(String adsldk, String adslhm, String areaname, String brasip, String changedate,
      Long cvlan, String downSpeed, String enterdate, String gateway, String glbh,
      String interfacename, String ip, String kdxz, String nasport, String node, String odf,
      String oe, Long pvlan, String remark, String res1, String res2, String res3, String submask,
      String useflag, String vpn, String yhm, String zjdz) {
    this.adsldk = adsldk;
    this.adslhm = adslhm;
    this.areaname = areaname;
    this.brasip = brasip;
    this.changedate = changedate;
    this.cvlan = cvlan;
    this.downSpeed = downSpeed;
    this.enterdate = enterdate;
    this.gateway = gateway;
    this.glbh = glbh;
    this.interfacename = interfacename;
    this.ip = ip;
    this.kdxz = kdxz;
    this.nasport = nasport;
    this.node = node;
    this.odf = odf;
    this.oe = oe;
    this.pvlan = pvlan;
    this.remark = remark;
    this.res1 = res1;
    this.res2 = res2;
    this.res3 = res3;
    this.submask = submask;
    this.useflag = useflag;
    this.vpn = vpn;
    this.yhm = yhm;
    this.zjdz = zjdz;
  }

  /**
   * Gets the adsldk value for this UserInfo.
   * 
   * @return adsldk
   */
  public String getAdsldk() {
    return adsldk;
  }

  /**
   * Sets the adsldk value for this UserInfo.
   * 
   * @param adsldk
   */
  public void setAdsldk(String adsldk) {
    this.adsldk = adsldk;
  }

  /**
   * Gets the adslhm value for this UserInfo.
   * 
   * @return adslhm
   */
  public String getAdslhm() {
    return adslhm;
  }

  /**
   * Sets the adslhm value for this UserInfo.
   * 
   * @param adslhm
   */
  public void setAdslhm(String adslhm) {
    this.adslhm = adslhm;
  }

  /**
   * Gets the areaname value for this UserInfo.
   * 
   * @return areaname
   */
  public String getAreaname() {
    return areaname;
  }

  /**
   * Sets the areaname value for this UserInfo.
   * 
   * @param areaname
   */
  public void setAreaname(String areaname) {
    this.areaname = areaname;
  }

  /**
   * Gets the brasip value for this UserInfo.
   * 
   * @return brasip
   */
  public String getBrasip() {
    return brasip;
  }

  /**
   * Sets the brasip value for this UserInfo.
   * 
   * @param brasip
   */
  public void setBrasip(String brasip) {
    this.brasip = brasip;
  }

  /**
   * Gets the changedate value for this UserInfo.
   * 
   * @return changedate
   */
  public String getChangedate() {
    return changedate;
  }

  /**
   * Sets the changedate value for this UserInfo.
   * 
   * @param changedate
   */
  public void setChangedate(String changedate) {
    this.changedate = changedate;
  }

  /**
   * Gets the cvlan value for this UserInfo.
   * 
   * @return cvlan
   */
  public Long getCvlan() {
    // May return null; unboxing into a long without a check throws NullPointerException.
    return cvlan;
  }

  /**
   * Sets the cvlan value for this UserInfo.
   * 
   * @param cvlan
   */
  public void setCvlan(Long cvlan) {
    this.cvlan = cvlan;
  }

  /**
   * Gets the downSpeed value for this UserInfo.
   * 
   * @return downSpeed
   */
  public String getDownSpeed() {
    return downSpeed;
  }

  /**
   * Sets the downSpeed value for this UserInfo.
   * 
   * @param downSpeed
   */
  public void setDownSpeed(String downSpeed) {
    this.downSpeed = downSpeed;
  }

  /**
   * Gets the enterdate value for this UserInfo.
   * 
   * @return enterdate
   */
  public String getEnterdate() {
    return enterdate;
  }

  /**
   * Sets the enterdate value for this UserInfo.
   * 
   * @param enterdate
   */
  public void setEnterdate(String enterdate) {
    this.enterdate = enterdate;
  }

  /**
   * Gets the gateway value for this UserInfo.
   * 
   * @return gateway
   */
  public String getGateway() {
    return gateway;
  }

  /**
   * Sets the gateway value for this UserInfo.
   * 
   * @param gateway
   */
  public void setGateway(String gateway) {
    this.gateway = gateway;
  }

  /**
   * Gets the glbh value for this UserInfo.
   * 
   * @return glbh
   */
  public String getGlbh() {
    return glbh;
  }

  /**
   * Sets the glbh value for this UserInfo.
   * 
   * @param glbh
   */
  public void setGlbh(String glbh) {
    this.glbh = glbh;
  }

  /**
   * Gets the interfacename value for this UserInfo.
   * 
   * @return interfacename
   */
  public String getInterfacename() {
    return interfacename;
  }

  /**
   * Sets the interfacename value for this UserInfo.
   * 
   * @param interfacename
   */
  public void setInterfacename(String interfacename) {
    this.interfacename = interfacename;
  }

  /**
   * Gets the ip value for this UserInfo.
   * 
   * @return ip
   */
  public String getIp() {
    return ip;
  }

  /**
   * Sets the ip value for this UserInfo.
   * 
   * @param ip
   */
  public void setIp(String ip) {
    this.ip = ip;
  }

  /**
   * Gets the kdxz value for this UserInfo.
   * 
   * @return kdxz
   */
  public String getKdxz() {
    return kdxz;
  }

  /**
   * Sets the kdxz value for this UserInfo.
   * 
   * @param kdxz
   */
  public void setKdxz(String kdxz) {
    this.kdxz = kdxz;
  }

  /**
   * Gets the nasport value for this UserInfo.
   * 
   * @return nasport
   */
  public String getNasport() {
    return nasport;
  }

  /**
   * Sets the nasport value for this UserInfo.
   * 
   * @param nasport
   */
  public void setNasport(String nasport) {
    this.nasport = nasport;
  }

  /**
   * Gets the node value for this UserInfo.
   * 
   * @return node
   */
  public String getNode() {
    return node;
  }

  /**
   * Sets the node value for this UserInfo.
   * 
   * @param node
   */
  public void setNode(String node) {
    this.node = node;
  }

  /**
   * Gets the odf value for this UserInfo.
   * 
   * @return odf
   */
  public String getOdf() {
    return odf;
  }

  /**
   * Sets the odf value for this UserInfo.
   * 
   * @param odf
   */
  public void setOdf(String odf) {
    this.odf = odf;
  }

  /**
   * Gets the oe value for this UserInfo.
   * 
   * @return oe
   */
  public String getOe() {
    return oe;
  }

  /**
   * Sets the oe value for this UserInfo.
   * 
   * @param oe
   */
  public void setOe(String oe) {
    this.oe = oe;
  }

  /**
   * Gets the pvlan value for this UserInfo.
   * 
   * @return pvlan
   */
  public Long getPvlan() {
    // Same null rule as getCvlan.
    return pvlan;
  }

  /**
   * Sets the pvlan value for this UserInfo.
   * 
   * @param pvlan
   */
  public void setPvlan(Long pvlan) {
    this.pvlan = pvlan;
  }

  /**
   * Gets the remark value for this UserInfo.
   * 
   * @return remark
   */
  public String getRemark() {
    return remark;
  }

  /**
   * Sets the remark value for this UserInfo.
   * 
   * @param remark
   */
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Gets the res1 value for this UserInfo.
   * 
   * @return res1
   */
  public String getRes1() {
    return res1;
  }

  /**
   * Sets the res1 value for this UserInfo.
   * 
   * @param res1
   */
  public void setRes1(String res1) {
    this.res1 = res1;
  }

  /**
   * Gets the res2 value for this UserInfo.
   * 
   * @return res2
   */
  public String getRes2() {
    return res2;
  }

  /**
   * Sets the res2 value for this UserInfo.
   * 
   * @param res2
   */
  public void setRes2(String res2) {
    this.res2 = res2;
  }

  /**
   * Gets the res3 value for this UserInfo.
   * 
   * @return res3
   */
  public String getRes3() {
    return res3;
  }

  /**
   * Sets the res3 value for this UserInfo.
   * 
   * @param res3
   */
  public void setRes3(String res3) {
    this.res3 = res3;
  }

  /**
   * Gets the submask value for this UserInfo.
   * 
   * @return submask
   */
  public String getSubmask() {
    return submask;
  }

  /**
   * Sets the submask value for this UserInfo.
   * 
   * @param submask
   */
  public void setSubmask(String submask) {
    this.submask = submask;
  }

  /**
   * Gets the useflag value for this UserInfo.
   * 
   * @return useflag
   */
  public String getUseflag() {
    return useflag;
  }

  /**
   * Sets the useflag value for this UserInfo.
   * 
   * @param useflag
   */
  public void setUseflag(String useflag) {
    this.useflag = useflag;
  }

  /**
   * Gets the vpn value for this UserInfo.
   * 
   * @return vpn
   */
  public String getVpn() {
    return vpn;
  }

  /**
   * Sets the vpn value for this UserInfo.
   * 
   * @param vpn
   */
  public void setVpn(String vpn) {
    this.vpn = vpn;
  }

  /**
   * Gets the yhm value for this UserInfo.
   * 
   * @return yhm
   */
  public String getYhm() {
    return yhm;
  }

  /**
   * Sets the yhm value for this UserInfo.
   * 
   * @param yhm
   */
  public void setYhm(String yhm) {
    this.yhm = yhm;
  }

  /**
   * Gets the zjdz value for this UserInfo.
   * 
   * @return zjdz
   */
  public String getZjdz() {
    return zjdz;
  }

  /**
   * Sets the zjdz value for this UserInfo.
   * 
   * @param zjdz
   */
  public void setZjdz(String zjdz) {
    this.zjdz = zjdz;
  }

  /**
   * Holds the object being compared while equals runs, and is null otherwise.
   */
  private Object __equalsCalc = null;

  /**
   * Synchronized because the guard field is per-instance state. Only this object is locked, not
   * the one compared against.
   */
  @Override
  public synchronized boolean equals(Object obj) {
    // instanceof is false for null, so null is rejected here, before the cast.
    if (!(obj instanceof UserInfo))
      return false;
    UserInfo other = (UserInfo) obj;
    if (obj == null)
      return false;
    // The same instance is equal without comparing fields or setting the guard.
    if (this == obj)
      return true;
    // Non-null only while a comparison on this instance is already under way. A nested call then
    // returns true only for the very same object, instead of comparing fields again.
    if (__equalsCalc != null) {
      return (__equalsCalc == obj);
    }
    // Set before the field comparison so that a re-entrant call sees it.
    __equalsCalc = obj;
    boolean _equals;
    // Each field matches when both sides are null, or when both are non-null and equal; null
    // against a value is unequal. The leading true keeps every clause in the same && form, and
    // evaluation stops at the first mismatch. This side is read directly and the other side
    // through getters.
    _equals = true
        && ((this.adsldk == null && other.getAdsldk() == null) || (this.adsldk != null && this.adsldk
            .equals(other.getAdsldk())))
        && ((this.adslhm == null && other.getAdslhm() == null) || (this.adslhm != null && this.adslhm
            .equals(other.getAdslhm())))
        && ((this.areaname == null && other.getAreaname() == null) || (this.areaname != null && areaname
            .equals(other.getAreaname())))
        && ((this.brasip == null && other.getBrasip() == null) || (this.brasip != null && brasip
            .equals(other.getBrasip())))
        && ((this.changedate == null && other.getChangedate() == null) || (this.changedate != null && changedate
            .equals(other.getChangedate())))
        && ((this.cvlan == null && other.getCvlan() == null) || (this.cvlan != null && cvlan
            .equals(other.getCvlan())))
        && ((this.downSpeed == null && other.getDownSpeed() == null) || (this.downSpeed != null && downSpeed
            .equals(other.getDownSpeed())))
        && ((this.enterdate == null && other.getEnterdate() == null) || (this.enterdate != null && enterdate
            .equals(other.getEnterdate())))
        && ((this.gateway == null && other.getGateway() == null) || (this.gateway != null && gateway
            .equals(other.getGateway())))
        && ((this.glbh == null && other.getGlbh() == null) || (this.glbh != null && this.glbh
            .equals(other.getGlbh())))
        && ((this.interfacename == null && other.getInterfacename() == null) || (this.interfacename != null && interfacename
            .equals(other.getInterfacename())))
        && ((this.ip == null && other.getIp() == null) || (this.ip != null && this.ip.equals(other
            .getIp())))
        && ((this.kdxz == null && other.getKdxz() == null) || (this.kdxz != null && this.kdxz
            .equals(other.getKdxz())))
        && ((this.nasport == null && other.getNasport() == null) || (this.nasport != null && nasport
            .equals(other.getNasport())))
        && ((this.node == null && other.getNode() == null) || (this.node != null && this.node
            .equals(other.getNode())))
        && ((this.odf == null && other.getOdf() == null) || (this.odf != null && this.odf
            .equals(other.getOdf())))
        && ((this.oe == null && other.getOe() == null) || (this.oe != null && this.oe.equals(other
            .getOe())))
        && ((this.pvlan == null && other.getPvlan() == null) || (this.pvlan != null && pvlan
            .equals(other.getPvlan())))
        && ((this.remark == null && other.getRemark() == null) || (this.remark != null && remark
            .equals(other.getRemark())))
        && ((this.res1 == null && other.getRes1() == null) || (this.res1 != null && res1
            .equals(other.getRes1())))
        && ((this.res2 == null && other.getRes2() == null) || (this.res2 != null && res2
            .equals(other.getRes2())))
        && ((this.res3 == null && other.getRes3() == null) || (this.res3 != null && res3
            .equals(other.getRes3())))
        && ((this.submask == null && other.getSubmask() == null) || (this.submask != null && submask
            .equals(other.getSubmask())))
        && ((this.useflag == null && other.getUseflag() == null) || (this.useflag != null && useflag
            .equals(other.getUseflag())))
        && ((this.vpn == null && other.getVpn() == null) || (this.vpn != null && vpn.equals(other
            .getVpn())))
        && ((this.yhm == null && other.getYhm() == null) || (this.yhm != null && this.yhm
            .equals(other.getYhm())))
        && ((this.zjdz == null && other.getZjdz() == null) || (this.zjdz != null && zjdz
            .equals(other.getZjdz())));
    // Cleared so the next call compares fields again. If left set, later calls would fall back to
    // identity only.
    __equalsCalc = null;
    return _equals;
  }

  /**
   * True while hashCode runs on this instance; a nested call returns 0 rather than recursing.
   */
  private boolean __hashCodeCalc = false;

  /**
   * Uses exactly the fields that equals compares, so equal objects always get equal hash codes.
   */
  @Override
  public synchronized int hashCode() {
    if (__hashCodeCalc) {
      return 0;
    }
    __hashCodeCalc = true;
    // Starts at 1 and adds each non-null field's hash; null fields add nothing. Example: cvlan 5
    // and pvlan 7 with all else null gives 1 + 5 + 7 = 13. Addition ignores which field holds a
    // value, so the same value in res1 on one object and res2 on another gives the same sum.
    // Overflow wraps as ordinary int addition.
    int _hashCode = 1;
    if (getAdsldk() != null) {
      _hashCode += getAdsldk().hashCode();
    }
    if (getAdslhm() != null) {
      _hashCode += getAdslhm().hashCode();
    }
    if (getAreaname() != null) {
      _hashCode += getAreaname().hashCode();
    }
    if (getBrasip() != null) {
      _hashCode += getBrasip().hashCode();
    }
    if (getChangedate() != null) {
      _hashCode += getChangedate().hashCode();
    }
    if (getCvlan() != null) {
      _hashCode += getCvlan().hashCode();
    }
    if (getDownSpeed() != null) {
      _hashCode += getDownSpeed().hashCode();
    }
    if (getEnterdate() != null) {
      _hashCode += getEnterdate().hashCode();
    }
    if (getGateway() != null) {
      _hashCode += getGateway().hashCode();
    }
    if (getGlbh() != null) {
      _hashCode += getGlbh().hashCode();
    }
    if (getInterfacename() != null) {
      _hashCode += getInterfacename().hashCode();
    }
    if (getIp() != null) {
      _hashCode += getIp().hashCode();
    }
    if (getKdxz() != null) {
      _hashCode += getKdxz().hashCode();
    }
    if (getNasport() != null) {
      _hashCode += getNasport().hashCode();
    }
    if (getNode() != null) {
      _hashCode += getNode().hashCode();
    }
    if (getOdf() != null) {
      _hashCode += getOdf().hashCode();
    }
    if (getOe() != null) {
      _hashCode += getOe().hashCode();
    }
    if (getPvlan() != null) {
      _hashCode += getPvlan().hashCode();
    }
    if (getRemark() != null) {
      _hashCode += getRemark().hashCode();
    }
    if (getRes1() != null) {
      _hashCode += getRes1().hashCode();
    }
    if (getRes2() != null) {
      _hashCode += getRes2().hashCode();
    }
    if (getRes3() != null) {
      _hashCode += getRes3().hashCode();
    }
    if (getSubmask() != null) {
      _hashCode += getSubmask().hashCode();
    }
    if (getUseflag() != null) {
      _hashCode += getUseflag().hashCode();
    }
    if (getVpn() != null) {
      _hashCode += getVpn().hashCode();
    }
    if (getYhm() != null) {
      _hashCode += getYhm().hashCode();
    }
    if (getZjdz() != null) {
      _hashCode += getZjdz().hashCode();
    }
    // Reset so that later calls compute the sum again.
    __hashCodeCalc = false;
    return _hashCode;
  }

}
