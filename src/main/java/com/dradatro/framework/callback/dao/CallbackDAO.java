/*
 * Reads the MOP_CL_CALLBACK table, keyed by recordId, for CallbackBO: a lookup of class names by
 * target, and the row mapper loadVO.
 */
package com.dradatro.framework.callback.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.callback.vo.CallbackVO;

public class CallbackDAO extends BaseDAO<CallbackVO> {

	public CallbackDAO() {
		super("MOP_CL_CALLBACK", "recordId");
	}

	public String[] find(String targetId, String targetType) {
		String[] columns = { "className" };
		String[] args = new String[] { targetId, targetType };
		Cursor cursor = db.query(tableName, columns,
				"targetId=? and targetType=?", args, null, null, null);

		// The array is sized from the row count and filled in cursor order; no matching row gives
		// an empty array, never null.
		final String[] classNames = new String[cursor.getCount()];
		int index = 0;
		while (cursor.moveToNext()) {
			classNames[index] = cursor.getString(0);
			index++;
		}

		cursor.close();
		return classNames;
	}

	@Override
	protected CallbackVO loadVO(Cursor cursor) {
		CallbackVO callbackVO = new CallbackVO();
		// isValid is not read because it is not stored, so loaded objects leave it null.
		callbackVO.recordId = cursor.getString(cursor
				.getColumnIndex("recordId"));
		callbackVO.targetId = cursor.getString(cursor
				.getColumnIndex("targetId"));
		callbackVO.targetType = cursor.getString(cursor
				.getColumnIndex("targetType"));
		callbackVO.className = cursor.getString(cursor
				.getColumnIndex("className"));

		return callbackVO;
	}

}
