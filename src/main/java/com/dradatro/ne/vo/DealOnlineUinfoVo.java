/*
 * Carries the reply of one interface call as four strings: an interface id, a response status,
 * fault text and a return code, each set and read through its own plain accessor. Both BaseVO
 * overrides return null, so the object has no id and no ContentValues.
 */
package com.dradatro.ne.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class DealOnlineUinfoVo extends BaseVO{
	
	private String ifID;
	private String responseStatus;
	private String faultInfo;
	private String returnCode;
	
	public String getIfID() {
		return ifID;
	}
	public void setIfID(String ifID) {
		this.ifID = ifID;
	}
	public String getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}
	public String getFaultInfo() {
		return faultInfo;
	}
	public void setFaultInfo(String faultInfo) {
		this.faultInfo = faultInfo;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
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
