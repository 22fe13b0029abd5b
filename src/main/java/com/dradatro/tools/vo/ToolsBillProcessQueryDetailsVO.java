package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One processing step (WorkOrder) of a bill, read by ToolsBillProcessQueryParser.
 */
public class ToolsBillProcessQueryDetailsVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String workOrderId;
	private String tacheName;
	private String createDate;

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getTacheName() {
		return tacheName;
	}

	public void setTacheName(String tacheName) {
		this.tacheName = tacheName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
