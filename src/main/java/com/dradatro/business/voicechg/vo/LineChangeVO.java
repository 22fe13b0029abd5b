/*
 * Serializable holder that pairs a ReturnResultInfo and a ResourceInfo with a status string,
 * filled through its setters.
 */
package com.dradatro.business.voicechg.vo;

import java.io.Serializable;

public class LineChangeVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private ReturnResultInfo resultInfo;
	private String Status;
	private ResourceInfo resourceInfo;
	public ReturnResultInfo getResultInfo() {
		return resultInfo;
	}
	public void setResultInfo(ReturnResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		// The field is named Status with a capital S, so this plain assignment reaches it without
		// this, because the parameter differs in case.
		Status = status;
	}
	public ResourceInfo getResourceInfo() {
		return resourceInfo;
	}
	public void setResourceInfo(ResourceInfo resourceInfo) {
		this.resourceInfo = resourceInfo;
	}
}
