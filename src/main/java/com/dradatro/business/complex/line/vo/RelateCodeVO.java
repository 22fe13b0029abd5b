/*
 * Mutable, serializable holder of six string fields, each with one getter and one setter. Setters
 * store the argument as given, null included, and getters return it unchanged, so any field never
 * set reads as null.
 */
package com.dradatro.business.complex.line.vo;

import java.io.Serializable;

public class RelateCodeVO implements Serializable {
	
	/**
	 * A fixed stream id lets instances serialized before a new field was added still deserialize,
	 * with the new field read as null; changing this number or a field's type breaks reading of
	 * older streams.
	 */
	private static final long serialVersionUID = -1407696495855199239L;

	private String relateCode;		//号码
	
	private String nativenetId;
	
	private String productSpecialty;
	
	private String prodSpec;
	
	private String faultCode;
	
	private String productRelateCode;

	
	public String getRelateCode() {
		return relateCode;
	}

	public void setRelateCode(String relateCode) {
		this.relateCode = relateCode;
	}

	public String getNativenetId() {
		return nativenetId;
	}

	public void setNativenetId(String nativenetId) {
		this.nativenetId = nativenetId;
	}

	public String getProductSpecialty() {
		return productSpecialty;
	}

	public void setProductSpecialty(String productSpecialty) {
		this.productSpecialty = productSpecialty;
	}

	public String getProdSpec() {
		return prodSpec;
	}

	public void setProdSpec(String prodSpec) {
		this.prodSpec = prodSpec;
	}

	public String getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public String getProductRelateCode() {
		return productRelateCode;
	}

	public void setProductRelateCode(String productRelateCode) {
		this.productRelateCode = productRelateCode;
	}
}
