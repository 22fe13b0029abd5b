/*
 * Maps rows of the MOP_CL_OUTSYSTEM table to OutSystemVO objects. The constructor gives BaseDAO
 * the table name and systemCode, which is the same column OutSystemVO.getID returns.
 */
package com.dradatro.framework.outsystem.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;

public class OutSystemDAO extends BaseDAO<OutSystemVO>{

	public OutSystemDAO(){
		super("MOP_CL_OUTSYSTEM", "systemCode");
	}
	@Override
	protected OutSystemVO loadVO(Cursor cursor) {
		OutSystemVO vo = new OutSystemVO();
		// The column names read here are the keys OutSystemVO.toContVals writes, so renaming one
		// means changing both places.
		vo.systemCode = cursor.getString(cursor.getColumnIndex("systemCode"));
		vo.systemName = cursor.getString(cursor.getColumnIndex("systemName"));
		vo.parameter = cursor.getString(cursor.getColumnIndex("parameter"));
		vo.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
		vo.uri = cursor.getString(cursor.getColumnIndex("uri"));
		return vo;
	}
	
}
