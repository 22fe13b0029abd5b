/*
 * Describes one value-added service: its id, category code, content text, charge item and sequence
 * number.
 */
package com.dradatro.bill.common.extService;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 增值业务信息ExtServiceInfoVO类
 */
public class ExtServiceInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are public as well as exposed through accessors, so they can be read or assigned
	 * either way with the same effect.
	 */
	public String serviceId;//业务ID
	public String serviceCode;//业务大类
	public String serviceContent;//内容
	public String sChargeItem;//增值收费事项
	public String sequence;//业务序号
	
	
	/**
	 * serviceId doubles as the object's identifier, so it is null until set.
	 */
	@Override
	public String getID() {
		return serviceId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getsChargeItem() {
		return sChargeItem;
	}

	public void setsChargeItem(String sChargeItem) {
		this.sChargeItem = sChargeItem;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	/**
	 * Returns null, so this object gives no column values of its own.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
