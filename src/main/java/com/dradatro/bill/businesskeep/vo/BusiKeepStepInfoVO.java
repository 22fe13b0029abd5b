/*
 * Holds one processing step of a bill, filled by the details parser from each billInfo entry:
 * operator, step name, time and post name, all as strings. getID and toContVals return null.
 */
package com.dradatro.bill.businesskeep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BusiKeepStepInfoVO  extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	private String procOperName;	
	private String stepName;
	
	
	public String getProcOperName() {
		return procOperName;
	}
	public void setProcOperName(String procOperName) {
		this.procOperName = procOperName;
	}
	public String getStepName() {
		return stepName;
	}
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	public String getProcTime() {
		return procTime;
	}
	public void setProcTime(String procTime) {
		this.procTime = procTime;
	}
	public String getRepairPostName() {
		return repairPostName;
	}
	public void setRepairPostName(String repairPostName) {
		this.repairPostName = repairPostName;
	}
	/**
	 * Declared after the accessors that use them, which Java allows for fields.
	 */
	private String procTime;
	private String repairPostName;
	/**
	 * Returns null, so steps have no identifier.
	 */
	@Override
	public String getID() {

		return null;
	}
	/**
	 * Returns null, so a step cannot be turned into ContentValues.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
	
	

}
