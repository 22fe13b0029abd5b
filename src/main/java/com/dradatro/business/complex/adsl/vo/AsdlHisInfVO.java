/*
 * Carries one history record as eighteen string fields for serialization, each exposed through a
 * plain getter and setter with no validation or conversion. Values that read like times, durations
 * or byte counts are kept as text, so any parsing or arithmetic is left to the caller.
 */
package com.dradatro.business.complex.adsl.vo;

import java.io.Serializable;

public class AsdlHisInfVO implements Serializable{

	/**
	 * Explicit version number; serialized copies stay compatible only while it and the field
	 * layout stay in step.
	 */
	private static final long serialVersionUID = -5541639318202390773L;
    private String username;
    private String servicetype;
    private String groupid;
    /**
     * Start and stop are separate strings and timelen is a third; nothing here derives one from
     * the others or checks that they agree.
     */
    private String starttime;
	private String stoptime;
	private String timelen;
	/**
	 * Outbound and inbound counts are held as strings, so a value too large for an int or long is
	 * still stored unchanged.
	 */
	private String outoctets;
	private String inoctets;
	private String identifier;
	private String nasip;
	private String frameip;
	private String areano;
	private String bindattr;
	private String realm;
	private String mack;
	private String downreason;
	/**
	 * areaName and downreasonName sit beside the codes areano and downreason but are set
	 * separately; this class never fills a name from its code.
	 */
	private String areaName;
	private String downreasonName;
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getServicetype() {
		return servicetype;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getStoptime() {
		return stoptime;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}

	public String getTimelen() {
		return timelen;
	}

	public void setTimelen(String timelen) {
		this.timelen = timelen;
	}

	public String getOutoctets() {
		return outoctets;
	}

	public void setOutoctets(String outoctets) {
		this.outoctets = outoctets;
	}

	public String getInoctets() {
		return inoctets;
	}

	public void setInoctets(String inoctets) {
		this.inoctets = inoctets;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getNasip() {
		return nasip;
	}

	public void setNasip(String nasip) {
		this.nasip = nasip;
	}

	public String getFrameip() {
		return frameip;
	}

	public void setFrameip(String frameip) {
		this.frameip = frameip;
	}

	public String getAreano() {
		return areano;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}

	public String getBindattr() {
		return bindattr;
	}

	public void setBindattr(String bindattr) {
		this.bindattr = bindattr;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getMack() {
		return mack;
	}

	public void setMack(String mack) {
		this.mack = mack;
	}

	public String getDownreason() {
		return downreason;
	}

	public void setDownreason(String downreason) {
		this.downreason = downreason;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getDownreasonName() {
		return downreasonName;
	}

	public void setDownreasonName(String downreasonName) {
		this.downreasonName = downreasonName;
	}
}
