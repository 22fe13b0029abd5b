/*
 * Carries fourteen String fields as a plain bean: names, codes and ids in groups sharing the
 * prefixes wg, zj, fj and qx, plus hasCj and lastCjrq. Each is set and read only through its own
 * accessor with no checks, so an unset field stays null. Both BaseVO overrides return null and
 * read no field.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ToolsQueryQyAndWgInfoVO extends BaseVO{
	private static final long serialVersionUID = 1L;

	private String wgbm;
	private String wgmc;
	private String wgid;
	private String zjbm;
	private String zjmc;
	private String zjid;
	private String fjbm;
	private String fjmc;
	private String fjid;
	private String qxbm;
	private String qxid;
	private String qxmc;
	/**
	 * Kept as a String rather than a boolean, so callers test it by string comparison and must
	 * allow for null.
	 */
	private String hasCj;
	/**
	 * Held as raw text, so any date ordering or arithmetic needs the caller to parse it first.
	 */
	private String lastCjrq;
	
	public String getWgbm() {
		return wgbm;
	}
	public void setWgbm(String wgbm) {
		this.wgbm = wgbm;
	}
	public String getWgmc() {
		return wgmc;
	}
	public void setWgmc(String wgmc) { 
		this.wgmc = wgmc; 
	}
	public String getWgid() {
		return wgid;
	}
	public void setWgid(String wgid) {
		this.wgid = wgid;
	}
	public String getZjbm() {
		return zjbm;
	}
	public void setZjbm(String zjbm) {
		this.zjbm = zjbm;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getZjid() {
		return zjid;
	}
	public void setZjid(String zjid) {
		this.zjid = zjid;
	}
	public String getFjbm() {
		return fjbm;
	}
	public void setFjbm(String fjbm) {
		this.fjbm = fjbm;
	}
	public String getFjmc() {
		return fjmc;
	}
	public void setFjmc(String fjmc) {
		this.fjmc = fjmc;
	}
	public String getFjid() {
		return fjid;
	}
	public void setFjid(String fjid) {
		this.fjid = fjid;
	}
	public String getQxbm() {
		return qxbm;
	}
	public void setQxbm(String qxbm) {
		this.qxbm = qxbm;
	}
	public String getQxid() {
		return qxid;
	}
	public void setQxid(String qxid) {
		this.qxid = qxid;
	}
	public String getQxmc() {
		return qxmc;
	}
	public void setQxmc(String qxmc) {
		this.qxmc = qxmc;
	}
	public String getHasCj() {
		return hasCj;
	}
	public void setHasCj(String hasCj) {
		this.hasCj = hasCj;
	}
	public String getLastCjrq() {
		return lastCjrq;
	}
	public void setLastCjrq(String lastCjrq) {
		this.lastCjrq = lastCjrq;
	}
	@Override
	public String getID() {
		// Returns null, so wgid, zjid, fjid and qxid are not offered as the identifier through
		// this method.
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		// Returns null rather than ContentValues, so no field here is written through this path.
		return null;
	}
	
}
