/*
 * Pairs a device's management ID with its running state, both held as strings behind plain
 * accessors. getID and toContVals both return null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class MGInfoVO extends BaseVO{

	/**
	 * @describe  设备网管ID 及 设备运行状态VO
	 */
	private static final long serialVersionUID = 1L;
	
	private String MGID;
	private String operState;
	
	public String getMGID() {
		return MGID;
	}
	public void setMGID(String mGID) {
		// The parameter is named mGID, so this assignment reaches the field MGID without needing
		// this.
		MGID = mGID;
	}
	public String getOperState() {
		return operState;
	}
	public void setOperState(String operState) {
		this.operState = operState;
	}
	
	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

	
}
