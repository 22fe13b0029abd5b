/*
 * Bundles the settings for one IAD service pre-configuration as strings, with one getter and
 * setter each. The settings cover the port, phone number and domain, the data and voice VLANs, the
 * IP mode with its fixed-address and PPPoE details, and the data and voice priorities. They also
 * include the main and backup controller addresses and the heartbeat settings. Nothing is
 * validated, converted or cross-checked, so every value reaches its reader exactly as it was set.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class MGIntConfigVO extends BaseVO{

	/**
	 * @describe IAD业务预配VO
	 */
	private static final long serialVersionUID = 1L;

	private String configmgId; //网管Id
	
	private String pt;// 端口
	private String eId;// 电话号码
	private String sipRegDm;// 域名
	
	private String sVlan;// 数据VLAN
	private String voipVlan;// 语音VLAN
	private String ipMode;// 获取IP方式
	/**
	 * Nothing ties ipAddress, ipMask and ipGateWay to ipMode; all three are stored whatever mode
	 * is set.
	 */
	private String ipAddress;// 固定IP Address无限制
	private String ipMask;// 固定IP Mask无限制
	private String ipGateWay;// 固定IP Gate Way无限制
	/**
	 * The PPPoE name and password are likewise kept regardless of ipMode.
	 */
	private String pppoeUser;// PPPoE UserName无限制
	private String pppoePwd;// PPPoE Passoword无限制
	private String sCos;// 数据优先级
	private String cCos;// 语音优先级
	/**
	 * mgcIp1 and mgcip2 differ in capitalisation, so their accessors are getMgcIp1 and getMgcip2.
	 */
	private String mgcIp1;//主IP地址
	private String mgcip2; //备IP地址
	private String heartbeatMode;//心跳机制
	private String heartbeatCycle;//心跳周期 单位时间  
	private String heartbeatNum;//心跳次数

	public String getConfigmgId() {
		return configmgId;
	}

	public void setConfigmgId(String configmgId) {
		this.configmgId = configmgId;
	}

	public String getPt() {
		return pt;
	}

	public void setPt(String pt) {
		this.pt = pt;
	}

	/**
	 * Accessor names follow the field casing. eId uses getEId and setEId, while sVlan, sCos and
	 * cCos use getsVlan, getsCos and getcCos, with a lower-case letter after get.
	 */
	public String getEId() {
		return eId;
	}

	public void setEId(String e) {
		eId = e;
	}

	public String getSipRegDm() {
		return sipRegDm;
	}

	public void setSipRegDm(String sipRegDm) {
		this.sipRegDm = sipRegDm;
	}

	public String getsVlan() {
		return sVlan;
	}

	public void setsVlan(String sVlan) {
		this.sVlan = sVlan;
	}

	public String getVoipVlan() {
		return voipVlan;
	}

	public void setVoipVlan(String voipVlan) {
		this.voipVlan = voipVlan;
	}

	public String getIpMode() {
		return ipMode;
	}

	public void setIpMode(String ipMode) {
		this.ipMode = ipMode;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpMask() {
		return ipMask;
	}

	public void setIpMask(String ipMask) {
		this.ipMask = ipMask;
	}

	public String getIpGateWay() {
		return ipGateWay;
	}

	public void setIpGateWay(String ipGateWay) {
		this.ipGateWay = ipGateWay;
	}

	public String getPppoeUser() {
		return pppoeUser;
	}

	public void setPppoeUser(String pppoeUser) {
		this.pppoeUser = pppoeUser;
	}

	public String getPppoePwd() {
		return pppoePwd;
	}

	public void setPppoePwd(String pppoePwd) {
		this.pppoePwd = pppoePwd;
	}

	public String getsCos() {
		return sCos;
	}

	public void setsCos(String sCos) {
		this.sCos = sCos;
	}

	public String getcCos() {
		return cCos;
	}

	public void setcCos(String cCos) {
		this.cCos = cCos;
	}

	public String getMgcIp1() {
		return mgcIp1;
	}

	public void setMgcIp1(String mgcIp1) {
		this.mgcIp1 = mgcIp1;
	}

	public String getMgcip2() {
		return mgcip2;
	}

	public void setMgcip2(String mgcip2) {
		this.mgcip2 = mgcip2;
	}

	public String getHeartbeatMode() {
		return heartbeatMode;
	}

	public void setHeartbeatMode(String heartbeatMode) {
		this.heartbeatMode = heartbeatMode;
	}

	public String getHeartbeatCycle() {
		return heartbeatCycle;
	}

	public void setHeartbeatCycle(String heartbeatCycle) {
		this.heartbeatCycle = heartbeatCycle;
	}

	public String getHeartbeatNum() {
		return heartbeatNum;
	}

	public void setHeartbeatNum(String heartbeatNum) {
		this.heartbeatNum = heartbeatNum;
	}

	/**
	 * Returns null for every instance. toContVals below likewise returns null, so nothing here
	 * maps to stored columns.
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
