/*
 * Holds one broadband authentication record as plain text fields. Each setter stores its value
 * unchanged and each getter returns it, so nulls and empty strings pass through as given. The
 * BaseVO hooks getID and toContVals both return null.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class AccountErrorInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	// 宽带帐号
    private String userAcct;
    // 认证时间
    private String accesTime;
    // 接入业务
    private String serviceType;
    // 允许PING的状态
    private String packageType;
    // 认证状态
    private String authResult;
    // 接入设备IP
    private String nasIp;
    // 端口号
    private String nasPort;
    // 端口类型
    private String portType;
    //调用标识
    private String callerId;
	/**
	 * No identifier is derived from userAcct or any other field; every instance reports null.
	 */
	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}
	public void setUserAcct(String userAcct) {
		this.userAcct = userAcct;
	}
	public String getUserAcct() {
		return userAcct;
	}
	/**
	 * accesTime is kept as text in whatever format it was set with, and it is never parsed here.
	 */
	public void setAccesTime(String accesTime) {
		this.accesTime = accesTime;
	}
	public String getAccesTime() {
		return accesTime;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public String getServiceType() {
		return serviceType;
	}
	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}
	public String getPackageType() {
		return packageType;
	}
	public void setAuthResult(String authResult) {
		this.authResult = authResult;
	}
	public String getAuthResult() {
		return authResult;
	}
	public void setNasIp(String nasIp) {
		this.nasIp = nasIp;
	}
	public String getNasIp() {
		return nasIp;
	}
	public void setNasPort(String nasPort) {
		this.nasPort = nasPort;
	}
	public String getNasPort() {
		return nasPort;
	}
	public void setPortType(String portType) {
		this.portType = portType;
	}
	public String getPortType() {
		return portType;
	}
	public void setCallerId(String callerId) {
		this.callerId = callerId;
	}
	public String getCallerId() {
		return callerId;
	}
	
	
}
