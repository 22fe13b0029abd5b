/*
 * Serializable holder for four string values set independently through their accessors. No value
 * is checked against another, so a result need not agree with the two values it sits beside.
 */
package com.dradatro.business.itv.vo;

import java.io.Serializable;

public class ErrorVO implements Serializable{
	/**
	 * The declared serialVersionUID lets serialized copies stay loadable while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String item;
	private String refervalue;
	private String realvalue;
	private String result;
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getRefervalue() {
		return refervalue;
	}
	public void setRefervalue(String refervalue) {
		this.refervalue = refervalue;
	}
	public String getRealvalue() {
		return realvalue;
	}
	public void setRealvalue(String realvalue) {
		this.realvalue = realvalue;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
}
