/*
 * Plain holder for one bill's detail fields, all kept as strings: ids, customer and contact data,
 * coded values with separate label fields, and time limits. A new instance has every field null.
 */
package com.dradatro.business.bill.netfaultbill.vo;

public class BillDetailVO {

	/**
	 * 工单标识
	 */
	private String billId;
	/**
	 * 工单流水号
	 */
	private String billSn;
	/**
	 * 投诉工单编码
	 */
	private String dealCode;
	
	/**
	 * 抢修派单时间
	 */
	private String createTime;

	// 客户姓名
	private String customerName;
	// 申报渠道
	private String createInfo;
	// 申报原因
	private String createCause;
	/**
	 * This label is stored apart from createCause. Setting one never updates the other, so keeping
	 * the pair in step is the caller's job.
	 */
	private String createCauseLabel;
	// 报障电话
	private String callPhone;
	// 联系电话
	private String userLinkPhone;
	// 服务等级
	private String serviceLevel;
	/**
	 * Stored apart from serviceLevel. Neither setter touches the other field.
	 */
	private String serviceLevelLabel;
	// 测试结果
	private String testResult;
	// 投诉超期时限(小时)
	private String billOvertimes;
	// 预约时间
	private String bookingBeginTime;
	// 代报单号
	private String declareRemark;

	// 专业
	private String specialtyId;
	/**
	 * Stored apart from specialtyId, with no lookup or check between the two.
	 */
	private String specialtyIdLabel;

	/**
	 * 抢修工单处理限制时长
	 */
	private String billLimit;
	
	/**
	 * 工单处理剩余时限（页面显示用格式化处理）
	 */
	private String billDeallineTime;
	/**
	 * Every accessor here returns or stores the value exactly as given, with no null check,
	 * trimming or format check. Times and limits such as createTime and billLimit therefore stay
	 * raw strings.
	 */
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getBillSn() {
		return billSn;
	}
	public void setBillSn(String billSn) {
		this.billSn = billSn;
	}
	public String getDealCode() {
		return dealCode;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCreateInfo() {
		return createInfo;
	}
	public void setCreateInfo(String createInfo) {
		this.createInfo = createInfo;
	}
	public String getCreateCause() {
		return createCause;
	}
	public void setCreateCause(String createCause) {
		this.createCause = createCause;
	}
	public String getCreateCauseLabel() {
		return createCauseLabel;
	}
	public void setCreateCauseLabel(String createCauseLabel) {
		this.createCauseLabel = createCauseLabel;
	}
	public String getCallPhone() {
		return callPhone;
	}
	public void setCallPhone(String callPhone) {
		this.callPhone = callPhone;
	}
	public String getUserLinkPhone() {
		return userLinkPhone;
	}
	public void setUserLinkPhone(String userLinkPhone) {
		this.userLinkPhone = userLinkPhone;
	}
	public String getServiceLevel() {
		return serviceLevel;
	}
	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}
	public String getServiceLevelLabel() {
		return serviceLevelLabel;
	}
	public void setServiceLevelLabel(String serviceLevelLabel) {
		this.serviceLevelLabel = serviceLevelLabel;
	}
	public String getTestResult() {
		return testResult;
	}
	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}
	public String getBillOvertimes() {
		return billOvertimes;
	}
	public void setBillOvertimes(String billOvertimes) {
		this.billOvertimes = billOvertimes;
	}
	public String getBookingBeginTime() {
		return bookingBeginTime;
	}
	public void setBookingBeginTime(String bookingBeginTime) {
		this.bookingBeginTime = bookingBeginTime;
	}
	public String getDeclareRemark() {
		return declareRemark;
	}
	public void setDeclareRemark(String declareRemark) {
		this.declareRemark = declareRemark;
	}
	public String getSpecialtyId() {
		return specialtyId;
	}
	public void setSpecialtyId(String specialtyId) {
		this.specialtyId = specialtyId;
	}
	public String getSpecialtyIdLabel() {
		return specialtyIdLabel;
	}
	public void setSpecialtyIdLabel(String specialtyIdLabel) {
		this.specialtyIdLabel = specialtyIdLabel;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * Holds only the already formatted remaining-time text. Nothing in this class works it out
	 * from billLimit or createTime.
	 */
	public String getBillDeallineTime() {
		return billDeallineTime;
	}
	public void setBillDeallineTime(String billDeallineTime) {
		this.billDeallineTime = billDeallineTime;
	}
	public String getBillLimit() {
		return billLimit;
	}
	public void setBillLimit(String billLimit) {
		this.billLimit = billLimit;
	}
	
	
	
}
