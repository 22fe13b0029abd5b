/*
 * Plain holder for seven text fields that describe an object (type, id, name), its parent (name,
 * id, type) and a native-net name. Each field has a matching getter and setter that store and
 * return the value unchanged. Both BaseVO overrides return null, so the holder gives neither an
 * identifier nor content values.
 */
package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ManageBillChooseFastInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	
	private String dispInfoObjectType;
	private String dispInfoObjectId;
	private String dispInfoObjectName;
	
	private String dispInfoParentName;
	private String dispInfoParentId;
	private String dispInfoParentType;
	
	private String dispInfoNativenetName;

	public String getDispInfoObjectType() {
		return dispInfoObjectType;
	}

	public void setDispInfoObjectType(String dispInfoObjectType) {
		this.dispInfoObjectType = dispInfoObjectType;
	}

	public String getDispInfoObjectId() {
		return dispInfoObjectId;
	}

	public void setDispInfoObjectId(String dispInfoObjectId) {
		this.dispInfoObjectId = dispInfoObjectId;
	}

	public String getDispInfoObjectName() {
		return dispInfoObjectName;
	}

	public void setDispInfoObjectName(String dispInfoObjectName) {
		this.dispInfoObjectName = dispInfoObjectName;
	}

	public String getDispInfoParentName() {
		return dispInfoParentName;
	}

	public void setDispInfoParentName(String dispInfoParentName) {
		this.dispInfoParentName = dispInfoParentName;
	}

	public String getDispInfoParentId() {
		return dispInfoParentId;
	}

	public void setDispInfoParentId(String dispInfoParentId) {
		this.dispInfoParentId = dispInfoParentId;
	}

	public String getDispInfoParentType() {
		return dispInfoParentType;
	}

	public void setDispInfoParentType(String dispInfoParentType) {
		this.dispInfoParentType = dispInfoParentType;
	}

	public String getDispInfoNativenetName() {
		return dispInfoNativenetName;
	}

	public void setDispInfoNativenetName(String dispInfoNativenetName) {
		this.dispInfoNativenetName = dispInfoNativenetName;
	}


	/**
	 * Returns null whatever the fields hold. Callers that need an id from this object get none.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null rather than a ContentValues built from the seven fields, so none of these
	 * values are mapped here.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
}
