/*
 * Carries a task id and the department, post and operator assigned to it as four String properties
 * with plain getters and setters; it extends BaseVO and overrides its getID and toContVals hooks.
 */
package com.dradatro.bill.opeandpro.product.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TaskInfoVO extends BaseVO{
	private static final long serialVersionUID = 1L;
	 
	/**
	 * All four fields start as null, and the setters store values without any check.
	 */
	private String taskId;//任务id
	private String repairDept;//维护部门
	private String repairPost;//维护岗位
	private String repairOper;//维护员
	
	
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getRepairDept() {
		return repairDept;
	}
	
	public void setRepairDept(String repairDept) {
		this.repairDept = repairDept;
	}
	public String getRepairPost() {
		return repairPost;
	}
	public void setRepairPost(String repairPost) {
		this.repairPost = repairPost;
	}
	public String getRepairOper() {
		return repairOper;
	}
	public void setRepairOper(String repairOper) {
		this.repairOper = repairOper;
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
