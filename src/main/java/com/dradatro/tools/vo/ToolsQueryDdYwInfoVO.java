/*
 * Holds one record as a plain bean with twenty String fields, ID0 among them. Each private field
 * is read and written only through its own getter and setter. None of them validates, parses or
 * defaults anything, so a field that was never set reads as null. The two BaseVO overrides at the
 * end return null and use no field, so the values travel only through the accessors.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ToolsQueryDdYwInfoVO extends BaseVO{
	/**
	 * 代单干线业务信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ID0 has no link to getID below, which returns null whatever is stored here.
	 */
	private String ID0;
	private String zqy;         //支撑域余度
	private String fj;          //分局余度
	private String zj;          //支局余度
	private String wgbm;        //网格编码
	private String wgmc;        //网格名称
	private String cjr;         //创建人
	private String cjrq;        //创建日期
	/**
	 * From here down there are twelve counts in four groups of three, sharing the suffixes gxkds,
	 * tlkds and wlxkds. All are kept as text, so a caller that adds or compares them must parse
	 * each one and handle null or non-numeric values.
	 */
	private String hsgxkds;     //户数光信可达数
	private String hstlkds;     //户数铜缆光线可达数
	private String hswlxkds;    //户数无线光线可达数
	private String ydgxkds;     //月代光信可达数
	private String ydtlkds;     //月代铜缆可达数
	private String ydwlxkds;    //月代无线可达数
	private String ltgxkds;     //临投光线可达数
	private String lttlkds;     //临投铜缆可达数
	private String ltwlxkds;    //临投无线可达数
	private String ccgxkds;     //超出光线可达数
	private String cctlkds;     //超出铜缆可达数
	private String ccwlxkds;    //超出无线可达数
	
	public String getID0() {
		return ID0;
	}
	public void setID0(String iD0) {
		// The parameter differs from the field only in the case of its first letter, so the plain
		// assignment reaches the field without this.
		ID0 = iD0;
	}
	public String getZqy() {
		return zqy;
	}
	public void setZqy(String zqy) {
		this.zqy = zqy;
	}
	public String getFj() {
		return fj;
	}
	public void setFj(String fj) {
		this.fj = fj;
	}
	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}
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

	public String getCjr() {
		return cjr;
	}
	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	public String getCjrq() {
		return cjrq;
	}
	public void setCjrq(String cjrq) {
		this.cjrq = cjrq;
	}
	public String getYdgxkds() {
		return ydgxkds;
	}
	public void setYdgxkds(String ydgxkds) {
		this.ydgxkds = ydgxkds;
	}
	public String getYdtlkds() {
		return ydtlkds;
	}
	public void setYdtlkds(String ydtlkds) {
		this.ydtlkds = ydtlkds;
	}
	public String getYdwlxkds() {
		return ydwlxkds;
	}
	public void setYdwlxkds(String ydwlxkds) {
		this.ydwlxkds = ydwlxkds;
	}
	public String getLtgxkds() {
		return ltgxkds;
	}
	public void setLtgxkds(String ltgxkds) {
		this.ltgxkds = ltgxkds;
	}
	public String getLttlkds() {
		return lttlkds;
	}
	public void setLttlkds(String lttlkds) {
		this.lttlkds = lttlkds;
	}
	public String getLtwlxkds() {
		return ltwlxkds;
	}
	public void setLtwlxkds(String ltwlxkds) {
		this.ltwlxkds = ltwlxkds;
	}
	public String getHsgxkds() {
		return hsgxkds;
	}
	public void setHsgxkds(String hsgxkds) {
		this.hsgxkds = hsgxkds;
	}
	public String getHstlkds() {
		return hstlkds;
	}
	public void setHstlkds(String hstlkds) {
		this.hstlkds = hstlkds;
	}
	public String getHswlxkds() {
		return hswlxkds;
	}
	public void setHswlxkds(String hswlxkds) {
		this.hswlxkds = hswlxkds;
	}
	public String getCcgxkds() {
		return ccgxkds;
	}
	public void setCcgxkds(String ccgxkds) {
		this.ccgxkds = ccgxkds;
	}
	public String getCctlkds() {
		return cctlkds;
	}
	public void setCctlkds(String cctlkds) {
		this.cctlkds = cctlkds;
	}
	public String getCcwlxkds() {
		return ccwlxkds;
	}
	public void setCcwlxkds(String ccwlxkds) {
		this.ccwlxkds = ccwlxkds;
	}
	@Override
	public String getID() {
		// Always null, so code that keys records on getID gets no identifier from this class; the
		// stored value is available from getID0.
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		// Returns null rather than ContentValues built from the fields, so none of them is written
		// through this path.
		return null;
	}
	
	
}
