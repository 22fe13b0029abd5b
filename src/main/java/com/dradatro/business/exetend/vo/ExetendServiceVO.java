/*
 * Plain holder for the values of one extension-service bill, all kept as strings with no checks.
 * ExetendService reads every getter and sends each value as a request parameter with the same name
 * as the field, so renaming a field here does not change the wire name, but the parameter name in
 * ExetendService must stay as it is. Unset fields stay null and are passed on as null.
 */
package com.dradatro.business.exetend.vo;

public class ExetendServiceVO {

	private String billId;

	private String taskId;

	private String haveDoorSerFee;// 是否上门安装费

	private String infoPoint;// 资信点数

	private String routerTest;// 路由器测试

	private String materialLine;// 辅料（线）

	private String materialGroove;// 辅料（线槽）

	private String nightSerFee;// 夜间施工费

	private String wfNetWork;// 弱电入网设备费

	private String totalFee;// 合计

	private String custId;// 客户标识

	/**
	 * Passed through to the "materialStr" request parameter unchanged; the class does not build or
	 * check its format.
	 */
	private String materialStr;

	/**
	 * Passed through to the "extendFeeInfo" request parameter unchanged.
	 */
	private String extendFeeInfo;
	

	public String getNightSerFee() {
		return nightSerFee;
	}

	public void setNightSerFee(String nightSerFee) {
		this.nightSerFee = nightSerFee;
	}

	public String getWfNetWork() {
		return wfNetWork;
	}

	public void setWfNetWork(String wfNetWork) {
		this.wfNetWork = wfNetWork;
	}

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getInfoPoint() {
		return infoPoint;
	}

	public void setInfoPoint(String infoPoint) {
		this.infoPoint = infoPoint;
	}

	public String getRouterTest() {
		return routerTest;
	}

	public void setRouterTest(String routerTest) {
		this.routerTest = routerTest;
	}

	public String getMaterialLine() {
		return materialLine;
	}

	public void setMaterialLine(String materialLine) {
		this.materialLine = materialLine;
	}

	public String getMaterialGroove() {
		return materialGroove;
	}

	public void setMaterialGroove(String materialGroove) {
		this.materialGroove = materialGroove;
	}

	public String getHaveDoorSerFee() {
		return haveDoorSerFee;
	}

	public void setHaveDoorSerFee(String haveDoorSerFee) {
		this.haveDoorSerFee = haveDoorSerFee;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getMaterialStr() {
		return materialStr;
	}

	public void setMaterialStr(String materialStr) {
		this.materialStr = materialStr;
	}

	public String getExtendFeeInfo() {
		return extendFeeInfo;
	}

	public void setExtendFeeInfo(String extendFeeInfo) {
		this.extendFeeInfo = extendFeeInfo;
	}

}
