/*
 * Serializable pair of strings, a number and its type, each set and read through its own getter
 * and setter with no validation, so either may be null.
 */
package com.dradatro.business.complex.adsl.vo;

import java.io.Serializable;

public class IndentInfoVO  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String indentNbr;
    private String indentNbrType;
    
	public String getIndentNbr() {
		return indentNbr;
	}
	public void setIndentNbr(String indentNbr) {
		this.indentNbr = indentNbr;
	}
	public String getIndentNbrType() {
		return indentNbrType;
	}
	public void setIndentNbrType(String indentNbrType) {
		this.indentNbrType = indentNbrType;
	}
}
