package com.dradatro.business.bill.netfaultbill.vo;

/**
 * One action step of a bill. SaBillDetailInfoParser builds one instance per action element.
 */
public class NetActinInfoVO {

	/**
	 * Filled from the remark element inside an action.
	 */
	private String remark;
	private String actionType;// 停留环节（流程环节）
	private String operateEndtime;// 延迟恢复时间
	private String operator;// 回单人（操作员姓名拼接）
	private String dealInfo;// 处理情况（BUI_REMARK）
	
	/**
	 * SaBillDetailInfoParser never sets this, so it stays null after parsing.
	 */
	private String operatorGroup;// 回单单位（操作员单位名称）

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 停留环节（流程环节）
	 * 
	 * @return
	 */
	public String getActionType() {
		return actionType;
	}

	/**
	 * 停留环节（流程环节）
	 * 
	 * @param actionType
	 */
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	/**
	 * 延迟恢复时间
	 * 
	 * @return
	 */
	public String getOperateEndtime() {
		return operateEndtime;
	}

	/**
	 * 延迟恢复时间
	 * 
	 * @param operateEndtime
	 */
	public void setOperateEndtime(String operateEndtime) {
		this.operateEndtime = operateEndtime;
	}

	/**
	 * 回单人（操作员姓名拼接）
	 * 
	 * @return
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * 回单人（操作员姓名拼接）
	 * 
	 * @param operator
	 */
	public void setOperator(String operator) {
		// The parser calls this only while the current value is empty, so the first operator
		// element wins.
		this.operator = operator;
	}

	/**
	 * 处理情况
	 * 
	 * @return
	 */
	public String getDealInfo() {
		return dealInfo;
	}

	/**
	 * 处理情况
	 * 
	 * @param dealInfo
	 */
	public void setDealInfo(String dealInfo) {
		this.dealInfo = dealInfo;
	}

	/**
     * 回单单位（操作员单位名称）
     * 
     * @return
     */
	public String getOperatorGroup() {
		return operatorGroup;
	}

	 /**
     * 回单单位（操作员单位名称）
     * 
     * @param operatorGroup
     */
	public void setOperatorGroup(String operatorGroup) {
		this.operatorGroup = operatorGroup;
	}

	 

}
