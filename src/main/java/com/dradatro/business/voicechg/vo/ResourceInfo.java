/*
 * Serializable bean holding one line's resource record as strings: its identifier, line type,
 * pre-connection status, completion flag, equipment codes, distribution frame ports, first and
 * second distribution boxes and line sync status. The class only stores and returns values, so
 * format and allowed codes are left to whatever fills it.
 */
package com.dradatro.business.voicechg.vo;

import java.io.Serializable;

public class ResourceInfo implements Serializable{
	/**
	 * Kept constant so serialized instances stay readable after members are added.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts null and stays null until its setter runs, so readers must expect null
	 * for any field not filled.
	 */
	private String accNbr;//业务标识_预连接ID
	private String lineType;//两条线路类型_语音变更前/变更后
	private String prodOrderStatus;//预连接状态
	/**
	 * Same meaning as the isComplete value in KeyChangeIntoVO, but held here per line record.
	 */
	private String isComplete;//本端局侧/对端局侧竣工
	private String tmlCode;//光交编码
	private String mdf;//主配线架
	private String mdfDeviceSidePort;//主配模块设备侧端子
	private String mdfUserSidePort;//主配模块用户侧端子
	private String primaryLine;//一次分线箱
	private String ccb;//光交箱
	private String secondaryLine;//二次分线箱
	private String lineDataStatus;//线路数据同步状态
	
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public String getLineType() {
		return lineType;
	}
	public void setLineType(String lineType) {
		this.lineType = lineType;
	}
	public String getProdOrderStatus() {
		return prodOrderStatus;
	}
	public void setProdOrderStatus(String prodOrderStatus) {
		this.prodOrderStatus = prodOrderStatus;
	}
	public String getIsComplete() {
		return isComplete;
	}
	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}
	public String getTmlCode() {
		return tmlCode;
	}
	public void setTmlCode(String tmlCode) {
		this.tmlCode = tmlCode;
	}
	public String getMdf() {
		return mdf;
	}
	public void setMdf(String mdf) {
		this.mdf = mdf;
	}
	public String getMdfDeviceSidePort() {
		return mdfDeviceSidePort;
	}
	public void setMdfDeviceSidePort(String mdfDeviceSidePort) {
		this.mdfDeviceSidePort = mdfDeviceSidePort;
	}
	public String getMdfUserSidePort() {
		return mdfUserSidePort;
	}
	public void setMdfUserSidePort(String mdfUserSidePort) {
		this.mdfUserSidePort = mdfUserSidePort;
	}
	public String getPrimaryLine() {
		return primaryLine;
	}
	public void setPrimaryLine(String primaryLine) {
		this.primaryLine = primaryLine;
	}
	public String getCcb() {
		return ccb;
	}
	public void setCcb(String ccb) {
		this.ccb = ccb;
	}
	public String getSecondaryLine() {
		return secondaryLine;
	}
	public void setSecondaryLine(String secondaryLine) {
		this.secondaryLine = secondaryLine;
	}
	public String getLineDataStatus() {
		return lineDataStatus;
	}
	public void setLineDataStatus(String lineDataStatus) {
		this.lineDataStatus = lineDataStatus;
	}
}
