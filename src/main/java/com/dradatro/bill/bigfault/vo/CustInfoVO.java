package com.dradatro.bill.bigfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 带宽/政企障碍单的客户信息（详情 CustInfo）。
 */
public class CustInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String managerName;
	private String managerTele;
	private String custId;
	private String custLevel;
	private String custMark;
	private String subType;
	private String subName;
	private String address;
	private String cityFlag;

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getManagerTele() {
		return managerTele;
	}

	public void setManagerTele(String managerTele) {
		this.managerTele = managerTele;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCustLevel() {
		return custLevel;
	}

	public void setCustLevel(String custLevel) {
		this.custLevel = custLevel;
	}

	public String getCustMark() {
		return custMark;
	}

	public void setCustMark(String custMark) {
		this.custMark = custMark;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityFlag() {
		return cityFlag;
	}

	public void setCityFlag(String cityFlag) {
		this.cityFlag = cityFlag;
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
