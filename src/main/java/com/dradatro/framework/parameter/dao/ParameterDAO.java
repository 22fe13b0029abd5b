/*
 * Reads rows of mop_cl_parameter into ParameterVO objects. BaseDAO receives the table name and the
 * parameter column, which is also the value ParameterVO.getID returns.
 */
package com.dradatro.framework.parameter.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.parameter.vo.ParameterVO;

public class ParameterDAO extends BaseDAO<ParameterVO>{

	public ParameterDAO(){
		super("mop_cl_parameter", "parameter");
	}
	
	@Override
	protected ParameterVO loadVO(Cursor cursor) {
		ParameterVO parameterVO = new ParameterVO();
		parameterVO.parameter = cursor.getString(cursor.getColumnIndex("parameter"));
		parameterVO.ownerId = cursor.getString(cursor.getColumnIndex("ownerId"));
		parameterVO.value = cursor.getString(cursor.getColumnIndex("value"));
		return parameterVO;
	}
	
	
}
