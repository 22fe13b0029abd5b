package com.ralvivan.support.client.hangzhou;

/**
 * 带宽测试参数
 */
public class BMOptions {
	private String user = "";
	private String pwd = "";
	private int timeout = 10;
	private String url;
	private boolean bridge;

	/** PPPoE帐号（桥接模式） */
	public void setUser(String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	/** PPPoE密码（桥接模式） */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPwd() {
		return pwd;
	}

	/** 测速时长（秒） */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	/** 下载资源地址 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** true 桥接(PPPoE拨号)，false 路由(DHCP) */
	public void setBridge(boolean bridge) {
		this.bridge = bridge;
	}

	public boolean isBridge() {
		return bridge;
	}
}
