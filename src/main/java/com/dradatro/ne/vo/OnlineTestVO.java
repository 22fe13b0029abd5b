/*
 * Holds one line test result as plain strings: the line and its qualification, the interface and
 * address, and the current noise margin, attenuation, port rate, rate and attainable rate in each
 * direction. It also holds a device execution state and the port rate, port state, vendor and
 * model. Every value is stored as given, with no parsing, unit handling or checks, so callers
 * convert numbers themselves. Both BaseVO overrides return null.
 */
package com.dradatro.ne.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OnlineTestVO extends BaseVO{
	
	/**
	 * Pinned to 1 so the serialized form does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dslAddr;//LINNO 线路号
	private String dslType;// DSLTYPE 类别
	/**
	 * Separate from isqualify further down. Each has its own accessors and nothing here copies one
	 * into the other, so a caller must read the one that was filled.
	 */
	private String isQualified;//是否合格
	private String dslSocketNum;// SOCKETNUM ASDL接口号
	private String dslIp;// IP IP地址
	private String currnsemgndn;// CURRNSEMGNDN 当前下行噪声容限
	private String currnsemgnup;// CURRNSEMGNUP 当前上行噪声容限
	private String curratndn;// CURRATNDN   当前下行衰减
	private String curratnup;// CURRATNUP  当前上行衰减 
	private String currportratend;// CURRPORTRATEND当前下行端口速率
	private String currportrateup;// CURRPORTRATEUP当前上行端口速率
	private String currratend;// CURRRATEND 当前下行速率 
	private String currrateup;// CURRRATEUP 当前上行速率 
	/**
	 * Spelled differently from its upstream partner currattainablerateup, and the accessors keep
	 * each spelling, so the downstream value is read through getCurrattableratend.
	 */
	private String currattableratend;// CURRATTABLERATEND  当前下行最大可达到速率
	private String currattainablerateup;// CURRATTAINABLERATEUP  当前上行最大可达到速率
	/**
	 * Kept as the raw string the device returned; no value is checked or mapped here.
	 */
	private String neState;//代表ne设备返回的执行状态
	/** 端口速率 **/
	private String bandwidth;
	/** 端口状态 **/
	private String phyportstate;
	/** 线路是否合格 **/
	private String isqualify;
	/** 设备供应商 **/
	private String vercode;
	/** 设备型号 **/
	private String vsccript;
	
	public String getNeState() {
		return neState;
	}

	public void setNeState(String neState) {
		this.neState = neState;
	}

	public String getCurrattainablerateup() {
		return currattainablerateup;
	}

	public void setCurrattainablerateup(String currattainablerateup) {
		this.currattainablerateup = currattainablerateup;
	}

	public String getCurrattableratend() {
		return currattableratend;
	}

	public void setCurrattableratend(String currattableratend) {
		this.currattableratend = currattableratend;
	}

	public String getCurrrateup() {
		return currrateup;
	}

	public void setCurrrateup(String currrateup) {
		this.currrateup = currrateup;
	}

	public String getCurrratend() {
		return currratend;
	}

	public void setCurrratend(String currratend) {
		this.currratend = currratend;
	}

	public String getCurrportrateup() {
		return currportrateup;
	}

	public void setCurrportrateup(String currportrateup) {
		this.currportrateup = currportrateup;
	}

	public String getCurrportratend() {
		return currportratend;
	}

	public void setCurrportratend(String currportratend) {
		this.currportratend = currportratend;
	}

	public String getCurratnup() {
		return curratnup;
	}

	public void setCurratnup(String curratnup) {
		this.curratnup = curratnup;
	}

	public String getCurratndn() {
		return curratndn;
	}

	public void setCurratndn(String curratndn) {
		this.curratndn = curratndn;
	}

	public String getCurrnsemgnup() {
		return currnsemgnup;
	}

	public void setCurrnsemgnup(String currnsemgnup) {
		this.currnsemgnup = currnsemgnup;
	}

	public String getCurrnsemgndn() {
		return currnsemgndn;
	}

	public void setCurrnsemgndn(String currnsemgndn) {
		this.currnsemgndn = currnsemgndn;
	}

	public String getDslIp() {
		return dslIp;
	}

	public void setDslIp(String dslIp) {
		this.dslIp = dslIp;
	}

	public String getDslSocketNum() {
		return dslSocketNum;
	}

	public void setDslSocketNum(String dslSocketNum) {
		this.dslSocketNum = dslSocketNum;
	}

	public String getDslType() {
		return dslType;
	}

	public void setDslType(String dslType) {
		this.dslType = dslType;
	}

	public String getDslAddr() {
		return dslAddr;
	}

	public void setDslAddr(String dslAddr) {
		this.dslAddr = dslAddr;
	}

	public String getIsQualified(){
		return isQualified;
	}
	public void setIsQualified(String isQualified){
		this.isQualified = isQualified;
	}
	public String getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	public String getPhyportstate() {
		return phyportstate;
	}

	public void setPhyportstate(String phyportstate) {
		this.phyportstate = phyportstate;
	}

	public String getIsqualify() {
		return isqualify;
	}

	public void setIsqualify(String isqualify) {
		this.isqualify = isqualify;
	}

	public String getVercode() {
		return vercode;
	}

	public void setVercode(String vercode) {
		this.vercode = vercode;
	}

	public String getVsccript() {
		return vsccript;
	}

	public void setVsccript(String vsccript) {
		this.vsccript = vsccript;
	}

	/**
	 * Returns null, so this object carries no identifier for any code that asks BaseVO for one.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null, so there is no ContentValues form of these fields for a database write.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
