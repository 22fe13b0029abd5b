/*
 * Holds a broadband account's state, online session and device details as plain text fields.
 * Setters store values unchanged and getters return them, so null and empty strings pass through.
 * getID and toContVals both return null, giving the object no identifier and no ContentValues
 * form.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class AccountInfoVO extends BaseVO {

	/**
	 * 账户信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * accountState and userState are described alike but are separate fields; setting one leaves
	 * the other untouched, and each is filled only through its own setter.
	 */
	private String accountState;//帐户状态
	private String tieMess;//帐户状态原因
	/**
	 * isOnline is a string, not a boolean, so its value is whatever was set, and null means it was
	 * never set.
	 */
	private String isOnline;// 是否在线
	private String onlineDate;// 上线时间
	private String accessServer;// 接入服务器
	private String netSorcket;// 网络套接字
	private String autoIp;// 分配IP地址
	private String netAccount;// 上网账号
	/**
	 * The password is held as an ordinary String, and getPassword returns it exactly as stored.
	 */
	private String password;// 密码
	private String userName;// 用户姓名
	private String userState;// 帐户状态
	private String type;// 设备类型
	/**
	 * bindWidth and productId are text as well; no number is parsed from either, e.g. "100" stays
	 * the string "100".
	 */
	private String bindWidth;// 绑定宽带
	private String productId;// 产品ID
	private String mac;//接入设备模版MAC

	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public String getTieMess() {
		return tieMess;
	}

	public void setTieMess(String tieMess) {
		this.tieMess = tieMess;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	public String getOnlineDate() {
		return onlineDate;
	}

	public void setOnlineDate(String onlineDate) {
		this.onlineDate = onlineDate;
	}

	public String getAccessServer() {
		return accessServer;
	}

	public void setAccessServer(String accessServer) {
		this.accessServer = accessServer;
	}

	public String getNetSorcket() {
		return netSorcket;
	}

	public void setNetSorcket(String netSorcket) {
		this.netSorcket = netSorcket;
	}

	public String getAutoIp() {
		return autoIp;
	}

	public void setAutoIp(String autoIp) {
		this.autoIp = autoIp;
	}

	public String getNetAccount() {
		return netAccount;
	}

	public void setNetAccount(String netAccount) {
		this.netAccount = netAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserState() {
		return userState;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBindWidth() {
		return bindWidth;
	}

	public void setBindWidth(String bindWidth) {
		this.bindWidth = bindWidth;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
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
