/*
 * Holds the former line resource details as plain strings, the old-prefixed counterparts of the
 * first fifteen fields of LineInfoVO. Each field has a setter and a getter that store and return
 * it unchanged. Every value starts null until set, and no value is checked or converted.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OldLineInfoVO extends BaseVO {

	/**
	 * Java serialization checks this value on reading; changing it stops older serialized copies
	 * from loading.
	 */
	private static final long serialVersionUID = 1L;

	private String oldLayFrameName;// 安装机架名称

	private String oldMdfh;// 总配线架行

	private String oldMdfv;// 总配线架列

	private String oldBridge;// 跳纤信息

	private String oldCabinet;// 机柜信息

	private String oldCabinetP1;

	private String oldCabinetB1;

	private String oldPanel1;// 设备面板编码

	private String oldPanelTerminal;// 设备面板端子

	private String oldPanelAddr1;// 设备面板地址

	private String oldSwitchName;// 接入交换机名称

	/**
	 * Port comes before address here, the opposite of LineInfoVO; pairing the two classes should
	 * go by name, not by field position.
	 */
	private String oldSwitchPort;// 交换机端口

	private String oldSwitchAddr;// 交换机地址

	private String oldPcable1;

	private String oldPcableP1;

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

	/**
	 * Here each setter comes before its getter, but the pairs still follow bean naming, so each
	 * property name is LineInfoVO's name with the old prefix added.
	 */
	public void setOldLayFrameName(String oldLayFrameName) {
		this.oldLayFrameName = oldLayFrameName;
	}

	public String getOldLayFrameName() {
		return oldLayFrameName;
	}

	public void setOldMdfh(String oldMdfh) {
		this.oldMdfh = oldMdfh;
	}

	public String getOldMdfh() {
		return oldMdfh;
	}

	public void setOldMdfv(String oldMdfv) {
		this.oldMdfv = oldMdfv;
	}

	public String getOldMdfv() {
		return oldMdfv;
	}

	public void setOldBridge(String oldBridge) {
		this.oldBridge = oldBridge;
	}

	public String getOldBridge() {
		return oldBridge;
	}

	public void setOldCabinet(String oldCabinet) {
		this.oldCabinet = oldCabinet;
	}

	public String getOldCabinet() {
		return oldCabinet;
	}

	public void setOldCabinetP1(String oldCabinetP1) {
		this.oldCabinetP1 = oldCabinetP1;
	}

	public String getOldCabinetP1() {
		return oldCabinetP1;
	}

	public void setOldCabinetB1(String oldCabinetB1) {
		this.oldCabinetB1 = oldCabinetB1;
	}

	public String getOldCabinetB1() {
		return oldCabinetB1;
	}

	public void setOldPanel1(String oldPanel1) {
		this.oldPanel1 = oldPanel1;
	}

	public String getOldPanel1() {
		return oldPanel1;
	}

	public void setOldPanelTerminal(String oldPanelTerminal) {
		this.oldPanelTerminal = oldPanelTerminal;
	}

	public String getOldPanelTerminal() {
		return oldPanelTerminal;
	}

	public void setOldPanelAddr1(String oldPanelAddr1) {
		this.oldPanelAddr1 = oldPanelAddr1;
	}

	public String getOldPanelAddr1() {
		return oldPanelAddr1;
	}

	public void setOldSwitchName(String oldSwitchName) {
		this.oldSwitchName = oldSwitchName;
	}

	public String getOldSwitchName() {
		return oldSwitchName;
	}

	public void setOldSwitchPort(String oldSwitchPort) {
		this.oldSwitchPort = oldSwitchPort;
	}

	public String getOldSwitchPort() {
		return oldSwitchPort;
	}

	public void setOldSwitchAddr(String oldSwitchAddr) {
		this.oldSwitchAddr = oldSwitchAddr;
	}

	public String getOldSwitchAddr() {
		return oldSwitchAddr;
	}

	public void setOldPcable1(String oldPcable1) {
		this.oldPcable1 = oldPcable1;
	}

	public String getOldPcable1() {
		return oldPcable1;
	}

	public void setOldPcableP1(String oldPcableP1) {
		this.oldPcableP1 = oldPcableP1;
	}

	public String getOldPcableP1() {
		return oldPcableP1;
	}

}
