/*
 * Holds one interface's configuration and converts it to ContentValues for storage, with code
 * serving as its ID.
 */
package com.dradatro.framework.iface.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 接口配置文件
 * 
 */
public class InterfaceVO extends BaseVO{
	private static final long serialVersionUID = 1L;
	
	public String code;
	public String isValid;
	public String protocol;
	public int timeOut;
	public String parameterTmp;

	@Override
	public String getID() {
		return code;
	}
	
	@Override
	protected ContentValues toContVals() {
		ContentValues interfaceContent = new ContentValues();
		interfaceContent.put("interfaceCode", code);
		interfaceContent.put("protocol", protocol);
		interfaceContent.put("parameterTmp", parameterTmp);
		interfaceContent.put("timeOut", timeOut);
		
		return interfaceContent;
	}

}
