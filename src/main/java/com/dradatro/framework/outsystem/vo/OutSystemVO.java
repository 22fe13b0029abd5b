/*
 * Holds one MOP_CL_OUTSYSTEM record identified by systemCode. toContVals turns it into
 * ContentValues whose keys match the column names OutSystemDAO.loadVO reads back.
 */
package com.dradatro.framework.outsystem.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OutSystemVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	public String systemCode;
	public String systemName;
	public String parameter;
	public String downloadUrl;
	public String uri;
	public String isValid;
	
	@Override
	public String getID() {
		return systemCode;
	}

	@Override
	protected ContentValues toContVals() {
		// Each field is put as a string, and a null field becomes a null entry for its column.
		ContentValues menuContent = new ContentValues();
		menuContent.put("systemCode", systemCode);
		menuContent.put("systemName", systemName);
		menuContent.put("parameter", parameter);
		menuContent.put("downloadUrl", downloadUrl);
		menuContent.put("uri", uri);
		return menuContent;
	}

}
