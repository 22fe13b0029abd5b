/*
 * Holds one work order as shown in an order list. It covers identifiers, work type and action, a
 * status code with its display name, a specialty code with its name, customer, contact and
 * address, booking, reception, push and archive data, terminal info, and id-card, network-location
 * and relation fields. All values are Strings moved through plain accessors with no checks or
 * conversion, so each stays null until set and keeps the text it was given. getID and toContVals
 * both return null, so the object gives BaseVO no key and no ContentValues map.
 */
package com.dradatro.bill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OpenBillVO extends BaseVO{
	/**
	 * Fixed version id used by Java serialization; keeping it unchanged lets data written earlier
	 * be read back after compatible edits to the fields.
	 */
	private static final long serialVersionUID = 1L;
	
     private String clogCode;           	//CB单号
	 /**
	  * mainsn and dispatchsn are all lower case here, unlike mainSn and dispatchSn in
	  * BillDetailInfoVO. Their accessors are getMainsn and getDispatchsn, so property names differ
	  * between the two classes when mapping by name.
	  */
	 private String mainsn;              	//主工单流水号
     private String dispatchsn;//派单ID
	 private String workType;
	 private String workAction;
	 /**
	  * processFlag and processFlagName are set separately; changing the code does not update the
	  * name.
	  */
	 private String processFlag;
	 private String processFlagName;
	 /**
	  * specialty and specialtyName are set separately, and realFaultSpecialty is a third field
	  * that is not derived from either.
	  */
	 private String specialty;          	//专业
	 private String specialtyName;
	 private String bandAccounts;
	 private String endTime;
	 private String contactor;
	 private String regionId;
	 private String contactphone;
	 /**
	  * The field name starts with two capitals, so JavaBeans introspection reads getVIPFlag as
	  * property VIPFlag, not vIPFlag.
	  */
	 private String VIPFlag;
	 private String address;
	 private String alarmFlag;
	 private String nativeNetId;
	 /**
	  * bookTime, bookingEndTimeStr, firstReceptTime and recepttime are distinct strings. Nothing
	  * here orders or compares them, and firstReceptTime is kept apart from the latest recepttime.
	  */
	 private String bookTime;
	 private String bookingEndTimeStr;
	 private String firstReceptTime;
	 private String recepttime;
	 private String job;
	 private String repairoperName;
	 private String bureauName;
	 /**
	  * Kept as a String like pushFlag; no numeric form is offered, so any arithmetic on it needs
	  * parsing by the caller.
	  */
	 private String pushTimes;
	 private String pushFlag;
	 private String orderId;
	 private String realFaultSpecialty;
	 private String devicemode;
	 /**
	  * The current and former terminal info sit side by side; a change shows only as a difference
	  * between terminalinfo and oldterminalinfo.
	  */
	 private String terminalinfo;
	 private String oldterminalinfo;
	 private String archiveTime;
	 private String bandEnjoyFlag;
	 private String complainFlag;     //是否投诉
	 private String payType;         //付费方式
	 private String subName;         //用户名称
	 private String relateFlag; //关联业务标志
	 private String subApplyTime; //申告时间
	 /**
	  * Setting idCardNo leaves isConfirmIdCard unchanged; the confirmation state is a separate
	  * field that callers must update themselves.
	  */
	 private String idCardNo;       //身份证号码
	 private String isConfirmIdCard; //身份证状态
	 /**
	  * The C4 name and the GIS C4 value are independent strings, and neither is filled from the
	  * other.
	  */
	 private String c4Name;  //C4名称
	 private String gisC4; //GISC4
	 private String infoPointNum;
	 private String xstWg;  //小区
	 private String panel1;
	 private String serviceFlag;
	 private String relatecode;
	 private String subProduct;
	/**
	 * The field is all lower case, so its accessors are getAccesstype and setAccesstype and the
	 * bean property is accesstype.
	 */
	private String accesstype;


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

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkAction() {
		return workAction;
	}

	public void setWorkAction(String workAction) {
		this.workAction = workAction;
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

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public String getBandAccounts() {
		return bandAccounts;
	}

	public void setBandAccounts(String bandAccounts) {
		this.bandAccounts = bandAccounts;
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

	public String getVIPFlag() {
		return VIPFlag;
	}

	/**
	 * The assignment needs no this because the parameter vIPFlag differs in case from the field.
	 * Renaming the parameter to VIPFlag would make the line assign the parameter to itself and
	 * leave the field unset.
	 */
	public void setVIPFlag(String vIPFlag) {
		VIPFlag = vIPFlag;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAlarmFlag() {
		return alarmFlag;
	}

	public void setAlarmFlag(String alarmFlag) {
		this.alarmFlag = alarmFlag;
	}

	public String getNativeNetId() {
		return nativeNetId;
	}

	public void setNativeNetId(String nativeNetId) {
		this.nativeNetId = nativeNetId;
	}

	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public String getBookingEndTimeStr() {
		return bookingEndTimeStr;
	}

	public void setBookingEndTimeStr(String bookingEndTimeStr) {
		this.bookingEndTimeStr = bookingEndTimeStr;
	}

	public String getFirstReceptTime() {
		return firstReceptTime;
	}

	public void setFirstReceptTime(String firstReceptTime) {
		this.firstReceptTime = firstReceptTime;
	}

	public String getRecepttime() {
		return recepttime;
	}

	public void setRecepttime(String recepttime) {
		this.recepttime = recepttime;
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

	public String getBureauName() {
		return bureauName;
	}

	public void setBureauName(String bureauName) {
		this.bureauName = bureauName;
	}

	public String getPushTimes() {
		return pushTimes;
	}

	public void setPushTimes(String pushTimes) {
		this.pushTimes = pushTimes;
	}

	public String getPushFlag() {
		return pushFlag;
	}

	public void setPushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRealFaultSpecialty() {
		return realFaultSpecialty;
	}

	public void setRealFaultSpecialty(String realFaultSpecialty) {
		this.realFaultSpecialty = realFaultSpecialty;
	}

	public String getDevicemode() {
		return devicemode;
	}

	public void setDevicemode(String devicemode) {
		this.devicemode = devicemode;
	}

	public String getTerminalinfo() {
		return terminalinfo;
	}

	public void setTerminalinfo(String terminalinfo) {
		this.terminalinfo = terminalinfo;
	}

	public String getOldterminalinfo() {
		return oldterminalinfo;
	}

	public void setOldterminalinfo(String oldterminalinfo) {
		this.oldterminalinfo = oldterminalinfo;
	}

	public String getArchiveTime() {
		return archiveTime;
	}

	public void setArchiveTime(String archiveTime) {
		this.archiveTime = archiveTime;
	}

	public String getBandEnjoyFlag() {
		return bandEnjoyFlag;
	}

	public void setBandEnjoyFlag(String bandEnjoyFlag) {
		this.bandEnjoyFlag = bandEnjoyFlag;
	}

	public String getComplainFlag() {
		return complainFlag;
	}


	public void setComplainFlag(String complainFlag) {
		this.complainFlag = complainFlag;
	}


	public String getPayType() {
		return payType;
	}


	public void setPayType(String payType) {
		this.payType = payType;
	}


	public String getSubName() {
		return subName;
	}


	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getRelateFlag() {
		return relateFlag;
	}

	public void setRelateFlag(String relateFlag) {
		this.relateFlag = relateFlag;
	}


	public String getSubApplyTime() {
		return subApplyTime;
	}


	public void setSubApplyTime(String subApplyTime) {
		this.subApplyTime = subApplyTime;
	}


	public String getIdCardNo() {
		return idCardNo;
	}


	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}


	public String getIsConfirmIdCard() {
		return isConfirmIdCard;
	}


	public void setIsConfirmIdCard(String isConfirmIdCard) {
		this.isConfirmIdCard = isConfirmIdCard;
	}


	public String getC4Name() {
		return c4Name;
	}


	public void setC4Name(String c4Name) {
		this.c4Name = c4Name;
	}


	public String getGisC4() {
		return gisC4;
	}


	public void setGisC4(String gisC4) {
		this.gisC4 = gisC4;
	}


	public String getInfoPointNum() {
		return infoPointNum;
	}


	public void setInfoPointNum(String infoPointNum) {
		this.infoPointNum = infoPointNum;
	}


	public String getXstWg() {
		return xstWg;
	}


	public void setXstWg(String xstWg) {
		this.xstWg = xstWg;
	}


	public String getPanel1() {
		return panel1;
	}


	public void setPanel1(String panel1) {
		this.panel1 = panel1;
	}


	public String getRegionId() {
		return regionId;
	}


	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getServiceFlag() {
		return serviceFlag;
	}

	public void setServiceFlag(String serviceFlag) {
		this.serviceFlag = serviceFlag;
	}

	public String getRelatecode() {
		return relatecode;
	}

	public void setRelatecode(String relatecode) {
		this.relatecode = relatecode;
	}

	public String getSubProduct() {
		return subProduct;
	}

	public void setSubProduct(String subProduct) {
		this.subProduct = subProduct;
	}

	public String getAccesstype() {
		return accesstype;
	}

	public void setAccesstype(String accesstype) {
		this.accesstype = accesstype;
	}


	@Override
	public String getID() {
		// Always null; this list entry exposes no key through BaseVO.
		return null;
	}


	@Override
	protected ContentValues toContVals() {
		// Returns null instead of a map, so a caller of toContVals on this object receives null
		// and must not use the result as ContentValues.
		return null;
	}

}
