/*
 * Holds one processing step as plain strings (step name, system time, operator, operator phone,
 * repair post and a description), each read and written through a getter and setter with no
 * checks.
 */
package com.dradatro.bill.marginal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class MarginalStepInfoVO extends BaseVO{
	private static final long serialVersionUID = 1L;
	private String stepName;//工序名称
	private String procTime;//工序系统时间
	private String procOperName;//工序操作人
	public String procopertelPhone;//工序操作人电话
	private String repairPostName;//维修岗
	private String procdesc;
	
	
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
	
	public String getProcOperName() {
		return procOperName;
	}
	public void setProcOperName(String procOperName) {
		this.procOperName = procOperName;
	}
	
	
	public String getProcopertelPhone() {
		return procopertelPhone;
	}
	public void setProcopertelPhone(String procopertelPhone) {
		this.procopertelPhone = procopertelPhone;
	}
	public String getRepairPostName() {
		return repairPostName;
	}
	public void setRepairPostName(String repairPostName) {
		this.repairPostName = repairPostName;
	}
	
	public String getProcdesc() {
		return procdesc;
	}
	public void setProcdesc(String procdesc) {
		this.procdesc = procdesc;
	}
	/**
	 * Returns null rather than a key, so a step carries no identifier of its own.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Builds no ContentValues and returns null.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
	
	
}
