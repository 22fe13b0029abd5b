/*
 * Holds four string properties of an account record for serialization; each is read and written
 * only through its own getter and setter, with no checks, so a field stays null until set.
 */
package com.dradatro.business.complex.adsl.vo;

import java.io.Serializable;

public class AdslAccountVO implements Serializable{
	/**
	 * Fixed by hand so serialized instances stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 2486311424380031105L;
	
	private String netAccount;
	private String propertys;
	private String productStatusName;
	private String openSvr;
	
	public String getNetAccount() {
		return netAccount;
	}
	
	public void setNetAccount(String netAccount) {
		this.netAccount = netAccount;
	}
	
	public String getPropertys() {
		return propertys;
	}
	
	public void setPropertys(String propertys) {
		this.propertys = propertys;
	}
	
	public String getProductStatusName() {
		return productStatusName;
	}
	
	public void setProductStatusName(String productStatusName) {
		this.productStatusName = productStatusName;
	}
	
	public String getOpenSvr() {
		return openSvr;
	}
	
	public void setOpenSvr(String openSvr) {
		this.openSvr = openSvr;
	}
}
