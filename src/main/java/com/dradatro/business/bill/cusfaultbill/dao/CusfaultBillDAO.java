/*
 * Maps the fault-bill table's rows for the shared BaseDAO, passing table name and key through
 * unchanged; loadVO builds no object from a cursor.
 */
package com.dradatro.business.bill.cusfaultbill.dao;

import android.database.Cursor;

import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.framework.base.BaseDAO;

public class CusfaultBillDAO extends BaseDAO<CusfaultBillVO>{
	public CusfaultBillDAO(String tableName, String privateKey) {
		super(tableName, privateKey);
	}

	@Override
	protected CusfaultBillVO loadVO(Cursor cursor) {
		return null;
	}

}
