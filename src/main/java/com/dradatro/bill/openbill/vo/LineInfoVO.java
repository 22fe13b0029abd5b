/*
 * Holds one set of line resource details as plain strings: rack and distribution frame position,
 * cabinet and panel, access switch, PON and OLT equipment, POS-network router data, and address
 * IDs. Every instance field has a matching getter and setter that store and return the value
 * unchanged, with no checks. So each field starts null and keeps whatever text was last set,
 * including null or empty text. Nothing here converts or validates values, so callers decide the
 * format of numbers, flags and IP addresses.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class LineInfoVO extends BaseVO {

	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * copies written under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The fifteen fields from here through pcableP1 have old-prefixed twins in OldLineInfoVO,
	 * which lets current and former values be paired by name.
	 */
	private String layFrameName;// 安装机架名称

	private String mdfh;// 总配线架行

	private String mdfv;// 总配线架列

	private String bridge;// 跳纤信息

	private String cabinet;// 机柜信息

	private String cabinetP1;

	private String cabinetB1;

	private String panel1;// 设备面板编码

	private String panelTerminal;// 设备面板端子

	private String panelAddr1;// 设备面板地址

	private String switchName;// 接入交换机名称

	private String switchAddr;// 接入交换机端口地址

	/**
	 * switchName, switchAddr and switchPort are independent strings; setting one never updates the
	 * others, so a switch change that sets only one leaves the other two as they were.
	 */
	private String switchPort;

	private String pcable1;

	private String pcableP1;

	/**
	 * A flag kept as a String; nothing here turns it into a boolean, so callers compare the text
	 * themselves and null simply means it was never set.
	 */
	private String isKeepTrunk;

	private String onuName;//ONU设备名称

	private String iadName; //PON下联设备名称

	private String areaSwitchName;//监控设备地址

	private String bottomEquipName;//接入设备名称

	private String bottomEquipPort;//接入设备端口

	private String bottomEquipAddr;//接入设备地址

	/**
	 * Any text is accepted; the address format is not checked here.
	 */
	private String eponIp;//关联EPON的IP地址


	private String snCode;

	/**
	 * Held as text, not parsed, so comparisons on it are string comparisons.
	 */
	private String portSeq;

	private String obdPortSn;

	private String lightSplitter;

	private String lightSplitterName;

	private String obdAddress;

	private String oidSpot;

	private String oidTerminal;

	private String oidAddress;

	private String oltManageIp;

	private String ponHoleType;

	/**
	 * Like portSeq, kept as text: "08" and "8" stay different values and sort as strings.
	 */
	private String oltPonSwitchNum;


	/**
	 * The four posSupFac fields and posEquipmentLocation each have their own setter, so a partial
	 * update can leave values from two different routers side by side.
	 */
	private String posSupFacType;//汇聚路由器-网络类型
	private String posSupFacCode;//汇聚路由器-代码
	private String posSupFacName;//汇聚路由器-名称
	private String posSupFacAddres;//汇聚路由器-地址
	private String posEquipmentLocation;//pos网设备放置位置
	private String standardAddress;//标准地址
	private String subAddressID;//SUBADDRESSID
	/**
	 * The former sub-address ID is kept in this object beside subAddressID, not in OldLineInfoVO,
	 * so one instance carries both the old and the new ID.
	 */
	private String oldSubAddressID;//旧SUBADDRESSID

	public String getLayFrameName() {
		return layFrameName;
	}

	public void setLayFrameName(String layFrameName) {
		this.layFrameName = layFrameName;
	}

	public String getMdfh() {
		return mdfh;
	}

	public void setMdfh(String mdfh) {
		this.mdfh = mdfh;
	}

	public String getMdfv() {
		return mdfv;
	}

	public void setMdfv(String mdfv) {
		this.mdfv = mdfv;
	}

	public String getBridge() {
		return bridge;
	}

	public void setBridge(String bridge) {
		this.bridge = bridge;
	}

	public String getCabinet() {
		return cabinet;
	}

	public void setCabinet(String cabinet) {
		this.cabinet = cabinet;
	}

	public String getCabinetB1() {
		return cabinetB1;
	}

	public void setCabinetB1(String cabinetB1) {
		this.cabinetB1 = cabinetB1;
	}

	public String getCabinetP1() {
		return cabinetP1;
	}

	public void setCabinetP1(String cabinetP1) {
		this.cabinetP1 = cabinetP1;
	}

	public String getPanel1() {
		return panel1;
	}

	public void setPanel1(String panel1) {
		this.panel1 = panel1;
	}

	public String getPanelTerminal() {
		return panelTerminal;
	}

	public void setPanelTerminal(String panelTerminal) {
		this.panelTerminal = panelTerminal;
	}

	public String getPanelAddr1() {
		return panelAddr1;
	}

	public void setPanelAddr1(String panelAddr1) {
		this.panelAddr1 = panelAddr1;
	}

	public String getSwitchName() {
		return switchName;
	}

	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}

	public String getSwitchPort() {
		return switchPort;
	}

	public void setSwitchPort(String switchPort) {
		this.switchPort = switchPort;
	}

	public String getSwitchAddr() {
		return switchAddr;
	}

	public void setSwitchAddr(String switchAddr) {
		this.switchAddr = switchAddr;
	}

	public String getPcable1() {
		return pcable1;
	}

	public void setPcable1(String pcable1) {
		this.pcable1 = pcable1;
	}

	public String getPcableP1() {
		return pcableP1;
	}

	public void setPcableP1(String pcableP1) {
		this.pcableP1 = pcableP1;
	}

	public String getIsKeepTrunk() {
		return isKeepTrunk;
	}

	public void setIsKeepTrunk(String isKeepTrunk) {
		this.isKeepTrunk = isKeepTrunk;
	}

	public String getOnuName() {
		return onuName;
	}

	public void setOnuName(String onuName) {
		this.onuName = onuName;
	}

	public String getIadName() {
		return iadName;
	}

	public void setIadName(String iadName) {
		this.iadName = iadName;
	}

	public String getAreaSwitchName() {
		return areaSwitchName;
	}

	public void setAreaSwitchName(String areaSwitchName) {
		this.areaSwitchName = areaSwitchName;
	}

	public String getBottomEquipName() {
		return bottomEquipName;
	}

	public void setBottomEquipName(String bottomEquipName) {
		this.bottomEquipName = bottomEquipName;
	}

	public String getBottomEquipPort() {
		return bottomEquipPort;
	}

	public void setBottomEquipPort(String bottomEquipPort) {
		this.bottomEquipPort = bottomEquipPort;
	}

	public String getBottomEquipAddr() {
		return bottomEquipAddr;
	}

	public void setBottomEquipAddr(String bottomEquipAddr) {
		this.bottomEquipAddr = bottomEquipAddr;
	}

	public String getEponIp() {
		return eponIp;
	}

	public void setEponIp(String eponIp) {
		this.eponIp = eponIp;
	}

	public String getSnCode() {
		return snCode;
	}

	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}

	public String getPortSeq() {
		return portSeq;
	}

	public void setPortSeq(String portSeq) {
		this.portSeq = portSeq;
	}

	public String getObdPortSn() {
		return obdPortSn;
	}

	public void setObdPortSn(String obdPortSn) {
		this.obdPortSn = obdPortSn;
	}

	public String getLightSplitter() {
		return lightSplitter;
	}

	public void setLightSplitter(String lightSplitter) {
		this.lightSplitter = lightSplitter;
	}

	public String getLightSplitterName() {
		return lightSplitterName;
	}

	public void setLightSplitterName(String lightSplitterName) {
		this.lightSplitterName = lightSplitterName;
	}

	public String getObdAddress() {
		return obdAddress;
	}

	public void setObdAddress(String obdAddress) {
		this.obdAddress = obdAddress;
	}

	public String getOidSpot() {
		return oidSpot;
	}

	public void setOidSpot(String oidSpot) {
		this.oidSpot = oidSpot;
	}

	public String getOidTerminal() {
		return oidTerminal;
	}

	public void setOidTerminal(String oidTerminal) {
		this.oidTerminal = oidTerminal;
	}

	public String getOidAddress() {
		return oidAddress;
	}

	public void setOidAddress(String oidAddress) {
		this.oidAddress = oidAddress;
	}

	public String getOltManageIp() {
		return oltManageIp;
	}

	public void setOltManageIp(String oltManageIp) {
		this.oltManageIp = oltManageIp;
	}

	public String getPonHoleType() {
		return ponHoleType;
	}

	public void setPonHoleType(String ponHoleType) {
		this.ponHoleType = ponHoleType;
	}

	public String getOltPonSwitchNum() {
		return oltPonSwitchNum;
	}

	public void setOltPonSwitchNum(String oltPonSwitchNum) {
		this.oltPonSwitchNum = oltPonSwitchNum;
	}

	public String getPosSupFacType() {
		return posSupFacType;
	}

	public void setPosSupFacType(String posSupFacType) {
		this.posSupFacType = posSupFacType;
	}

	public String getPosSupFacCode() {
		return posSupFacCode;
	}

	public void setPosSupFacCode(String posSupFacCode) {
		this.posSupFacCode = posSupFacCode;
	}

	public String getPosSupFacName() {
		return posSupFacName;
	}

	public void setPosSupFacName(String posSupFacName) {
		this.posSupFacName = posSupFacName;
	}

	/**
	 * The bean property is spelled posSupFacAddres, so any name-based mapping must use that exact
	 * spelling.
	 */
	public String getPosSupFacAddres() {
		return posSupFacAddres;
	}

	public void setPosSupFacAddres(String posSupFacAddres) {
		this.posSupFacAddres = posSupFacAddres;
	}

	public String getPosEquipmentLocation() {
		return posEquipmentLocation;
	}

	public void setPosEquipmentLocation(String posEquipmentLocation) {
		this.posEquipmentLocation = posEquipmentLocation;
	}

	public String getStandardAddress() {
		return standardAddress;
	}

	public void setStandardAddress(String standardAddress) {
		this.standardAddress = standardAddress;
	}

	public String getSubAddressID() {
		return subAddressID;
	}

	public void setSubAddressID(String subAddressID) {
		this.subAddressID = subAddressID;
	}

	public String getOldSubAddressID() {
		return oldSubAddressID;
	}

	public void setOldSubAddressID(String oldSubAddressID) {
		this.oldSubAddressID = oldSubAddressID;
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
