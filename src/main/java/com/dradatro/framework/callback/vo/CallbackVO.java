/*
 * Holds one callback record, both as received from the server and as stored in the callback table.
 */
package com.dradatro.framework.callback.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CallbackVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	/* 回调表主键 */
	public String recordId;
	/* 回调目标主键 */
	public String targetId;
	/* 回调目标类型 */
	public String targetType;
	/* 回调目标类 */
	public String className;
	/* 是否有效，为0时需要去除回调 */
	public String isValid;

	@Override
	protected ContentValues toContVals() {
		ContentValues callbackContent = new ContentValues();

		callbackContent.put("recordId", recordId);
		callbackContent.put("targetId", targetId);
		callbackContent.put("targetType", targetType);
		callbackContent.put("className", className);

		return callbackContent;
	}

	@Override
	public String getID() {
		return recordId;
	}

}
