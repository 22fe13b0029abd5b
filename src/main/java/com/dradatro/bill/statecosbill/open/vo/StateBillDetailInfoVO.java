/*
 * Carries the detail of one bill as strings: identifiers, title and description, the customer
 * manager, A-end and Z-end contact, address and device data, relay and light route text, serial
 * numbers, and new/old pairs for IP, net mask and gateway. StateOpenTwiceBillParser creates one
 * per RESULT element and fills only relayBDInfo, relayInfo, lightInfo and oldRelayBDInfo, leaving
 * the other fields null. getID and toContVals both return null, so it has no identifier and yields
 * no ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class StateBillDetailInfoVO extends BaseVO {

    /**
     * Fixed at 1L; changing it breaks deserialization of instances written under the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String with no validation, so numbers, flags and ids keep whatever text is
     * set.
     */
    private String account;
    private String password;
    private String mainSn;
    private String orderId;

    private String title;
    private String cuitnum;
    private String longreceptno;
    private String requirementdesc;

    private String custmanager;
    private String custmanagerphone;

    /**
     * The A-end block; the Z-end block below mirrors it one for one, with zccPort matching
     * accPort.
     */
    private String acontact;
    private String areftelnbr;
    private String arefaddrid;
    private String aPropertyRight;
    private String aDeviceType;
    private String accPort;
    private String aaddressname;
    private String aAreaName;

    /**
     * The Z-end counterpart of the A-end block above, in the same order.
     */
    private String zcontact;
    private String zreftelnbr;
    private String zrefaddrid;
    private String zPropertyRight;
    private String zDeviceType;
    private String zccPort;
    private String zaddressname;
    private String zAreaName;

    /**
     * relayBDInfo, relayInfo, lightInfo and oldRelayBDInfo receive raw element text from
     * StateOpenTwiceBillParser without any splitting.
     */
    private String relayBDInfo;
    private String relayInfo;
    /**
     * Kept as text rather than a boolean, so any value set is returned unchanged.
     */
    private String isHaveInclosure;
    private String lightInfo;
    private String oldRelayBDInfo;

    /**
     * oldSnNo pairs with snNo as the earlier value; ponFlag is text, not a boolean.
     */
    private String snNo;
    private String oldSnNo;
    private String ponFlag;

    /**
     * The fields ending in New and Old pair a current and an earlier value for IP, net mask and
     * gateway.
     */
    private String innerprodInfos;
    private String ipNew;
    private String ipOld;
    private String netMaskNew;
    private String netMaskOld;
    private String gatewayNew;
    private String gatewayOld;

    private String subApplyId;
    private String bssorderId;
    private String isImportantCommunicate;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCuitnum() {
        return cuitnum;
    }

    public void setCuitnum(String cuitnum) {
        this.cuitnum = cuitnum;
    }

    public String getLongreceptno() {
        return longreceptno;
    }

    public void setLongreceptno(String longreceptno) {
        this.longreceptno = longreceptno;
    }

    public String getRequirementdesc() {
        return requirementdesc;
    }

    public void setRequirementdesc(String requirementdesc) {
        this.requirementdesc = requirementdesc;
    }

    public String getCustmanager() {
        return custmanager;
    }

    public void setCustmanager(String custmanager) {
        this.custmanager = custmanager;
    }

    public String getCustmanagerphone() {
        return custmanagerphone;
    }

    public void setCustmanagerphone(String custmanagerphone) {
        this.custmanagerphone = custmanagerphone;
    }

    public String getAcontact() {
        return acontact;
    }

    public void setAcontact(String acontact) {
        this.acontact = acontact;
    }

    public String getAreftelnbr() {
        return areftelnbr;
    }

    public void setAreftelnbr(String areftelnbr) {
        this.areftelnbr = areftelnbr;
    }

    public String getArefaddrid() {
        return arefaddrid;
    }

    public void setArefaddrid(String arefaddrid) {
        this.arefaddrid = arefaddrid;
    }

    /**
     * The lower-case a after get matches the field aPropertyRight. Bean introspection derives the
     * property name from this method name, so renaming it to getAPropertyRight would change that
     * name to "APropertyRight".
     */
    public String getaPropertyRight() {
        return aPropertyRight;
    }

    public void setaPropertyRight(String aPropertyRight) {
        this.aPropertyRight = aPropertyRight;
    }

    public String getaDeviceType() {
        return aDeviceType;
    }

    public void setaDeviceType(String aDeviceType) {
        this.aDeviceType = aDeviceType;
    }

    public String getAccPort() {
        return accPort;
    }

    public void setAccPort(String accPort) {
        this.accPort = accPort;
    }

    public String getaAreaName() {
        return aAreaName;
    }

    public void setaAreaName(String aAreaName) {
        this.aAreaName = aAreaName;
    }

    public String getAaddressname() {
        return aaddressname;
    }

    public void setAaddressname(String aaddressname) {
        this.aaddressname = aaddressname;
    }

    public String getZcontact() {
        return zcontact;
    }

    public void setZcontact(String zcontact) {
        this.zcontact = zcontact;
    }

    public String getZreftelnbr() {
        return zreftelnbr;
    }

    public void setZreftelnbr(String zreftelnbr) {
        this.zreftelnbr = zreftelnbr;
    }

    public String getZrefaddrid() {
        return zrefaddrid;
    }

    public void setZrefaddrid(String zrefaddrid) {
        this.zrefaddrid = zrefaddrid;
    }

    /**
     * Uses the same lower-case naming as the A-end accessors, here for zPropertyRight, zDeviceType
     * and zAreaName.
     */
    public String getzPropertyRight() {
        return zPropertyRight;
    }

    public void setzPropertyRight(String zPropertyRight) {
        this.zPropertyRight = zPropertyRight;
    }

    public String getzDeviceType() {
        return zDeviceType;
    }

    public void setzDeviceType(String zDeviceType) {
        this.zDeviceType = zDeviceType;
    }

    public String getZccPort() {
        return zccPort;
    }

    public void setZccPort(String zccPort) {
        this.zccPort = zccPort;
    }

    public String getZaddressname() {
        return zaddressname;
    }

    public void setZaddressname(String zaddressname) {
        this.zaddressname = zaddressname;
    }

    public String getzAreaName() {
        return zAreaName;
    }

    public void setzAreaName(String zAreaName) {
        this.zAreaName = zAreaName;
    }

    public String getRelayBDInfo() {
        return relayBDInfo;
    }

    /**
     * StateOpenTwiceBillParser calls this with the text of the RELAYBDINFO element.
     */
    public void setRelayBDInfo(String relayBDInfo) {
        this.relayBDInfo = relayBDInfo;
    }

    public String getRelayInfo() {
        return relayInfo;
    }

    /**
     * StateOpenTwiceBillParser calls this with the text of the RELAYINFO element.
     */
    public void setRelayInfo(String relayInfo) {
        this.relayInfo = relayInfo;
    }

    public String getIsHaveInclosure() {
        return isHaveInclosure;
    }

    public void setIsHaveInclosure(String isHaveInclosure) {
        this.isHaveInclosure = isHaveInclosure;
    }

    public String getLightInfo() {
        return lightInfo;
    }

    /**
     * StateOpenTwiceBillParser calls this with the text of the LIGHTINFO element.
     */
    public void setLightInfo(String lightInfo) {
        this.lightInfo = lightInfo;
    }

    public String getOldRelayBDInfo() {
        return oldRelayBDInfo;
    }

    /**
     * StateOpenTwiceBillParser calls this for OLDRELAYBDINFO; the parameter name differs, but the
     * value goes to oldRelayBDInfo.
     */
    public void setOldRelayBDInfo(String oldRelayDBInfo) {
        this.oldRelayBDInfo = oldRelayDBInfo;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getOldSnNo() {
        return oldSnNo;
    }

    public void setOldSnNo(String oldSnNo) {
        this.oldSnNo = oldSnNo;
    }

    public String getPonFlag() {
        return ponFlag;
    }

    public void setPonFlag(String ponFlag) {
        this.ponFlag = ponFlag;
    }

    public String getInnerprodInfos() {
        return innerprodInfos;
    }

    public void setInnerprodInfos(String innerprodInfos) {
        this.innerprodInfos = innerprodInfos;
    }

    public String getIpNew() {
        return ipNew;
    }

    public void setIpNew(String ipNew) {
        this.ipNew = ipNew;
    }

    public String getIpOld() {
        return ipOld;
    }

    public void setIpOld(String ipOld) {
        this.ipOld = ipOld;
    }

    public String getNetMaskNew() {
        return netMaskNew;
    }

    public void setNetMaskNew(String netMaskNew) {
        this.netMaskNew = netMaskNew;
    }

    public String getNetMaskOld() {
        return netMaskOld;
    }

    public void setNetMaskOld(String netMaskOld) {
        this.netMaskOld = netMaskOld;
    }

    public String getGatewayNew() {
        return gatewayNew;
    }

    public void setGatewayNew(String gatewayNew) {
        this.gatewayNew = gatewayNew;
    }

    public String getGatewayOld() {
        return gatewayOld;
    }

    public void setGatewayOld(String gatewayOld) {
        this.gatewayOld = gatewayOld;
    }

    /**
     * These accessors are not in field order; bssorderId comes before subApplyId here, unlike in
     * the declarations.
     */
    public String getBssorderId() {
        return bssorderId;
    }

    public void setBssorderId(String bssorderId) {
        this.bssorderId = bssorderId;
    }

    public String getSubApplyId() {
        return subApplyId;
    }

    public void setSubApplyId(String subApplyId) {
        this.subApplyId = subApplyId;
    }

    public String getIsImportantCommunicate() {
        return isImportantCommunicate;
    }

    public void setIsImportantCommunicate(String isImportantCommunicate) {
        this.isImportantCommunicate = isImportantCommunicate;
    }

    @Override
    public String getID() {
        // No identifier is derived from any field, so every instance returns null.
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        // Returns null; none of the fields is mapped into ContentValues.
        return null;
    }

}
