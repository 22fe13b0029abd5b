package com.ralvivan.support.openapi;

/**
 * 网卡配置（静态IP或PPPoE拨号所得）
 */
public class StNetCfgInfo {
	public String ip;
	public String mask;
	public String gateway;
	public String dns1;
	public String dns2;

	public StNetCfgInfo(String ip, String mask, String gateway, String dns1, String dns2) {
		this.ip = ip;
		this.mask = mask;
		this.gateway = gateway;
		this.dns1 = dns1;
		this.dns2 = dns2;
	}
}
