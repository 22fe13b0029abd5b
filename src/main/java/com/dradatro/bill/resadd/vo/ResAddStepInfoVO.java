package com.dradatro.bill.resadd.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Holder for one processing step; every field is a String and no setter checks or converts its
 * value.
 */
public class ResAddStepInfoVO extends BaseVO{
	
	/**
	 * Fixed serial version, so serialized instances stay compatible while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String stepName;
	private String procTime;
	private String procOperName;
	public String procopertelPhone;
	private String repairPostName;
	private String procdesc;
	
	
	/**
	 * @return the stepName
	 */
	public String getStepName() {
		return stepName;
	}
	/**
	 * @param stepName the stepName to set
	 */
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	/**
	 * @return the procTime
	 */
	public String getProcTime() {
		return procTime;
	}
	/**
	 * @param procTime the procTime to set
	 */
	public void setProcTime(String procTime) {
		this.procTime = procTime;
	}
	/**
	 * @return the procOperName
	 */
	public String getProcOperName() {
		return procOperName;
	}
	/**
	 * @param procOperName the procOperName to set
	 */
	public void setProcOperName(String procOperName) {
		this.procOperName = procOperName;
	}
	/**
	 * @return the procopertelPhone
	 */
	public String getProcopertelPhone() {
		return procopertelPhone;
	}
	/**
	 * @param procopertelPhone the procopertelPhone to set
	 */
	public void setProcopertelPhone(String procopertelPhone) {
		this.procopertelPhone = procopertelPhone;
	}
	/**
	 * @return the repairPostName
	 */
	public String getRepairPostName() {
		return repairPostName;
	}
	/**
	 * @param repairPostName the repairPostName to set
	 */
	public void setRepairPostName(String repairPostName) {
		this.repairPostName = repairPostName;
	}
	/**
	 * @return the procdesc
	 */
	public String getProcdesc() {
		return procdesc;
	}
	/**
	 * @param procdesc the procdesc to set
	 */
	public void setProcdesc(String procdesc) {
		this.procdesc = procdesc;
	}
	
	/**
	 * This type supplies neither an ID nor ContentValues; both overrides return null.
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
