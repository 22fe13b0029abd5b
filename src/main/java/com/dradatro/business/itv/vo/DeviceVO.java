/*
 * Mutable holder for six string values with matching getters and setters. Every value, counts
 * included, is kept as text exactly as set. The setters accept null and check nothing. Unlike
 * DEVInfoVO, this class does not implement Serializable.
 */
package com.dradatro.business.itv.vo;

public class DeviceVO {
	/**
	 * Each field starts as null and stays null until its setter is called. Nothing here converts
	 * or range-checks the values.
	 */
	private String ping_ip;
	private String avg_deley;
	private String max_deley;
	private String min_deley;
	private String success_packs;
	private String fail_packs;
	public String getPing_ip() {
		return ping_ip;
	}
	public void setPing_ip(String ping_ip) {
		this.ping_ip = ping_ip;
	}
	public String getAvg_deley() {
		return avg_deley;
	}
	public void setAvg_deley(String avg_deley) {
		this.avg_deley = avg_deley;
	}
	public String getMax_deley() {
		return max_deley;
	}
	public void setMax_deley(String max_deley) {
		this.max_deley = max_deley;
	}
	public String getMin_deley() {
		return min_deley;
	}
	public void setMin_deley(String min_deley) {
		this.min_deley = min_deley;
	}
	public String getSuccess_packs() {
		return success_packs;
	}
	public void setSuccess_packs(String success_packs) {
		this.success_packs = success_packs;
	}
	public String getFail_packs() {
		return fail_packs;
	}
	public void setFail_packs(String fail_packs) {
		this.fail_packs = fail_packs;
	}
	
}
