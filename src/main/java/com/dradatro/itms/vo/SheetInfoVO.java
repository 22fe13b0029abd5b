package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One BSS sheet of the itms_queryBssSheetAndOpenStatus reply; its fields are shown by FormsUtils.BackfillForms.
 */
public class SheetInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String serviceType;
	private String dealDate;
	private String openStatus;

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public void setOpenStatus(String openStatus) {
		this.openStatus = openStatus;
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
