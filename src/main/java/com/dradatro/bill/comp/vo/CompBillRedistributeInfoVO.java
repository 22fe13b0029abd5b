package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 可重分派的对象（BILLINFO）：对象编码、类型、名称、本地网与上级组织。
 */
public class CompBillRedistributeInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String objectId;
	private String objectType;
	private String objectName;
	private String nativeNetName;
	private String parentId;
	private String parentName;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getNativeNetName() {
		return nativeNetName;
	}

	public void setNativeNetName(String nativeNetName) {
		this.nativeNetName = nativeNetName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
