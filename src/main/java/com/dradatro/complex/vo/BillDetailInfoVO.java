/*
 * Holds one fault work order's details as text fields, with setters that store values unchanged
 * and getters that return them. getID and toContVals both return null, so the object has no
 * identifier and no ContentValues form.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BillDetailInfoVO extends BaseVO {
	/**
	 * 故障账单详细信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field names start with an upper-case letter, while the accessors use the usual getOrderId
	 * form, so property names seen through the accessors differ in case from the fields.
	 */
	private String OrderId;// 工单编号
	private String OrderLink;// 工单环节名称
	private String OrderServe;// 工单对应业务
	private String OrderState;// 工单状态
	private String OrderType;// 工单类型
	private String Receiver;// 接单人
	private String Executor;// 处理人
	private String OrderResult;// 工单处理结果
	/**
	 * The start, end, completion and warning times are strings, and nothing here checks their
	 * order, e.g. an end time earlier than the start is kept as given.
	 */
	private String StarteTime;// 生成时间
	private String EndTime;// 结束时间
	private String CompleteTime;// 完成时间
	// 预警时间
	private String WarningTime;
	private String OrderSerial;// 工单流水号

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		// No "this." is needed because the parameter orderId and the field OrderId differ in case
		// and so are distinct names; every setter below relies on the same difference.
		OrderId = orderId;
	}

	public String getOrderLink() {
		return OrderLink;
	}

	public void setOrderLink(String orderLink) {
		OrderLink = orderLink;
	}

	public String getOrderServe() {
		return OrderServe;
	}

	public void setOrderServe(String orderServe) {
		OrderServe = orderServe;
	}

	public String getOrderState() {
		return OrderState;
	}

	public void setOrderState(String orderState) {
		OrderState = orderState;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getReceiver() {
		return Receiver;
	}

	public void setReceiver(String receiver) {
		Receiver = receiver;
	}

	public String getExecutor() {
		return Executor;
	}

	public void setExecutor(String executor) {
		Executor = executor;
	}

	public String getOrderResult() {
		return OrderResult;
	}

	public void setOrderResult(String orderResult) {
		OrderResult = orderResult;
	}

	public String getStarteTime() {
		return StarteTime;
	}

	public void setStarteTime(String starteTime) {
		StarteTime = starteTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(String completeTime) {
		CompleteTime = completeTime;
	}

	public String getWarningTime() {
		return WarningTime;
	}

	public void setWarningTime(String warningTime) {
		WarningTime = warningTime;
	}

	public String getOrderSerial() {
		return OrderSerial;
	}

	public void setOrderSerial(String orderSerial) {
		OrderSerial = orderSerial;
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
