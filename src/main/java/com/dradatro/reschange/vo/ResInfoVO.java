package com.dradatro.reschange.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One free resource offered for an install order, read by GetResInfoParser.
 */
public class ResInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String resId;
	private String resCode;
	private String resName;
	private String resType;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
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
