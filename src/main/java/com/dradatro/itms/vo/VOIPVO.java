package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * VOIP part of the user device configuration.
 */
public class VOIPVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String vOIPPvcOrVlanId;
	private String vOIPType;

	public String getvOIPPvcOrVlanId() {
		return vOIPPvcOrVlanId;
	}

	public void setvOIPPvcOrVlanId(String vOIPPvcOrVlanId) {
		this.vOIPPvcOrVlanId = vOIPPvcOrVlanId;
	}

	public String getvOIPType() {
		return vOIPType;
	}

	public void setvOIPType(String vOIPType) {
		this.vOIPType = vOIPType;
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
