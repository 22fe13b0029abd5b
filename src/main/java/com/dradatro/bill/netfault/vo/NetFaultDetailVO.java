/*
 * Carries the full detail of one network-fault order for a detail page. It extends the list-row
 * fields with alarm time and type, urgent flag, handler, fault symptom and description, contact,
 * archive bureau, region and an end time. Values are stored and returned as Strings exactly as
 * they were set, with no validation, conversion or default other than null. The repair flag is
 * named clogCode here, while NetFaultBillVO spells it clogcode, and the specialty code is
 * specialtyId here rather than specialty, so code that copies between the two must map these names
 * by hand. The two overridden BaseVO methods return null.
 */
package com.dradatro.bill.netfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 自定义类型，页面详细信息
 */
public class NetFaultDetailVO extends BaseVO {

	/**
	 * Fixed serialization version, so instances serialized earlier stay readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String title;								//标题
	private String alarmTime;							//告警时间
	private String svrLevel; 							//星级
	private String urgentFlag;							//加急标记
	private String mainsn; 								//主单号
	private String processFlag;							//超限标志
	private String billlimit;							//处理时限
	private String specialtyId;							//专业编码
	private String specialtyName;						//专业名称
	private String nativeName;							//受理人员
	private String dispatchsn;							//派单号
	private String firstReceptTime;						//首次接单时间
	private String complaintCause;						//障碍现象
	private String complaintCauseDesc;					//障碍描述
	private String complaintsrc;						//联系人
	private String alarmType;							//告警类型
	private String clogCode;							//修复标志
	private String bureauName;							//档案局名称
	private String regionName;							//区域名称
	/**
	 * End time of the order. It has no label comment and, like the other time fields, is a String
	 * whose format is left to the caller.
	 */
	private String endTime;
	
	//默认无参构造
	public NetFaultDetailVO() {}
	
	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getBureauName() {
		return bureauName;
	}

	public void setBureauName(String bureauName) {
		this.bureauName = bureauName;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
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

	public String getProcessFlag() {
		return processFlag;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public String getUrgentFlag() {
		return urgentFlag;
	}

	public void setUrgentFlag(String urgentFlag) {
		this.urgentFlag = urgentFlag;
	}

	public String getDispatchsn() {
		return dispatchsn;
	}

	public void setDispatchsn(String dispatchsn) {
		this.dispatchsn = dispatchsn;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getSpecialtyId() {
		return specialtyId;
	}

	public void setSpecialtyId(String specialtyId) {
		this.specialtyId = specialtyId;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public String getSvrLevel() {
		return svrLevel;
	}

	public void setSvrLevel(String svrLevel) {
		this.svrLevel = svrLevel;
	}

	public String getFirstReceptTime() {
		return firstReceptTime;
	}

	public void setFirstReceptTime(String firstReceptTime) {
		this.firstReceptTime = firstReceptTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComplaintCause() {
		return complaintCause;
	}

	public void setComplaintCause(String complaintCause) {
		this.complaintCause = complaintCause;
	}

	public String getComplaintsrc() {
		return complaintsrc;
	}

	public void setComplaintsrc(String complaintsrc) {
		this.complaintsrc = complaintsrc;
	}

	public String getComplaintCauseDesc() {
		return complaintCauseDesc;
	}

	public void setComplaintCauseDesc(String complaintCauseDesc) {
		this.complaintCauseDesc = complaintCauseDesc;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}
	
	public String getBilllimit() {
		return billlimit;
	}

	public void setBilllimit(String billlimit) {
		this.billlimit = billlimit;
	}
	
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Gives null rather than a key such as mainsn.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Gives null, so this hook produces no ContentValues for the detail.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
