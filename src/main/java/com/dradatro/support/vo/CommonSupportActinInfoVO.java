/*
 * A plain holder of string fields describing one handling step of a support request, with getters
 * and setters and no logic.
 */
package com.dradatro.support.vo;

/**
 * 功能介绍：通用请求处理信息
 * 
 */
public class CommonSupportActinInfoVO {
	/**
	 * The values are kept as the strings given, so times and types are not checked or converted.
	 */
	private String actionType;
	private String dealInfo;
	private String operateEndtime;
	private String operator;
	private String remark;
	private String operatorGroup;
	
	public String getDealInfo() {
		return dealInfo;
	}
	public void setDealInfo(String dealInfo) {
		this.dealInfo = dealInfo;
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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getOperatorGroup() {
		return operatorGroup;
	}
	public void setOperatorGroup(String operatorGroup) {
		this.operatorGroup = operatorGroup;
	}
}
