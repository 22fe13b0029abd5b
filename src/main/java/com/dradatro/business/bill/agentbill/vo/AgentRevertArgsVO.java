/*
 * Bundles the arguments for agent task operations as plain, unchecked string properties.
 * ResourceUpdateTaskService and RevertTaskService each copy a subset of them into the template
 * they send. Both send operateWay, operateSrc, loginName, taskSn, taskId and remark. Revert adds
 * materialStr, while the resource update adds isResModify.
 */
package com.dradatro.business.bill.agentbill.vo;

public class AgentRevertArgsVO {
	
	/**
	 * Sent by both services together with operateSrc.
	 */
	private String  operateWay;
	private String  operateSrc;
	/**
	 * Used twice by each service: as a template value and as the login name given to WsCaller.
	 */
	private String  loginName;
	private String  taskSn;  // 任务编码
	private String  taskId; // 任务Id
	/**
	 * Sent only by RevertTaskService.
	 */
	private String materialStr; // 物料信息
	private String  remark;
	/**
	 * Kept as a string. Nothing here restricts its values.
	 */
	private String dealWay; //提单处理方式
	
	private String workType;//工种
	private String repairProp;//修障属性
	private String repairType;//修理类型
	private String prjType;//工程类型
	private String dealObjectID;//任务可处理人
	private String timeLimit;//处理时限
	/**
	 * Stored as text with no checks. auditResult, isCountFee and rejectCause are all independent
	 * strings.
	 */
	private String auditResult;//审核
	private String isCountFee;//计费
	private String rejectCause;//拒绝
	/**
	 * The accessors keep this exact spelling, getDeLaytime and setDeLaytime, so renaming the field
	 * alone would not rename them.
	 */
	private String deLaytime;//延迟回复时间
	private String checkResult;//检修结果
	/**
	 * Sent only by ResourceUpdateTaskService.
	 */
	private String isResModify;//资源是否调整
	private String billId;
	
	/**
	 * Returns the stored value or null. No getter in this class supplies a default.
	 */
	public String getOperateWay() {
		return operateWay;
	}
	public void setOperateWay(String operateWay) {
		this.operateWay = operateWay;
	}
	public String getOperateSrc() {
		return operateSrc;
	}
	public void setOperateSrc(String operateSrc) {
		this.operateSrc = operateSrc;
	}
	public String getLoginName() {
		return loginName;
	}
	/**
	 * Setting this changes both the template value and the caller identity on the next service
	 * call.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getTaskSn() {
		return taskSn;
	}
	public void setTaskSn(String taskSn) {
		this.taskSn = taskSn;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getMaterialStr() {
		return materialStr;
	}
	public void setMaterialStr(String materialStr) {
		this.materialStr = materialStr;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDealWay() {
		return dealWay;
	}
	public void setDealWay(String dealWay) {
		this.dealWay = dealWay;
	}
	public String getWorkType() {
		return workType;
	}
	public void setWorkType(String workType) {
		this.workType = workType;
	}
	public String getRepairProp() {
		return repairProp;
	}
	public void setRepairProp(String repairProp) {
		this.repairProp = repairProp;
	}
	public String getRepairType() {
		return repairType;
	}
	public void setRepairType(String repairType) {
		this.repairType = repairType;
	}
	public String getPrjType() {
		return prjType;
	}
	public void setPrjType(String prjType) {
		this.prjType = prjType;
	}
	public String getDealObjectID() {
		return dealObjectID;
	}
	public void setDealObjectID(String dealObjectID) {
		this.dealObjectID = dealObjectID;
	}
	public String getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}
	public String getAuditResult() {
		return auditResult;
	}
	public void setAuditResult(String auditResult) {
		this.auditResult = auditResult;
	}
	public String getIsCountFee() {
		return isCountFee;
	}
	public void setIsCountFee(String isCountFee) {
		this.isCountFee = isCountFee;
	}
	public String getRejectCause() {
		return rejectCause;
	}
	public void setRejectCause(String rejectCause) {
		this.rejectCause = rejectCause;
	}
	public String getDeLaytime() {
		return deLaytime;
	}
	public void setDeLaytime(String deLaytime) {
		this.deLaytime = deLaytime;
	}
	public String getCheckResult() {
		return checkResult;
	}
	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}
	public String getIsResModify() {
		return isResModify;
	}
	/**
	 * Stores the value as given. ResourceUpdateTaskService puts it into the template as is.
	 */
	public void setIsResModify(String isResModify) {
		this.isResModify = isResModify;
	}
	public String getBillId() {
		return billId;
	}
	/**
	 * Stores the value unchecked, like every setter here.
	 */
	public void setBillId(String billId) {
		this.billId = billId;
	}
	
}
