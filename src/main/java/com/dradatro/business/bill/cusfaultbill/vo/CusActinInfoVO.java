/*
 * Holds one handling step on a bill: the advice, the way of working, the arrival time, the
 * operator with their team and staff number, and a remark. It is a plain mutable bean: each setter
 * stores its argument unchanged, each getter returns it, and a field reads null until it is set.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

public class CusActinInfoVO {

		/** 处理意见 */
	private String dealInfo;
	/** 工作方式 */
	private String actionType;
	/** 到场时间 */
	private String operateEndtime;
	/** 操作人 */
	private String operator;
	/** 备注 */
	private String remark;
	/** 操作人所在队组 */
	private String operatorGroup;
	/** 操作人员工号 */
	private String dealUserId;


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

	/**
	 * The arrival time is kept as a string, and no format is parsed or checked here, so callers
	 * must agree on one.
	 */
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

	public String getDealUserId() {
		return dealUserId;
	}

	public void setDealUserId(String dealUserId) {
		this.dealUserId = dealUserId;
	}

}
