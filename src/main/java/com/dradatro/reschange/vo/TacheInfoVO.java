/*
 * Holds one processing step of a work order as plain strings. ResModProcessParser fills it one
 * field at a time from reply text. The class checks none of the values, and it supplies neither an
 * ID nor ContentValues.
 */
package com.dradatro.reschange.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TacheInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String workOrderId;//工单受理Id
	private String tacheName;//环节名称
	private String workOrderFlag;//工单标识
	private String receiver;//接收人
	private String executer;//执行人
	private String dealResult;//处理结果
	private String dealBegTime;//开始时间
	private String dealEndTime;//结束时间

	public String getWorkOrderId() {
		return workOrderId;
	}
	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}
	public String getTacheName() {
		return tacheName;
	}
	public void setTacheName(String tacheName) {
		this.tacheName = tacheName;
	}
	public String getWorkOrderFlag() {
		return workOrderFlag;
	}
	public void setWorkOrderFlag(String workOrderFlag) {
		this.workOrderFlag = workOrderFlag;
	}
	public String getReceiver() {
		return receiver;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public String getExecuter() {
		return executer;
	}
	public void setExecuter(String executer) {
		this.executer = executer;
	}
	public String getDealResult() {
		return dealResult;
	}
	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}
	public String getDealBegTime() {
		return dealBegTime;
	}
	public void setDealBegTime(String dealBegTime) {
		this.dealBegTime = dealBegTime;
	}
	public String getDealEndTime() {
		return dealEndTime;
	}
	public void setDealEndTime(String dealEndTime) {
		this.dealEndTime = dealEndTime;
	}


	/**
	 * Always returns null, so these records give BaseVO no identifier.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Always returns null, so no ContentValues are built for these records.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
