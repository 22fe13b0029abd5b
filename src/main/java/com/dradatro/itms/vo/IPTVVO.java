package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * IPTV part of the user device configuration; its fields are shown by FormsUtils.BackfillForms.
 */
public class IPTVVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String iPTVPvcOrVlanId;
	private String bindPort;
	private String iGMPSnooping;

	public void setiPTVPvcOrVlanId(String iPTVPvcOrVlanId) {
		this.iPTVPvcOrVlanId = iPTVPvcOrVlanId;
	}

	public void setBindPort(String bindPort) {
		this.bindPort = bindPort;
	}

	public void setiGMPSnooping(String iGMPSnooping) {
		this.iGMPSnooping = iGMPSnooping;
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
