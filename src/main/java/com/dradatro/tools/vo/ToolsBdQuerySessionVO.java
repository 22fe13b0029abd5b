package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One online session of a broadband account (element session of the tools_hp_bandquery reply).
 */
public class ToolsBdQuerySessionVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String bdAccount;
	private String startTime;
	private String userIP;
	private String accessServerIp;

	public String getBdAccount() {
		return bdAccount;
	}

	public void setBdAccount(String bdAccount) {
		this.bdAccount = bdAccount;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}

	public String getAccessServerIp() {
		return accessServerIp;
	}

	public void setAccessServerIp(String accessServerIp) {
		this.accessServerIp = accessServerIp;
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
