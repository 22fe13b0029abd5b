/*
 * Holds a product's bound IP address, rate and port as text, with plain setters and getters; getID
 * and toContVals return null, so it has no identifier or ContentValues form.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BindSocketVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String productId;
	private String ip;
	/**
	 * The rate is a string, so a value such as "100" must be parsed before any arithmetic.
	 */
	private String rate;
	private String port;

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductId() {
		return productId;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getIp() {
		return ip;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getRate() {
		return rate;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getPort() {
		return port;
	}
}
