/*
 * Reads and deletes the photo rows of the MOP_CL_BILLPHOTO table by bill id, using the db handle
 * and the loadVO mapping of this BaseDAO subclass. Both statements build an IN list with one bound
 * placeholder for each id.
 */
package com.dradatro.business.bill.dao;

import android.database.Cursor;

import com.dradatro.business.bill.vo.Bill2PhotoVO;
import com.dradatro.framework.base.BaseDAO;

import java.util.ArrayList;
import java.util.List;

public class Bill2PhotoDAO extends BaseDAO<Bill2PhotoVO> {

	public Bill2PhotoDAO() {
        super("MOP_CL_BILLPHOTO","uuid");
    }
	
	/**
	 * Returns every photo row whose billId is in ids, which should hold at least one id: each id
	 * adds "?," and the last comma is then removed, so two ids give "in(?,?)" and are bound in
	 * list order.
	 */
	public List<Bill2PhotoVO> getListByBillIds(List<String> ids){
		StringBuffer sql=new  StringBuffer();
		sql.append("select uuid,attachType,billId,groupId,picPath from MOP_CL_BILLPHOTO ");
		sql.append("where billId in(");
		for(String id:ids){
			sql.append("?,");
		}
        sql.deleteCharAt(sql.lastIndexOf(","));
        sql.append(")");
		
		List<Bill2PhotoVO> list = new ArrayList<Bill2PhotoVO>();
		 Cursor cursor = db.rawQuery(sql.toString(), ids.toArray(new String[0]));
		 while (cursor.moveToNext()) {
	            list.add(this.loadVO(cursor));
	        }
	        cursor.moveToFirst();
	        cursor.close();
	        
        return list;
	}
	
	/**
	 * Deletes all photo rows of the given bills in one statement, with the same placeholder scheme
	 * as getListByBillIds.
	 */
	public void deleteByIds(List<String> billIds){
		StringBuffer sql = new StringBuffer();
		sql.append("delete from MOP_CL_BILLPHOTO where billId in(");
		for(String billId : billIds){
			sql.append("?,");
		}
		sql.deleteCharAt(sql.lastIndexOf(","));
		sql.append(")");
		
		db.execSQL(sql.toString(), billIds.toArray());
		
	}

	@Override
	protected Bill2PhotoVO loadVO(Cursor cursor) {
		// Looks columns up by name, so the select list in getListByBillIds has to name all five
		// columns.
		Bill2PhotoVO vo = new Bill2PhotoVO();
		vo.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
		vo.setAttachType(cursor.getString(cursor.getColumnIndex("attachType")));
		vo.setBillId(cursor.getString(cursor.getColumnIndex("billId")));
		vo.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
		vo.setPicPath(cursor.getString(cursor.getColumnIndex("picPath")));
		return vo;
	}

}
