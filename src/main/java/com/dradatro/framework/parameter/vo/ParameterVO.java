/*
 * Holds one parameter record, identified by its parameter name, with an owner and a value.
 * toContVals writes the same three column names that ParameterDAO.loadVO reads.
 */
package com.dradatro.framework.parameter.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ParameterVO extends BaseVO{

	private static final long serialVersionUID = 1L;

	public String parameter;
	public String ownerId;
	public String value;
	
	@Override
	public String getID() {
		return parameter;
	}

	@Override
	protected ContentValues toContVals() {
		ContentValues parameterContent = new ContentValues();
		parameterContent.put("parameter", parameter);
		parameterContent.put("ownerId", ownerId);
		parameterContent.put("value", value);
		return parameterContent;
	}

}
