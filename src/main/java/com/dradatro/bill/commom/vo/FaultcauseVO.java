/*
 * Record of public string fields. getID returns recordId, and toContVals maps each of the six
 * fields to a column of the same name.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class FaultcauseVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	public String recordId;
	public String faultCode;
	public String faultName;
	public String specialtyId;
	public String parentId;//父节点id
	public String nodeType;
	@Override
	public String getID() {
		return recordId;
	}
	@Override
	protected ContentValues toContVals() {
		// Every field is put, null ones included, so the stored column names must match these
		// keys.
		ContentValues faultCauseContent=new ContentValues();
		faultCauseContent.put("recordId", recordId);
		faultCauseContent.put("faultCode", faultCode);
		faultCauseContent.put("faultName", faultName);
		faultCauseContent.put("specialtyId", specialtyId);
		faultCauseContent.put("parentId", parentId);
		faultCauseContent.put("nodeType", nodeType);
		return faultCauseContent;
	}

}
