/*
 * Collects the exchange-route details for one service as strings: asset code, community name, MDF
 * exchange, machine-room code, OLT IP, component name and IP resource. It also holds the terminal
 * type, bandwidth code, optical modem count, install address and main cable segment code. Each
 * field has a plain getter and setter, with no validation.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ResourceInfoVO extends BaseVO {

	/**
	 * @describe  获取局向信息VO
	 */
	private static final long serialVersionUID = 1L;
	
	private String assetBm; // 资产编码
	private String communityidname; // 小区名称
	private String exchangeName; // MDF局向名称
	private String mecode; // 机房编码ME代码
	private String oltIp; // OLT_IP
	private String name; // 组件名称
	private String codeType; // IP资源
	
	/**
	 * terminalType and broadCode are marked as wired-only, but nothing here enforces that, so for
	 * other services they may simply stay null.
	 */
	private String terminalType;//终端类型(有线才显示)
	private String broadCode;//带宽编码(有线才显示)
	/**
	 * The modem count is held as text, so callers parse it before using it as a number.
	 */
	private String cusOuNum;//光猫数量
	private String cusAddr;//安装地址
	
	/**
	 * mainLightCode is set and read like the other fields, with no link to assetBm or
	 * exchangeName.
	 */
	private String mainLightCode;//局向主光缆段编码
	
	public String getMainLightCode() {
		return mainLightCode;
	}
	public void setMainLightCode(String mainLightCode) {
		this.mainLightCode = mainLightCode;
	}
	public String getCusAddr() {
		return cusAddr;
	}
	public void setCusAddr(String cusAddr) {
		this.cusAddr = cusAddr;
	}
	public String getCusOuNum() {
		return cusOuNum;
	}
	public void setCusOuNum(String cusOuNum) {
		this.cusOuNum = cusOuNum;
	}
	public String getBroadCode() {
		return broadCode;
	}
	public void setBroadCode(String broadCode) {
		this.broadCode = broadCode;
	}
	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	public String getAssetBm() {
		return assetBm;
	}
	public void setAssetBm(String assetBm) {
		this.assetBm = assetBm;
	}
	public String getCommunityidname() {
		return communityidname;
	}
	public void setCommunityidname(String communityidname) {
		this.communityidname = communityidname;
	}
	public String getExchangeName() {
		return exchangeName;
	}
	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}
	public String getMecode() {
		return mecode;
	}
	public void setMecode(String mecode) {
		this.mecode = mecode;
	}
	public String getOltIp() {
		return oltIp;
	}
	public void setOltIp(String oltIp) {
		this.oltIp = oltIp;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	/**
	 * Returns null for every instance. toContVals returns null too, so nothing here is turned into
	 * stored columns.
	 */
	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
