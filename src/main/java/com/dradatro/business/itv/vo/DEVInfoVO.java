/*
 * Serializable holder for three independent string values with plain accessors. It does no
 * validation or defaulting, so unset fields stay null.
 */
package com.dradatro.business.itv.vo;

import java.io.Serializable;

public class DEVInfoVO implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String oui;
	private String dev_sn;
	private String city;
	public String getOui() {
		return oui;
	}
	public void setOui(String oui) {
		this.oui = oui;
	}
	public String getDev_sn() {
		return dev_sn;
	}
	public void setDev_sn(String dev_sn) {
		this.dev_sn = dev_sn;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
}
