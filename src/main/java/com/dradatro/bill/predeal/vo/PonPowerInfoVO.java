/*
 * Holds optical power readings for one ONU: the OLT's transmit and receive power and the ONU's
 * transmit and receive power. All values are strings, and no unit or range is checked.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 *. PON光功率VO
 *
 */
public class PonPowerInfoVO extends BaseVO{

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * onuId is an ordinary field. getID does not return it and returns null instead.
	 */
	private String onuId; //ONU ID
	private String oltTxPower; // OLT发功率
	private String oltRxPower; // OLT收功率
	private String onuTxPower; // ONU发功率
	private String onuRxPower; // ONU收功率
	
	
	public String getOnuId() {
		return onuId;
	}
	public void setOnuId(String onuId) {
		this.onuId = onuId;
	}
	public String getOltTxPower() {
		return oltTxPower;
	}
	public void setOltTxPower(String oltTxPower) {
		this.oltTxPower = oltTxPower;
	}
	public String getOltRxPower() {
		return oltRxPower;
	}
	public void setOltRxPower(String oltRxPower) {
		this.oltRxPower = oltRxPower;
	}
	public String getOnuTxPower() {
		return onuTxPower;
	}
	public void setOnuTxPower(String onuTxPower) {
		this.onuTxPower = onuTxPower;
	}
	public String getOnuRxPower() {
		return onuRxPower;
	}
	public void setOnuRxPower(String onuRxPower) {
		this.onuRxPower = onuRxPower;
	}
	
	
	/**
	 * Both getID and toContVals return null for every instance.
	 */
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
