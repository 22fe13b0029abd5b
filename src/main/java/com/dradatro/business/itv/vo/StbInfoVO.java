/*
 * Mutable holder for fourteen string properties with a getter and setter for each one. It is not
 * Serializable, unlike DEVInfoVO, ErrorVO and NetInfoVO, so it cannot be written with Java
 * serialization as it stands. Values are kept verbatim, with no parsing or checking.
 */
package com.dradatro.business.itv.vo;

public class StbInfoVO {
	/**
	 * Every field defaults to null. A caller cannot tell "never set" from "set to null" without
	 * tracking that separately.
	 */
	private String result_flag;
	private String result;
	private String stb_ip;
	private String auth_url;
	private String serv_account;
	private String stb_type;
	private String stb_mac;
	private String stb_sn;
	private String softversion;
	private String stb_state;
	private String media_ip;
	private String media_state;
	private String epg_group;
	private String epg_name;
	
	/**
	 * Each accessor reads or writes exactly one field. No setter changes any other property.
	 */
	public String getResult_flag() {
		return result_flag;
	}
	public void setResult_flag(String result_flag) {
		this.result_flag = result_flag;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getStb_ip() {
		return stb_ip;
	}
	public void setStb_ip(String stb_ip) {
		this.stb_ip = stb_ip;
	}
	public String getAuth_url() {
		return auth_url;
	}
	public void setAuth_url(String auth_url) {
		this.auth_url = auth_url;
	}
	public String getServ_account() {
		return serv_account;
	}
	public void setServ_account(String serv_account) {
		this.serv_account = serv_account;
	}
	public String getStb_type() {
		return stb_type;
	}
	public void setStb_type(String stb_type) {
		this.stb_type = stb_type;
	}
	public String getStb_mac() {
		return stb_mac;
	}
	public void setStb_mac(String stb_mac) {
		this.stb_mac = stb_mac;
	}
	public String getStb_sn() {
		return stb_sn;
	}
	public void setStb_sn(String stb_sn) {
		this.stb_sn = stb_sn;
	}
	public String getSoftversion() {
		return softversion;
	}
	public void setSoftversion(String softversion) {
		this.softversion = softversion;
	}
	public String getStb_state() {
		return stb_state;
	}
	public void setStb_state(String stb_state) {
		this.stb_state = stb_state;
	}
	public String getMedia_ip() {
		return media_ip;
	}
	public void setMedia_ip(String media_ip) {
		this.media_ip = media_ip;
	}
	public String getMedia_state() {
		return media_state;
	}
	public void setMedia_state(String media_state) {
		this.media_state = media_state;
	}
	public String getEpg_group() {
		return epg_group;
	}
	public void setEpg_group(String epg_group) {
		this.epg_group = epg_group;
	}
	public String getEpg_name() {
		return epg_name;
	}
	/**
	 * As with the other setters, an empty or null argument is stored unchanged.
	 */
	public void setEpg_name(String epg_name) {
		this.epg_name = epg_name;
	}
	
}
