/*
 * Holds eight string fields with plain getters and setters. The class does no parsing or checking
 * of its own.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CoverAddressInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	private String fgid;
	private String fgfw;

	private String glid;
	private String lineType;
	private String sl;
	private String jxbm;
	private String jxmc;
	private String geoid;


	public String getFgid() {
		return fgid;
	}
	public void setFgid(String fgid) {
		this.fgid = fgid;
	}
	public String getFgfw() {
		return fgfw;
	}
	public void setFgfw(String fgfw) {
		this.fgfw = fgfw;
	}
	public String getGlid() {
		return glid;
	}
	public void setGlid(String glid) {
		this.glid = glid;
	}
	public String getLineType() {
		return lineType;
	}
	public void setLineType(String lineType) {
		this.lineType = lineType;
	}
	public String getSl() {
		return sl;
	}
	public void setSl(String sl) {
		this.sl = sl;
	}
	public String getJxbm() {
		return jxbm;
	}
	public void setJxbm(String jxbm) {
		this.jxbm = jxbm;
	}
	public String getJxmc() {
		return jxmc;
	}
	public void setJxmc(String jxmc) {
		this.jxmc = jxmc;
	}
	public String getGeoid() {
		return geoid;
	}
	public void setGeoid(String geoid) {
		this.geoid = geoid;
	}
	/**
	 * Returns null, and toContVals below also returns null, so this object supplies neither a key
	 * nor column values to BaseVO.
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
