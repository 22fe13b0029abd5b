/*
 * Maps rows of the MOP_CL_INTERFACE table, keyed by the interfaceCode column, to InterfaceVO
 * objects for the base DAO.
 */
package com.dradatro.framework.iface.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.iface.vo.InterfaceVO;

public class InterfaceDAO extends BaseDAO<InterfaceVO>{
	
	public InterfaceDAO() {
		super("MOP_CL_INTERFACE", "interfaceCode");
	}

	@Override
	protected InterfaceVO loadVO(Cursor cursor) {
		InterfaceVO interfaceVO = new InterfaceVO();
		
		int index = cursor.getColumnIndex("interfaceCode");
		interfaceVO.code = cursor.getString(index);
		
		index = cursor.getColumnIndex("protocol");
		interfaceVO.protocol = cursor.getString(index);
		
		index = cursor.getColumnIndex("parameterTmp");
		interfaceVO.parameterTmp = cursor.getString(index);
		
		index = cursor.getColumnIndex("timeOut");
		interfaceVO.timeOut = cursor.getInt(index);
		
		return interfaceVO;
	}

}
