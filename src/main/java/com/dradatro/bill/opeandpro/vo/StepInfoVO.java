/*
 * Holds one processing step of a work order as six String fields with plain accessors: step name,
 * time, operator, operator's region, responsible person and description. Every field starts null,
 * and each setter stores its argument unchanged.
 */
package com.dradatro.bill.opeandpro.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 运营工单-处理明细 - Vo层
 */

public class StepInfoVO extends BaseVO {
    
    private static final long serialVersionUID = 1L;
    
    private String stepName ; /**环节名称*/
    /**
     * Kept as text, so steps are neither sorted nor compared by time here.
     */
    private String procTime ; /**处理时间*/
    private String operName ; /**操作人*/
    private String operRegion ; /**操作人所属局向*/
    private String dutyOperName ; /**责任人*/
    private String procDesc ; /**处理说明*/
    
    
    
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
	public String getOperName() {
		return operName;
	}
	public void setOperName(String operName) {
		this.operName = operName;
	}
	public String getOperRegion() {
		return operRegion;
	}
	public void setOperRegion(String operRegion) {
		this.operRegion = operRegion;
	}
	public String getDutyOperName() {
		return dutyOperName;
	}
	public void setDutyOperName(String dutyOperName) {
		this.dutyOperName = dutyOperName;
	}
	public String getProcDesc() {
		return procDesc;
	}
	public void setProcDesc(String procDesc) {
		this.procDesc = procDesc;
	}
	/**
	 * Both overrides return null, so a step gets no id and no ContentValues from this class.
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
