/*
 * Holds one processing step of a bill as six plain strings, each set and read through its own
 * setter and getter with no checks; getID and toContVals both return null.
 */
package com.dradatro.bill.keepyears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class KeepYearsBillStepInfoVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    private String procOperName;
    private String stepName;
    /**
     * Kept as the given text, with no date parsing or ordering applied here.
     */
    private String procTime;
    private String repairPostName;
    private String procOperTelphone;
    private String procDesc;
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
	public String getProcOperTelphone() {
		return procOperTelphone;
	}
	public void setProcOperTelphone(String procOperTelphone) {
		this.procOperTelphone = procOperTelphone;
	}
	public String getProcDesc() {
		return procDesc;
	}
	public void setProcDesc(String procDesc) {
		this.procDesc = procDesc;
	}

	/**
	 * Returns null, so a step yields no ContentValues.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

	/**
	 * Returns null; steps carry no identifier here.
	 */
	@Override
	public String getID() {
		return null;
	}
       
}
