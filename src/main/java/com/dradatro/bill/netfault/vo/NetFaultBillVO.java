/*
 * Holds one network-fault order as a list row: title, star level, specialty code and name, time
 * limit, dispatch and main order numbers, overrun and data-dispatch flags, repair flag, first
 * acceptance time, contact phone, required reply time and main order state. Every field is a
 * String that is set and read through plain accessors, with no parsing or checks, so any format
 * rules belong to the code that fills it. Both overridden BaseVO methods return null, so the
 * object gives neither an identifier nor ContentValues.
 */
package com.dradatro.bill.netfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class NetFaultBillVO extends BaseVO {

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize against this class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each value stays exactly as it was set, and an unset field stays null, because nothing here
	 * supplies defaults.
	 */
	private String title;								//标题
	private String svrLevel; 							//星级
	private String specialty; 							//专业编码
	private String specialtyName; 								//专业名称
	private String billlimit;							//处理时限
	private String dispatchsn;							//派单号
	private String processFlag;							//超限标志
	private String subprocflag;							//局数据调度标记标记
	private String mainsn; 								//主单号
	private String clogcode; 							//修复标志 比较重要 C或者null认为是无修复行为  其他代码都不认为是无修复代码
	private String firstReceptTime;							//首次接单时间
	private String contactphone;							//联系电话
	private String reqRevertTime;							//要求回复时间
	private String mainProcFlag;                            //主单状态
	

	public String getMainProcFlag() {
		return mainProcFlag;
	}

	public void setMainProcFlag(String mainProcFlag) {
		this.mainProcFlag = mainProcFlag;
	}

	public String getReqRevertTime() {
		return reqRevertTime;
	}

	public void setReqRevertTime(String reqRevertTime) {
		this.reqRevertTime = reqRevertTime;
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

	public String getClogcode() {
		return clogcode;
	}

	public void setClogcode(String clogcode) {
		this.clogcode = clogcode;
	}

	public String getMainsn() {
		return mainsn;
	}

	public void setMainsn(String mainsn) {
		this.mainsn = mainsn;
	}

	public String getSubprocflag() {
		return subprocflag;
	}

	public void setSubprocflag(String subprocflag) {
		this.subprocflag = subprocflag;
	}

	public String getProcessFlag() {
		return processFlag;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public String getDispatchsn() {
		return dispatchsn;
	}

	public void setDispatchsn(String dispatchsn) {
		this.dispatchsn = dispatchsn;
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

	public String getBilllimit() {
		return billlimit;
	}

	public void setBilllimit(String billlimit) {
		this.billlimit = billlimit;
	}

	public String getSvrLevel() {
		return svrLevel;
	}

	public void setSvrLevel(String svrLevel) {
		this.svrLevel = svrLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * No key is derived from mainsn or dispatchsn; the method gives null.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Gives null, so this hook produces no ContentValues to write for this object.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
