package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 可选的回单原因（REASONINFO）。
 */
public class CompBillCourseInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String reasonId;
	private String reasonName;

	public String getReasonId() {
		return reasonId;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public String getReasonName() {
		return reasonName;
	}

	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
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
