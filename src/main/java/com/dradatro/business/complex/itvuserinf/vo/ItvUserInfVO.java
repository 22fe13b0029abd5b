/*
 * Holds one ITV user's details as strings, filled by the two response parsers and shown by
 * ItvUserInfService. Most fields come from the first lookup. bindtypeName, bindattr, upbandwidth
 * and downbandwidth come from the radius lookup and are copied over. It implements Serializable so
 * that ItvUserInfService can pass it as an Intent extra to the detail screen.
 */
package com.dradatro.business.complex.itvuserinf.vo;

import java.io.Serializable;

public class ItvUserInfVO implements Serializable{
	private String areaName;//园区名称
	private String stbID;//机顶盒连接号
	private String terminalCount;//电信终端数量
	private String userState;//用户状态
	/**
	 * handleResult treats an empty value, or the text "null", here as no user found.
	 */
	private String userID;//用户账号
	private String userAgent;//接入点
	/**
	 * Set from the radiusAccountIp tag of the first reply.
	 */
	private String radiusAccountIp;
	private String radiusAccount;//账号
	private String productID;//产品
	private String limitation;//接入数
	private String expireTime;//失效时间
	private String currentation;//在线数
	private String createTime;//开通时间
	private String areano;//区号
	private String activationTime;//激活时间
	private String activation;//激活用户
	/**
	 * Holds the value with a "kb" suffix when ItvUserInfParser2 read a non-empty value, for
	 * example "2048kb".
	 */
	private String downbandwidth;
	/**
	 * Uses the same format as downbandwidth.
	 */
	private String upbandwidth;
	private String bindtypeName;//接入方式
	private String bindattr;//终端类型

	/**
	 * Every getter and setter below just reads or stores the field as given, with no trimming,
	 * conversion or null check. All values stay strings, including counts and times.
	 */
	public String getBindtypeName() {
		return bindtypeName;
	}
	public void setBindtypeName(String bindtypeName) {
		this.bindtypeName = bindtypeName;
	}
	public String getBindattr() {
		return bindattr;
	}
	public void setBindattr(String bindattr) {
		this.bindattr = bindattr;
	}
	/**
	 * ItvUserInfService copies these four values from the radius result in a single step, so after
	 * a merge they all reflect the second reply.
	 */
	public String getDownbandwidth() {
		return downbandwidth;
	}
	public void setDownbandwidth(String downbandwidth) {
		this.downbandwidth = downbandwidth;
	}
	public String getUpbandwidth() {
		return upbandwidth;
	}
	public void setUpbandwidth(String upbandwidth) {
		this.upbandwidth = upbandwidth;
	}
	public String getActivation() {
		return activation;
	}
	public void setActivation(String activation) {
		this.activation = activation;
	}
	public String getActivationTime() {
		return activationTime;
	}
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public String getAreano() {
		return areano;
	}
	public void setAreano(String areano) {
		this.areano = areano;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCurrentation() {
		return currentation;
	}
	public void setCurrentation(String currentation) {
		this.currentation = currentation;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public String getLimitation() {
		return limitation;
	}
	public void setLimitation(String limitation) {
		this.limitation = limitation;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getRadiusAccount() {
		return radiusAccount;
	}
	public void setRadiusAccount(String radiusAccount) {
		this.radiusAccount = radiusAccount;
	}
	public String getRadiusAccountIp() {
		return radiusAccountIp;
	}
	public void setRadiusAccountIp(String radiusAccountIp) {
		this.radiusAccountIp = radiusAccountIp;
	}
	public String getUserAgent() {
		return userAgent;
	}
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserState() {
		return userState;
	}
	public void setUserState(String userState) {
		this.userState = userState;
	}
	public String getTerminalCount() {
		return terminalCount;
	}
	public void setTerminalCount(String terminalCount) {
		this.terminalCount = terminalCount;
	}
	public String getStbID() {
		return stbID;
	}
	public void setStbID(String stbID) {
		this.stbID = stbID;
	}
	/**
	 * Filled from the areaName tag by ItvUserInfParser.
	 */
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
