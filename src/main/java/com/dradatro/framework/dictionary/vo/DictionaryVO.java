/*
 * Holds one dictionary item row as public string fields and converts it to ContentValues keyed by
 * the same column names DictionaryDAO.loadVO reads, so a write and a later read use matching
 * columns.
 */
package com.dradatro.framework.dictionary.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * @ClassName:DictionaryVO
 * @Description:字典信息VO
 * @see BaseVO
 */

public class DictionaryVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 字典子表ID
	 */
	public String itemId;
	
	/**
	 * 所属字典CODE
	 */
	public String dictionaryCode;
	
	/**
	 * 字典项值
	 */
	public String itemCode;
	
	/**
	 * 显示值
	 */
	public String itemValue;
	
	/**
	 * 父结点ID
	 */
	public String parentId;
	
	/**
	 * 排序
	 */
	public String sortOrder;
	
	/**
	 * 内部编码
	 */
	public String internalCode;
	
	/**
	 * 是否子结点
	 */
	public String isLeaf;

	@Override
	public String getID() {
		// itemId serves as the object's identity, matching the key column the DAO is built with.
		return itemId;
	}
	
	@Override
	protected ContentValues toContVals() {
		ContentValues dictionaryContent =  new ContentValues();
		dictionaryContent.put("itemId", itemId);
		dictionaryContent.put("dictionaryCode", dictionaryCode);
		dictionaryContent.put("itemCode", itemCode);
		dictionaryContent.put("itemValue", itemValue);
		dictionaryContent.put("parentId", parentId);
		dictionaryContent.put("sortOrder", sortOrder);
		dictionaryContent.put("internalCode", internalCode);
		dictionaryContent.put("isLeaf", isLeaf);
		return dictionaryContent;
	}
	
	/**
	 * 覆盖toString方法
	 */
	@Override
	public String toString() {
		// Renders the item by its display value; when itemValue is unset this returns null.
		return this.itemValue;
	}
}
