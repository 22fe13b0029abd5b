/*
 * Carries six string properties for one action entry (type, end time, operator, operator group,
 * handling information and remark), each read and written through a plain getter and setter pair
 * with no checks.
 */
package com.dradatro.business.bill.generalflowbill.vo;

/**
 * Unlike the two bill classes beside it, this class does not implement Serializable.
 */
public class GfActinInfoVO {

	private String actionType;
	/**
	 * operateEndtime is plain text; its format is whatever the caller supplies.
	 */
	private String operateEndtime;
	private String operator;
	private String dealInfo;
	private String operatorGroup;
	private String remark;
	
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public String getOperateEndtime() {
		return operateEndtime;
	}
	public void setOperateEndtime(String operateEndtime) {
		this.operateEndtime = operateEndtime;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getDealInfo() {
		return dealInfo;
	}
	public void setDealInfo(String dealInfo) {
		this.dealInfo = dealInfo;
	}
	public String getOperatorGroup() {
		return operatorGroup;
	}
	public void setOperatorGroup(String operatorGroup) {
		this.operatorGroup = operatorGroup;
	}
	
	
}
