package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 回单时录入的一个终端：设备类型（旧/新设备）、终端类型、终端编码及其是否已校验。
 */
public class CustRevertVo extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String terminalFlag;
	private String terminalType;
	private String terminalCode;
	private boolean ischeck;

	public String getTerminalFlag() {
		return terminalFlag;
	}

	public void setTerminalFlag(String terminalFlag) {
		this.terminalFlag = terminalFlag;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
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
