/*
 * Serializable holder for one 桥改测 result: the device SN, a success status, a failure reason, and
 * the call's RstCode and RstMsg, exposed through plain getters and setters with no checks.
 */
package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/**
 * 桥改测模式VO
 */
public class BridgeToRouteVO implements Serializable{

	/**
	 * A fixed serialVersionUID keeps instances passed in intents compatible; changing it breaks
	 * deserialization of instances written with the old value.
	 */
	private static final long serialVersionUID = -453993170225343776L;

	private String FailureReason;
	private String SN;
	private String SuccStatus;
	//返回值
	private String RstCode;
	private String RstMsg;
	
	public String getFailureReason() {
		return FailureReason;
	}
	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getSuccStatus() {
		return SuccStatus;
	}
	public void setSuccStatus(String succStatus) {
		SuccStatus = succStatus;
	}
	public String getRstCode() {
		return RstCode;
	}
	public void setRstCode(String rstCode) {
		RstCode = rstCode;
	}
	public String getRstMsg() {
		return RstMsg;
	}
	public void setRstMsg(String rstMsg) {
		RstMsg = rstMsg;
	}
	
	
}
