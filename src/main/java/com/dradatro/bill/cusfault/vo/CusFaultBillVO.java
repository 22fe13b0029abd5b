/*
 * Holds one customer-fault bill as a flat set of String properties (times, flags, identifiers,
 * names and counts). Each is read and written through its own getter and setter, with no
 * conversion, validation or default, so every value is whatever a caller stored, or null. Counts
 * and times stay strings, so any arithmetic or date handling belongs to callers. Besides the
 * accessors it supplies the getID and toContVals overrides that BaseVO declares.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Instances are plain mutable holders, so a caller that shares one object sees every change
 * another caller makes through a setter.
 */
public class CusFaultBillVO extends BaseVO {

	/**
	 * Pinned to 1L so Java serialization does not compute a hash from the field list; a stream
	 * whose fields differ still reads back, and fields missing from the stream stay null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Time values are kept as text exactly as supplied; nothing here parses or checks their
	 * format.
	 */
	private String acceptTime;	   //申告时间
	private String reqendTime;	   //同意时限
	private String alarmFlag;	   //注意级别
	private String beFalarmFlag;   //被涉及告警
	private String repairFlag;	   //是否前期修复过
	private String repeatFlag;	   //是否重复报修
	private String alarmStatus;    //后面标注星号的字段暂时没有确定
	/**
	 * Has no note of its own; like its neighbours it is stored and returned unchanged.
	 */
	private String subClass;
	private String VIPFlag;	  	   //是否VIP*
	/**
	 * One declaration covers every field from bandEnjoyFlag down to panel1; each is a private
	 * String, and its note follows its name.
	 */
	private String bandEnjoyFlag//宽带客户*
	,hastenNum // 催单次数
	,hastenFlag//重复报修*
	,specialty		//客户专业**
	,endTime		//子单归档时间*
	,contactor	    //接单联系人**
	,contactphone	//联系电话**
	,firstReceptTime//首次接单时间*
	,markInfo		//临时故障发现时间(点击出现详情)*
	,assMainSn		//关联主单号***
	,repClogNum   // 重复故障次数

	,bloccustid
	,panel1//回退上级
	;

	private String nativeCode;		//局向***
	private String complCause;		//接单维修原因码 XX
	private String complCauseName;	//接单维修原因 XX
	private String bureauName;		//地市名称***
	/**
	 * The city and county identifiers are strings, so a numeric id such as 12 must be compared as
	 * "12", not as a number.
	 */
	private String bureauId;		//地市ID
	private String regionId;		//区县ID
	private String complainFlag;	//投诉标识**
	private String lineType	;   //线路类型
	private String address;		//客户地址**
	private String accountName	;   //客户名称
	/**
	 * The fault, main and dispatch numbers are independent fields; setting one does not fill or
	 * check the others.
	 */
	private String clogCode;   	// 故障单号
	private String mainsn;	   	//主单号
	private String dispatchsn; 	// 派工单号
	private String processFlag	;//流程标识***
	private String processFlagName;//流程标识名称***
	private String specialtyName;  //客户专业名称***
	private String repairoperName; //接单维修人员*
	/**
	 * Holds the timeout marker as text, so callers test it by string comparison rather than as a
	 * boolean.
	 */
	private String isTimeOut;	 //是否超时
	private String job;			 //工单状态**
	private String mainCall;    // 关联到的主单  未确定
	private String satisfactionName; //回访满意度
	private String marketFlag;//是否市场故障

	private String noLinkUserFlag;//是否无效联系人
	private String urgentFlag ;//是否紧急故障
	private String urgentFlagName;//是否紧急故障名称

	/**
	 * Like the other flags it is only stored here; deciding which buttons to hide from it happens
	 * in whatever reads it.
	 */
	private String isHistory;  // 是否历史单  同不一个待办里跳转不需展示分派和回退上级按钮
	private String subName;  //子类 （参考故障重复报修查询时，已选未选分类会有输入框输入子类）
	private String acustname  ;//客户Id
	private String custTypeFlag;

	/**
	 * The limit, last and title values have no notes; each is stored and returned as given.
	 */
	private String billLimit;
	private String billLast;
	private String billTitle;

	public String getComplainFlag() {
		return complainFlag;
	}

	public void setComplainFlag(String complainFlag) {
		this.complainFlag = complainFlag;
	}

	public String getBandEnjoyFlag() {
		return bandEnjoyFlag;
	}

	public void setBandEnjoyFlag(String bandEnjoyFlag) {
		this.bandEnjoyFlag = bandEnjoyFlag;
	}

	/**
	 * Returns the stored count text, or null if it was never set; a caller needing a number must
	 * parse it, for example Integer.parseInt("3") gives 3, and a null or non-numeric value throws.
	 */
	public String getHastenNum() {
		return hastenNum;
	}

	public void setHastenNum(String hastenNum) {
		this.hastenNum = hastenNum;
	}

	public String getHastenFlag() {
		return hastenFlag;
	}

	public void setHastenFlag(String hastenFlag) {
		this.hastenFlag = hastenFlag;
	}

	public String getMainCall() {
		return mainCall;
	}

	public void setMainCall(String mainCall) {
		this.mainCall = mainCall;
	}

	public String getIsTimeOut() {
		return isTimeOut;
	}

	public void setIsTimeOut(String isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getRepairoperName() {
		return repairoperName;
	}

	public void setRepairoperName(String repairoperName) {
		this.repairoperName = repairoperName;
	}


	public String getBloccustid() {
		return bloccustid;
	}

	public void setBloccustid(String bloccustid) {
		this.bloccustid = bloccustid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLineType() {
		return lineType;
	}

	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getClogCode() {
		return clogCode;
	}

	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}

	public String getMainsn() {
		return mainsn;
	}

	public void setMainsn(String mainsn) {
		this.mainsn = mainsn;
	}

	public String getDispatchsn() {
		return dispatchsn;
	}

	public void setDispatchsn(String dispatchsn) {
		this.dispatchsn = dispatchsn;
	}

	public String getProcessFlag() {
		return processFlag;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public String getProcessFlagName() {
		return processFlagName;
	}

	public void setProcessFlagName(String processFlagName) {
		this.processFlagName = processFlagName;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public String getNativeCode() {
		return nativeCode;
	}

	public void setNativeCode(String nativeCode) {
		this.nativeCode = nativeCode;
	}

	public String getComplCause() {
		return complCause;
	}

	public void setComplCause(String complCause) {
		this.complCause = complCause;
	}

	public String getComplCauseName() {
		return complCauseName;
	}

	public void setComplCauseName(String complCauseName) {
		this.complCauseName = complCauseName;
	}

	public String getBureauName() {
		return bureauName;
	}

	public void setBureauName(String bureauName) {
		this.bureauName = bureauName;
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getReqendTime() {
		return reqendTime;
	}

	public void setReqendTime(String reqendTime) {
		this.reqendTime = reqendTime;
	}

	public String getAlarmFlag() {
		return alarmFlag;
	}

	public void setAlarmFlag(String alarmFlag) {
		this.alarmFlag = alarmFlag;
	}

	public String getBeFalarmFlag() {
		return beFalarmFlag;
	}

	public void setBeFalarmFlag(String beFalarmFlag) {
		this.beFalarmFlag = beFalarmFlag;
	}

	public String getRepairFlag() {
		return repairFlag;
	}

	public void setRepairFlag(String repairFlag) {
		this.repairFlag = repairFlag;
	}

	public String getRepeatFlag() {
		return repeatFlag;
	}

	public void setRepeatFlag(String repeatFlag) {
		this.repeatFlag = repeatFlag;
	}

	public String getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(String alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public String getSubClass() {
		return subClass;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public String getVIPFlag() {
		return VIPFlag;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified assignment still writes the field.
	 */
	public void setVIPFlag(String vIPFlag) {
		VIPFlag = vIPFlag;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getContactphone() {
		return contactphone;
	}

	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}

	public String getFirstReceptTime() {
		return firstReceptTime;
	}

	public void setFirstReceptTime(String firstReceptTime) {
		this.firstReceptTime = firstReceptTime;
	}

	public String getMarkInfo() {
		return markInfo;
	}

	public void setMarkInfo(String markInfo) {
		this.markInfo = markInfo;
	}

	/**
	 * The getter and setter for assMainSn are split around the repClogNum pair; their order in the
	 * class has no effect on behaviour.
	 */
	public String getAssMainSn() {
		return assMainSn;
	}

	public String getRepClogNum() {
		return repClogNum;
	}

	public void setRepClogNum(String repClogNum) {
		this.repClogNum = repClogNum;
	}

	public void setAssMainSn(String assMainSn) {
		this.assMainSn = assMainSn;
	}

	public String getBillLimit() {
		return billLimit;
	}

	public void setBillLimit(String billLimit) {
		this.billLimit = billLimit;
	}

	public String getBillLast()
	{
		return billLast;
	}

	public void setBillLast(String billLast)
	{
		this.billLast = billLast;
	}

	public String getBillTitle()
	{
		return billTitle;
	}

	public void setBillTitle(String billTitle)
	{
		this.billTitle = billTitle;
	}

	public String getSatisfactionName() {
		return satisfactionName;
	}

	public String getBureauId() {
		return bureauId;
	}

	public void setBureauId(String bureauId) {
		this.bureauId = bureauId;
	}

	public void setSatisfactionName(String satisfactionName) {
		this.satisfactionName = satisfactionName;
	}

	public String getNoLinkUserFlag() {
		return noLinkUserFlag;
	}

	public void setNoLinkUserFlag(String noLinkUserFlag) {
		this.noLinkUserFlag = noLinkUserFlag;
	}

	public String getUrgentFlag() {
		return urgentFlag;
	}

	public void setUrgentFlag(String urgentFlag) {
		this.urgentFlag = urgentFlag;
	}

	public String getUrgentFlagName() {
		return urgentFlagName;
	}

	public void setUrgentFlagName(String urgentFlagName) {
		this.urgentFlagName = urgentFlagName;
	}

	public String getIsHistory() {
		return isHistory;
	}

	public void setIsHistory(String isHistory) {
		this.isHistory = isHistory;
	}

	@Override
	public String getID() {
		return null;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getMarketFlag() {
		return marketFlag;
	}

	public void setMarketFlag(String marketFlag) {
		this.marketFlag = marketFlag;
	}

	public String getAcustname() {
		return acustname;
	}

	public void setAcustname(String acustname) {
		this.acustname = acustname;
	}
	public String getPanel1()
	{
		return panel1;
	}
	public void setPanel1(String panel1)
	{
		this.panel1 = panel1;
	}

	/**
	 * These accessors appear before the serviceFlag declaration, which Java allows for fields, so
	 * moving the field does not change them.
	 */
	public String getServiceFlag() {
		return serviceFlag;
	}

	public void setServiceFlag(String serviceFlag) {
		this.serviceFlag = serviceFlag;
	}

	private String serviceFlag;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getCustTypeFlag() {
		return custTypeFlag;
	}

	public void setCustTypeFlag(String custTypeFlag) {
		this.custTypeFlag = custTypeFlag;
	}

	/**
	 * The main-step and sub-process markers are declared at this point but behave like every other
	 * String property.
	 */
	private String mainProcFlag;	// 主环节标识
	private String subprocflag;		// 子流程标识

	public String getMainProcFlag() {
		return mainProcFlag;
	}

	public void setMainProcFlag(String mainProcFlag) {
		this.mainProcFlag = mainProcFlag;
	}

	public String getSubprocflag() {
		return subprocflag;
	}

	public void setSubprocflag(String subprocflag) {
		this.subprocflag = subprocflag;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
