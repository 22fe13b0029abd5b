/*
 * Holds one customer record as fifteen serializable string fields, each read and written through a
 * getter and setter with no checks. Several values come in id-and-name pairs, which the class
 * stores independently and never keeps in step.
 */
package com.dradatro.business.complex.adsl.vo;

import java.io.Serializable;

public class CustInfoVO implements Serializable {

	/**
	 * Version 1L is fixed by hand, so adding or removing fields does not change it; older
	 * serialized forms still load, with null in any field they lack.
	 */
	private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String partyTypeCd;
    private String custStratagemId;
    private String custServGradeId;
    private String vipIdentifierId;
    /**
     * custTypeId and custTypeName are separate fields; setting one leaves the other as it was.
     */
    private String custTypeId;
    private String custTypeName;
    /**
     * indentInfo stands apart from indentNbr and indentNbrType, and nothing here builds one from
     * the other two.
     */
    private String indentInfo;
    /**
     * indentNbr and indentNbrType repeat the two fields of IndentInfoVO; this class has no
     * conversion to or from it.
     */
    private String indentNbr;
    private String indentNbrType;
    /**
     * areaId and areaName are likewise independent, so a caller that changes one must set the
     * other itself.
     */
    private String areaId;
    private String areaName;
    private String addr;
    private String linkNbr;
    
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getIndentInfo() {
		return indentInfo;
	}
	public void setIndentInfo(String indentInfo) {
		this.indentInfo = indentInfo;
	}
	public String getCustTypeName() {
		return custTypeName;
	}
	public void setCustTypeName(String custTypeName) {
		this.custTypeName = custTypeName;
	}
	public String getLinkNbr() {
		return linkNbr;
	}
	public void setLinkNbr(String linkNbr) {
		this.linkNbr = linkNbr;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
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
	public String getCustTypeId() {
		return custTypeId;
	}
	public void setCustTypeId(String custTypeId) {
		this.custTypeId = custTypeId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPartyTypeCd() {
		return partyTypeCd;
	}
	public void setPartyTypeCd(String partyTypeCd) {
		this.partyTypeCd = partyTypeCd;
	}
	public String getCustStratagemId() {
		return custStratagemId;
	}
	public void setCustStratagemId(String custStratagemId) {
		this.custStratagemId = custStratagemId;
	}
	public String getCustServGradeId() {
		return custServGradeId;
	}
	public void setCustServGradeId(String custServGradeId) {
		this.custServGradeId = custServGradeId;
	}
	public String getVipIdentifierId() {
		return vipIdentifierId;
	}
	public void setVipIdentifierId(String vipIdentifierId) {
		this.vipIdentifierId = vipIdentifierId;
	}
}
