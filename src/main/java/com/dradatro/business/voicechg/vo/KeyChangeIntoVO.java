/*
 * Serializable bean that carries a key change request as plain strings: the service number, the
 * new number or port, the change type, area, completion flag, reason and the acting staff code.
 * Setters store values as given, with no checks.
 */
package com.dradatro.business.voicechg.vo;

import java.io.Serializable;

public class KeyChangeIntoVO implements Serializable{
	/**
	 * A fixed serialVersionUID makes Java serialization compare this value instead of one computed
	 * from the class shape, so adding getters does not break streams written earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String accNbr;//业务号码
	private String portOrLineNum;	//新主号（电话号码/端口编号）	
	private String changeType;	//变更方式
	private String areaCode;	//区域编码
	private String isComplete;	//本端/对端是否竣工	
	private String reasonType;		//原因类型
	private String staffCode;	//当前用户
    public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public String getPortOrLineNum() {
		return portOrLineNum;
	}
	public void setPortOrLineNum(String portOrLineNum) {
		this.portOrLineNum = portOrLineNum;
	}
	public String getChangeType() {
		return changeType;
	}
	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getIsComplete() {
		return isComplete;
	}
	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}
	public String getReasonType() {
		return reasonType;
	}
	public void setReasonType(String reasonType) {
		this.reasonType = reasonType;
	}
	public String getStaffCode() {
		return staffCode;
	}
	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}
}
