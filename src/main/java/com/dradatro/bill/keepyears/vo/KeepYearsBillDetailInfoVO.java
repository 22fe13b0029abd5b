/*
 * Holds one bill's detail fields as plain strings, each reached through a getter and setter pair
 * with no checks or conversion.
 */
package com.dradatro.bill.keepyears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class KeepYearsBillDetailInfoVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    /**
     * Every field starts null and stays null until its setter is called; setters accept null and
     * empty strings alike.
     */
    private String dispatchSn;  //派单号
    private String workTypeName;  //工单类型
    private String subApplyNo;  //用户申告号码
    private String workItem;  //装拆机项目
    private String appDesc;  //故障描述
    private String subTypeName;  //用户类型
    private String subClass;  //用户级别
    private String svrLevel;  //套餐名称
    private String remark;  //备注
    /**
     * The time fields keep the raw strings given, with no date parsing, so their format is
     * whatever the setter received.
     */
    private String subApplyTime;  //申告时间
    private String receptTime;  //接单时间
    private String dispatchTime;  //派单时间
    
	public String getDispatchSn() {
		return dispatchSn;
	}
	public void setDispatchSn(String dispatchSn) {
		this.dispatchSn = dispatchSn;
	}
	public String getWorkTypeName() {
		return workTypeName;
	}
	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}
	public String getSubApplyNo() {
		return subApplyNo;
	}
	public void setSubApplyNo(String subApplyNo) {
		this.subApplyNo = subApplyNo;
	}
	public String getWorkItem() {
		return workItem;
	}
	public void setWorkItem(String workItem) {
		this.workItem = workItem;
	}
	public String getAppDesc() {
		return appDesc;
	}
	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}
	public String getSubTypeName() {
		return subTypeName;
	}
	public void setSubTypeName(String subTypeName) {
		this.subTypeName = subTypeName;
	}
	public String getSubClass() {
		return subClass;
	}
	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}
	public String getSvrLevel() {
		return svrLevel;
	}
	public void setSvrLevel(String svrLevel) {
		this.svrLevel = svrLevel;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSubApplyTime() {
		return subApplyTime;
	}
	public void setSubApplyTime(String subApplyTime) {
		this.subApplyTime = subApplyTime;
	}
	public String getReceptTime() {
		return receptTime;
	}
	public void setReceptTime(String receptTime) {
		this.receptTime = receptTime;
	}
	public String getDispatchTime() {
		return dispatchTime;
	}
	public void setDispatchTime(String dispatchTime) {
		this.dispatchTime = dispatchTime;
	}

	/**
	 * Returns null, so this record offers no identifier to anything that keys on getID.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null instead of a ContentValues, so no column values are produced for this record.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
