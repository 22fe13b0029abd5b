package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 退单原因：编码与名称（open.getBackInfo 的 BackInfo）。
 */
public class BackBillInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String backCode;
	private String backName;

	public String getBackCode() {
		return backCode;
	}

	public void setBackCode(String backCode) {
		this.backCode = backCode;
	}

	public String getBackName() {
		return backName;
	}

	public void setBackName(String backName) {
		this.backName = backName;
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
