/*
 * Serializable holder for a device online/offline reply: command id, result code and message, the
 * status value and its display name, exposed through plain getters and setters.
 */
package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;

/**
 * 设备上下线状态VO
 */
public class DevonlineVO implements Serializable {

	/**
	 * Changing this value makes instances serialized with the previous value fail to deserialize.
	 */
	private static final long serialVersionUID = 8282262233472131759L;

	private String OnlineStatusName;  //在线状态名称
	private String CmdID;      //命令号
	private String RstCode;    //返回编码
	private String RstMsg;     //返回信息
	private String OnlineStatus;//上下线状态
	
	
	public String getOnlineStatusName() {
		return OnlineStatusName;
	}
	public void setOnlineStatusName(String onlineStatusName) {
		OnlineStatusName = onlineStatusName;
	}
	public String getCmdID() {
		return CmdID;
	}
	public void setCmdID(String cmdID) {
		CmdID = cmdID;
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
	public String getOnlineStatus() {
		return OnlineStatus;
	}
	public void setOnlineStatus(String onlineStatus) {
		OnlineStatus = onlineStatus;
	}
}
