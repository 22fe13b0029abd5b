/*
 * Holds one customer-fault work order as a flat set of string fields: order and dispatch-task
 * identifiers, customer and caller details, service level, specialty, deadlines, warning and
 * booking times, and broadband line attributes. Every field is read and written through a plain
 * getter and setter with no checks. Flag codes, counts and times stay as unparsed strings. The
 * line_type field is reached through two accessor pairs. toString joins a fixed subset of the
 * fields into one comma-separated line.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/*客响单处理信息VO
 */
public class CusfaultBillVO extends BaseVO {
	/**
	 * Fixed stream identifier for Java serialization; changing it stops previously serialized
	 * instances of this class from being read back.
	 */
	private static final long serialVersionUID = -5502525982708434013L;
	
	//客响单流水号
	private String billId;
	
	//客户工单号
	private String billSn;
	
	//受理单编码
	private String dealCode;
	
	//用户姓名,用户名称
	private String customerName;
	
	//故障发生时历史表id，传给造单时使用
	private String createInfo;
	
	//业务类型id
	private String createCause;
	
	//业务类型名称
	private String createCauseLabel;
	
	//来电类型id
	private String callPhone;
	
	//来电号码
	private String userLinkPhone;
	
	//服务级别id
	private String serviceLevel;
	
	//服务级别名称
	private String serviceLevelLabel;
	
	//是否测试成功
	private String testResult;
	
	//0附表A预警，1费表B未预警，2表c已预警，3表D已超时
	private String billOvertimes;
	
	//是否故障申告,0是非故障申告，1是故障申告
	private String bookingBeginTime;
	
	//申告说明
	private String declareRemark;
	
	//号码专业id
	private String specialtyId;
	
	//号码专业名称
	private String specialtyIdLabel;
	
	//创建工单时间
	private String createTime;
	
	//客户要求到访时间(修障时限) 
	private String billDeallineTime;
	
	/**
	 * Like the neighbouring deadline fields, this is a free-form string. In toString it is written
	 * between billDeallineTime and spareBillDuration.
	 */
	private String billLimit;
	
	//剩余处理时间
	private String spareBillDuration;
	
	//客户类别，0公众类客户，1行集类客户
	private String customerType;
	
	//类别名称
	private String customerTypeLabel;
	
	//重复故障次数
	private String repeatFaultNum;
	
	//催障次数
	private String hurryNum;
	
	//是否新申装用户,0是，1否
	private String isNewInstall;
	
	//客户申告原文
	private String speechWord;
	
	//调度任务id
	private String taskId;
	
	//调度任务单编码
	private String taskSn;
	
	//调度任务单状态
	private String taskStatus;
	
	//调度任务名称
	private String taskStatusLabel;
	
	//预警时间
	private String billWarnTime;
	
	//故障地址
	private String faultAddress;
	
	//预约开始时间 不作为客响界面展示字段，主要用于预约时间判断
	private String bookBeginTime;
	
	//预约结束时间 不作为客响界面展示字段，主要用于预约时间判断
	private String bookEndTime;
	
	//用户id 不作为客响界面展示字段，供界面使用
	private String custId;
	
	//是否有支撑单返回
	private String supportBillId;
	
	//线路专业，0-是，1-否 不作为客响界面展示字段 ，供界面使用
	private String is100m;
	
	//调度任务单  端口状态描述
	private String subTaskStatus;
	
	/**
	 * 业务便捷-根据命令接受到的市话号码ANI告警号码和O122接口返回的故障号码（根据端口状态排查，返回的是故障号码）
	 * 0--使用告警号码1--使用故障号码
	 */
	private String isSourceFault;
	
	/**
	 * 源故障工单id
	 */
	private String sourceFaultId;
	
	/**
	 * 关联告警标识：0-根据端口状态排查返回,1-O122源故障返回  --isRelate
	 */
	private String isRelate;
	
	/**
	 * 专业名称
	 */
	private String specialtyName;
	
	/**
	 * 工单当前状态编码
	 */
	private String status;
	
	/**
	 * 是否基站类故障:0基站类故障
	 */
	private String isDepositE8b;
	
	/**0--wifi故障
	1--小区看護
	2--家宽直播套餐维修
	*/
	private String isWirelessItv;
	
	/**
	 * (家庭宽带：故障速率)速率
	 */
	private String netRate;                     
	
	/**
	 * (家庭宽带：账户)账户
	 */
	private String netAccount;              
	
	/**
	 * 线路类型  0-单编码产品，1-多编码产品
	 */
	private String line_type;
	
	/**
	 * 是否IMS用户
	 */
	private String imsFlag;
	
	/**
	 * 是否高端用户
	 */
	private String isHd;
	
	/**
	 * (家庭宽带：故障速率)类型
	 */
	private String userType;
	
	/**
	 * 是否需要预约码（0 需要， 1 不需要）
	 */
	private String isNeedRes;
	
	/**
	 * Has only its own getter and setter and is not part of toString output.
	 */
	private String line_prod_type;
	
	
	
	/**
	 * The accessors below store and return exactly the reference given, with no null check,
	 * trimming or code validation, so a value outside a documented 0/1 or 0–3 code set passes
	 * through unchanged.
	 */
	public String getIsNeedRes() {
		return isNeedRes;
	}

	public void setIsNeedRes(String isNeedRes) {
		this.isNeedRes = isNeedRes;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIsDepositE8b() {
		return isDepositE8b;
	}

	public void setIsDepositE8b(String isDepositE8b) {
		this.isDepositE8b = isDepositE8b;
	}

	public String getIsWirelessItv() {
		return isWirelessItv;
	}

	public void setIsWirelessItv(String isWirelessItv) {
		this.isWirelessItv = isWirelessItv;
	}

	public String getNetRate() {
		return netRate;
	}

	public void setNetRate(String netRate) {
		this.netRate = netRate;
	}

	public String getNetAccount() {
		return netAccount;
	}

	public void setNetAccount(String netAccount) {
		this.netAccount = netAccount;
	}

	public String getLine_type() {
		return line_type;
	}

	public void setLine_type(String line_type) {
		this.line_type = line_type;
	}

	public String getImsFlag() {
		return imsFlag;
	}

	public void setImsFlag(String imsFlag) {
		this.imsFlag = imsFlag;
	}

	public String getIsHd() {
		return isHd;
	}

	public void setIsHd(String isHd) {
		this.isHd = isHd;
	}

	public String getSubTaskStatus() {
		return subTaskStatus;
	}

	public void setSubTaskStatus(String subTaskStatus) {
		this.subTaskStatus = subTaskStatus;
	}

	public String getIsSourceFault() {
		return isSourceFault;
	}

	public void setIsSourceFault(String isSourceFault) {
		this.isSourceFault = isSourceFault;
	}

	public String getIsRelate() {
		return isRelate;
	}

	public void setIsRelate(String isRelate) {
		this.isRelate = isRelate;
	}

	public String getSourceFaultId() {
		return sourceFaultId;
	}

	public void setSourceFaultId(String sourceFaultId) {
		this.sourceFaultId = sourceFaultId;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * billId is the first value in the toString line, so it leads every comma-separated record
	 * this class produces.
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
	/**
	 * The label is stored independently of createCause; setting one never updates the other, so a
	 * caller that changes the id must also set the matching label.
	 */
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
	/**
	 * Only the raw code string is returned; nothing in this class turns the code into a warning
	 * state or label.
	 */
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
	/**
	 * Times are kept as plain strings, so no format or time zone is enforced and comparisons
	 * depend on whatever format the caller supplied.
	 */
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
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
	/**
	 * The remaining time is a stored value; nothing here derives it from createTime or
	 * billDeallineTime, so it stays as last set even as time passes.
	 */
	public String getSpareBillDuration() {
		return spareBillDuration;
	}
	public void setSpareBillDuration(String spareBillDuration) {
		this.spareBillDuration = spareBillDuration;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public String getCustomerTypeLabel() {
		return customerTypeLabel;
	}
	
	public void setCustomerTypeLabel(String customerTypeLabel) {
		this.customerTypeLabel = customerTypeLabel;
	}
	/**
	 * Counts are strings, so a caller that compares them must parse them first; as text, "10"
	 * sorts before "9".
	 */
	public String getRepeatFaultNum() {
		return repeatFaultNum;
	}
	public void setRepeatFaultNum(String repeatFaultNum) {
		this.repeatFaultNum = repeatFaultNum;
	}
	public String getHurryNum() {
		return hurryNum;
	}
	public void setHurryNum(String hurryNum) {
		this.hurryNum = hurryNum;
	}
	public String getIsNewInstall() {
		return isNewInstall;
	}
	public void setIsNewInstall(String isNewInstall) {
		this.isNewInstall = isNewInstall;
	}
	public String getSpeechWord() {
		return speechWord;
	}
	public void setSpeechWord(String speechWord) {
		this.speechWord = speechWord;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getTaskSn() {
		return taskSn;
	}
	public void setTaskSn(String taskSn) {
		this.taskSn = taskSn;
	}
	public String getTaskStatus() {
		return taskStatus;
	}
	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}
	public String getTaskStatusLabel() {
		return taskStatusLabel;
	}
	public void setTaskStatusLabel(String taskStatusLabel) {
		this.taskStatusLabel = taskStatusLabel;
	}
	public String getBillWarnTime() {
		return billWarnTime;
	}
	public void setBillWarnTime(String billWarnTime) {
		this.billWarnTime = billWarnTime;
	}
	public String getFaultAddress() {
		return faultAddress;
	}
	public void setFaultAddress(String faultAddress) {
		this.faultAddress = faultAddress;
	}
	/**
	 * This is a separate field from bookingBeginTime; writing one leaves the other untouched, and
	 * only bookingBeginTime appears in toString.
	 */
	public String getBookBeginTime() {
		return bookBeginTime;
	}
	public void setBookBeginTime(String bookBeginTime) {
		this.bookBeginTime = bookBeginTime;
	}
	public String getBookEndTime() {
		return bookEndTime;
	}
	public void setBookEndTime(String bookEndTime) {
		this.bookEndTime = bookEndTime;
	}
	
	/**
	 * line_prod_type is a separate field from line_type; the lineType accessors below do not touch
	 * it.
	 */
	public String getLine_prod_type() {
		return line_prod_type;
	}

	public void setLine_prod_type(String line_prod_type) {
		this.line_prod_type = line_prod_type;
	}

	/**
	 * This is a second getter over the same line_type field that getLine_type reads. A value
	 * written through either setter is therefore returned by both getters.
	 */
	public String getLineType() {
		return line_type;
	}

	/**
	 * This writes the same line_type field as setLine_type, so the last call to either setter
	 * wins.
	 */
	public void setLineType(String lineType) {
		this.line_type = lineType;
	}

	@Override
	public String getID() {
		
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		
		return null;
	}

	/**
	 * custId is carried only through these accessors and is left out of toString.
	 */
	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	/**
	 * supportBillId is appended after taskStatusLabel in toString, as its second-to-last value.
	 */
	public String getSupportBillId() {
		return supportBillId;
	}

	public void setSupportBillId(String supportBillId) {
		this.supportBillId = supportBillId;
	}

	/**
	 * is100m is the final value in toString, with no trailing comma after it.
	 */
	public String getIs100m() {
		return is100m;
	}

	public void setIs100m(String is100m) {
		this.is100m = is100m;
	}
	
	@Override
	public String toString() {
		// StringBuffer.append writes a null field as the four letters null, not as an empty slot,
		// so unset fields stay visible in the output.
		StringBuffer buffer = new StringBuffer();
		// Writes 33 values separated by 32 commas: the fields from billId through taskStatusLabel
		// in declaration order, then supportBillId and is100m. billWarnTime, faultAddress,
		// bookBeginTime, bookEndTime, custId, subTaskStatus and every field declared after it are
		// omitted. Example: with only billId set to "7", the result is "7" followed by 32 ",null"
		// parts. A comma inside speechWord or declareRemark shifts every later position for anyone
		// who splits the line.
		buffer.append(billId).append(",").
		append(billSn).append(",").append(dealCode).append(",").
		append(customerName).append(",").append(createInfo).append(",").
		append(createCause).append(",").append(createCauseLabel).append(",").
		append(callPhone).append(",").append(userLinkPhone).append(",").
		append(serviceLevel).append(",").append(serviceLevelLabel).append(",").
		append(testResult).append(",").append(billOvertimes).append(",").
		append(bookingBeginTime).append(",").append(declareRemark).append(",").
		append(specialtyId).append(",").append(specialtyIdLabel).append(",").
		append(createTime).append(",").append(billDeallineTime).append(",").
		append(billLimit).append(",").append(spareBillDuration).append(",").
		append(customerType).append(",").append(customerTypeLabel).append(",").
		append(repeatFaultNum).append(",").append(hurryNum).append(",").
		append(isNewInstall).append(",").append(speechWord).append(",").
		append(taskId).append(",").append(taskSn).append(",").
		append(taskStatus).append(",").append(taskStatusLabel).append(",")
		.append(supportBillId).append(",").append(is100m);

		// A new string is built on each call, so the result reflects the field values at the
		// moment toString is called.
		return buffer.toString();
	}
}
