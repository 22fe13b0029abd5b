/*
 * Holds ADSL and PON access resource data as plain text fields. Each getter and setter stores or
 * returns the value unchanged, with no checks, so null and empty strings pass straight through.
 * getID and toContVals are the BaseVO hooks; both return null here, so the object offers no
 * identifier and no ContentValues form.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ADSLResourceVO extends BaseVO {
	/**
	 * Fixed serialization version identifier; changing it makes forms serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifiers such as prodId, regionCode and regionId are kept as strings, so leading zeros
	 * survive, e.g. a code of "0102" stays "0102" rather than becoming 102.
	 */
	private String prodId;// 产品ID
	private String regionCode;// 区县编码
	private String telNo;// 固定电话
	private String adslEqNo;// ADSL端口所属板卡的局侧DSLAM设备号
	private String adslPortNo;// ADSL端口所在物理位置
	private String adslPortLogicNo;// ADSL端口逻辑编号
	private String ipAddr;// IP地址
	/**
	 * The six rate fields carry kbps values as text, so callers must parse them before any
	 * arithmetic. Nothing links the real, damped and maximum figures, e.g. a real downstream rate
	 * of "8192" with a maximum of "4096" is stored as given.
	 */
	private String rateDownReal;// 目前实际下行速率(单位kbps)
	private String rateDownDamp;// 阻尼后下行速率(单位kbps)
	private String rateDownMax;// 最大允许下行速率(单位kbps)
	private String rateUpReal;// 目前实际上行速率(单位kbps)
	private String rateUpDamp;// 阻尼后上行速率(单位kbps)
	private String rateUpMax;// 最大允许上行速率(单位kbps)
	/**
	 * The line measurements from lineResis through lognitudinalBalance are free text, and none of
	 * them is parsed or range-checked here.
	 */
	private String lineResis;// 用户线电阻
	private String insulationResis;// 绝缘特性
	private String lineCapacity;// 线路电容(单位nf)
	private String downNoiseCap;// 上行噪声容限
	private String snr;// 信噪比
	private String lognitudinalBalance;// 纵向平衡性
	/**
	 * Only 0 and 1 are described for this flag, but seteFlag accepts any string, so a caller
	 * comparing against "1" must also handle null and other values.
	 */
	private String eFlag;// 局侧ADSL端口是否采用E标识0：未使用 1：使用
	private String regionId;// 区域ID
	private String sn;// ADSL服务的序列号
	private String accessWay;// 接入介质
	/**
	 * The switch, splitter and PON codes are separate strings; setting one never fills or clears
	 * another.
	 */
	private String portSwitchCode;// 交换机端口码
	private String tipBranchCode;// 分纤箱码
	private String tipBranchPortCode;// 分纤箱端口码
	private String switchBordType;// 交换机板卡类型
	private String ponType;// PON接入类型
	private String ponSwitchCode;// PON接口交换机端口码
	private String servicePort;// 服务加载的端口
	private String oltIp;// OLT设备IP地址
	private String wireSpliceCode;// 配线(分线)箱接线子框码
	
	/**
	 * The in and out codes are declared in that order, though their accessors below appear out
	 * first; each accessor touches only its own field.
	 */
	private String wireSpliceInCode;// 配线子框上行端口码
	private String wireSpliceOutCode;// 配线子框下行端口码
	
	private String serviceNo;//service号码

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getAdslEqNo() {
		return adslEqNo;
	}

	public void setAdslEqNo(String adslEqNo) {
		this.adslEqNo = adslEqNo;
	}

	public String getAdslPortNo() {
		return adslPortNo;
	}

	public void setAdslPortNo(String adslPortNo) {
		this.adslPortNo = adslPortNo;
	}

	public String getAdslPortLogicNo() {
		return adslPortLogicNo;
	}

	public void setAdslPortLogicNo(String adslPortLogicNo) {
		this.adslPortLogicNo = adslPortLogicNo;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getRateDownReal() {
		return rateDownReal;
	}

	public void setRateDownReal(String rateDownReal) {
		this.rateDownReal = rateDownReal;
	}

	public String getRateDownDamp() {
		return rateDownDamp;
	}

	public void setRateDownDamp(String rateDownDamp) {
		this.rateDownDamp = rateDownDamp;
	}

	public String getRateDownMax() {
		return rateDownMax;
	}

	public void setRateDownMax(String rateDownMax) {
		this.rateDownMax = rateDownMax;
	}

	public String getRateUpReal() {
		return rateUpReal;
	}

	public void setRateUpReal(String rateUpReal) {
		this.rateUpReal = rateUpReal;
	}

	public String getRateUpDamp() {
		return rateUpDamp;
	}

	public void setRateUpDamp(String rateUpDamp) {
		this.rateUpDamp = rateUpDamp;
	}

	public String getRateUpMax() {
		return rateUpMax;
	}

	public void setRateUpMax(String rateUpMax) {
		this.rateUpMax = rateUpMax;
	}

	public String getLineResis() {
		return lineResis;
	}

	public void setLineResis(String lineResis) {
		this.lineResis = lineResis;
	}

	public String getInsulationResis() {
		return insulationResis;
	}

	public void setInsulationResis(String insulationResis) {
		this.insulationResis = insulationResis;
	}

	public String getLineCapacity() {
		return lineCapacity;
	}

	public void setLineCapacity(String lineCapacity) {
		this.lineCapacity = lineCapacity;
	}

	public String getDownNoiseCap() {
		return downNoiseCap;
	}

	public void setDownNoiseCap(String downNoiseCap) {
		this.downNoiseCap = downNoiseCap;
	}

	public String getSnr() {
		return snr;
	}

	public void setSnr(String snr) {
		this.snr = snr;
	}

	public String getLognitudinalBalance() {
		return lognitudinalBalance;
	}

	public void setLognitudinalBalance(String lognitudinalBalance) {
		this.lognitudinalBalance = lognitudinalBalance;
	}

	/**
	 * Accessor names keep the field's lower-case e, giving geteFlag and seteFlag; code that looks
	 * for a capitalised form such as getEFlag will not find them.
	 */
	public String geteFlag() {
		return eFlag;
	}

	public void seteFlag(String eFlag) {
		this.eFlag = eFlag;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getAccessWay() {
		return accessWay;
	}

	public void setAccessWay(String accessWay) {
		this.accessWay = accessWay;
	}

	public String getPortSwitchCode() {
		return portSwitchCode;
	}

	public void setPortSwitchCode(String portSwitchCode) {
		this.portSwitchCode = portSwitchCode;
	}

	public String getTipBranchCode() {
		return tipBranchCode;
	}

	public void setTipBranchCode(String tipBranchCode) {
		this.tipBranchCode = tipBranchCode;
	}

	public String getTipBranchPortCode() {
		return tipBranchPortCode;
	}

	public void setTipBranchPortCode(String tipBranchPortCode) {
		this.tipBranchPortCode = tipBranchPortCode;
	}

	public String getSwitchBordType() {
		return switchBordType;
	}

	public void setSwitchBordType(String switchBordType) {
		this.switchBordType = switchBordType;
	}

	public String getPonType() {
		return ponType;
	}

	public void setPonType(String ponType) {
		this.ponType = ponType;
	}

	public String getPonSwitchCode() {
		return ponSwitchCode;
	}

	public void setPonSwitchCode(String ponSwitchCode) {
		this.ponSwitchCode = ponSwitchCode;
	}

	public String getServicePort() {
		return servicePort;
	}

	public void setServicePort(String servicePort) {
		this.servicePort = servicePort;
	}

	public String getOltIp() {
		return oltIp;
	}

	public void setOltIp(String oltIp) {
		this.oltIp = oltIp;
	}

	public String getWireSpliceCode() {
		return wireSpliceCode;
	}

	public void setWireSpliceCode(String wireSpliceCode) {
		this.wireSpliceCode = wireSpliceCode;
	}

	public String getWireSpliceOutCode() {
		return wireSpliceOutCode;
	}

	public void setWireSpliceOutCode(String wireSpliceOutCode) {
		this.wireSpliceOutCode = wireSpliceOutCode;
	}

	public String getWireSpliceInCode() {
		return wireSpliceInCode;
	}

	public void setWireSpliceInCode(String wireSpliceInCode) {
		this.wireSpliceInCode = wireSpliceInCode;
	}

	/**
	 * Returns null instead of an identifier, so every caller of getID gets null for these objects.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null; the resource data is never converted to ContentValues.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

	/**
	 * serviceNo is declared last and its accessors follow the overrides; like the other fields it
	 * is plain text stored as given.
	 */
	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}
}
