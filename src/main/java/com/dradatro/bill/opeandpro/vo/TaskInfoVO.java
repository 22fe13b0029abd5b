/*
 * Holds the task assignment of a work order as seven String fields with plain accessors. These
 * cover the repair department, post and person, the dispatcher, the dispatch time, and the task
 * processing flag with its display name. Fields start null, and setters store values unchanged
 * without validation.
 */
package com.dradatro.bill.opeandpro.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 运营工单-任务信息 - Vo层
 */

public class TaskInfoVO extends BaseVO {
    
    private static final long serialVersionUID = 1L;
    
    private String repairdeptName ; /**修复部门*/
    private String repairpostName ; /**修复岗位*/
    private String repairoperName ; /**修复人*/
    private String dispoperName ; /**调度人*/
    /**
     * Text only; no time format is enforced.
     */
    private String dispatchTime ; /**调度时间*/
    /**
     * The flag and its name are separate fields. Setting the flag does not fill in the name, so
     * the two can disagree.
     */
    private String taskProcFlag ; /**任务处理标志*/
    private String taskProcFlagName ; /**任务处理标志名称*/
    
    
    
    public String getRepairdeptName() {
		return repairdeptName;
	}
	public void setRepairdeptName(String repairdeptName) {
		this.repairdeptName = repairdeptName;
	}
	public String getRepairpostName() {
		return repairpostName;
	}
	public void setRepairpostName(String repairpostName) {
		this.repairpostName = repairpostName;
	}
	public String getRepairoperName() {
		return repairoperName;
	}
	public void setRepairoperName(String repairoperName) {
		this.repairoperName = repairoperName;
	}
	public String getDispoperName() {
		return dispoperName;
	}
	public void setDispoperName(String dispoperName) {
		this.dispoperName = dispoperName;
	}
	public String getDispatchTime() {
		return dispatchTime;
	}
	public void setDispatchTime(String dispatchTime) {
		this.dispatchTime = dispatchTime;
	}
	public String getTaskProcFlag() {
		return taskProcFlag;
	}
	public void setTaskProcFlag(String taskProcFlag) {
		this.taskProcFlag = taskProcFlag;
	}
	public String getTaskProcFlagName() {
		return taskProcFlagName;
	}
	public void setTaskProcFlagName(String taskProcFlagName) {
		this.taskProcFlagName = taskProcFlagName;
	}
	/**
	 * Returns null for every instance.
	 */
	@Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no ContentValues are produced.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
