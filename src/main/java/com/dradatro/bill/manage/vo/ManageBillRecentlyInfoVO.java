/*
 * Plain holder for seven text fields: an object's type, id and name, its parent's type, id and
 * name, and a unit name. Each setter stores its value and the matching getter returns it
 * unchanged. Both BaseVO overrides return null, so the holder supplies no identifier and no
 * content values.
 */
package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ManageBillRecentlyInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	
	private String newlyObjectType;
	private String newlyObjectId;
	private String newlyObjectName;
	
	private String newlyParentType;
	private String newlyParentId;
	private String newlyParentName;
	
	private String newlyUnitName;

	public String getNewlyObjectType() {
		return newlyObjectType;
	}

	public void setNewlyObjectType(String newlyObjectType) {
		this.newlyObjectType = newlyObjectType;
	}

	public String getNewlyObjectId() {
		return newlyObjectId;
	}

	public void setNewlyObjectId(String newlyObjectId) {
		this.newlyObjectId = newlyObjectId;
	}

	public String getNewlyObjectName() {
		return newlyObjectName;
	}

	public void setNewlyObjectName(String newlyObjectName) {
		this.newlyObjectName = newlyObjectName;
	}

	public String getNewlyParentType() {
		return newlyParentType;
	}

	public void setNewlyParentType(String newlyParentType) {
		this.newlyParentType = newlyParentType;
	}

	public String getNewlyParentId() {
		return newlyParentId;
	}

	public void setNewlyParentId(String newlyParentId) {
		this.newlyParentId = newlyParentId;
	}

	public String getNewlyParentName() {
		return newlyParentName;
	}

	public void setNewlyParentName(String newlyParentName) {
		this.newlyParentName = newlyParentName;
	}

	public String getNewlyUnitName() {
		return newlyUnitName;
	}

	public void setNewlyUnitName(String newlyUnitName) {
		this.newlyUnitName = newlyUnitName;
	}


	/**
	 * Always returns null; no field is used as the id.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null, so none of the seven fields are turned into ContentValues here.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
