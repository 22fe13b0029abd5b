/*
 * Maps rows of the MOP_CL_DIC_ITEM table to DictionaryVO objects and reads the items of one
 * dictionary. findItemList runs a query, walks the cursor and hands each row to loadVO, which
 * copies every column into a new object as a string.
 */
package com.dradatro.framework.dictionary.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.dictionary.vo.DictionaryVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:DictionaryDAO
 */

public class DictionaryDAO extends BaseDAO<DictionaryVO>{
	
	public DictionaryDAO () {
		// Passes the same table the query below reads, and itemId, the column DictionaryVO.getID
		// returns.
		super("MOP_CL_DIC_ITEM", "itemId");
	}
	
	@Override
	protected DictionaryVO loadVO(Cursor cursor) {
		DictionaryVO dictionaryVO = new DictionaryVO();
		dictionaryVO.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
		dictionaryVO.dictionaryCode = cursor.getString(cursor.getColumnIndex("dictionaryCode"));
		dictionaryVO.itemCode = cursor.getString(cursor.getColumnIndex("itemCode"));
		dictionaryVO.itemValue = cursor.getString(cursor.getColumnIndex("itemValue"));
		dictionaryVO.parentId = cursor.getString(cursor.getColumnIndex("parentId"));
		dictionaryVO.sortOrder = cursor.getString(cursor.getColumnIndex("sortOrder"));
		dictionaryVO.internalCode = cursor.getString(cursor.getColumnIndex("internalCode"));
		dictionaryVO.isLeaf = cursor.getString(cursor.getColumnIndex("isLeaf"));
		return dictionaryVO;
	}
	
	/**
	 * Returns null, not an empty list, when the dictionary has no items, so callers must check for
	 * null before iterating.
	 */
	public List<DictionaryVO> findItemList(String dictionaryCode) {
		String queryHql = "select c.* from MOP_CL_DIC_ITEM c where dictionaryCode=? order by sortOrder";
		String params[] = {dictionaryCode};
		Cursor cur = db.rawQuery(queryHql, params);
		List<DictionaryVO> list = new ArrayList<DictionaryVO>();
		if (cur == null || cur.getCount() < 1) {
		  if (cur != null) cur.close();
		  return null;
		}
		while (cur.moveToNext()) {
		  DictionaryVO vo = loadVO(cur);
		  list.add(vo);
		}
		cur.close();
		return list;
	}

}
