/*
 * Carries the summary of one work order as String fields with plain accessors. These are the
 * identifiers (native net id, task id, main number), the title, a processing flag with its name, a
 * business sub-type code with its name, a precondition flag and a dispatch time. Each code sits
 * beside its display name as a separate field, so setting one never updates the other.
 */
package com.dradatro.bill.opeandpro.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 运营工单 - Vo层
 */
public class OpeandProVO extends BaseVO {

    /**
     * This is the fixed serialization version. Stored instances written under a different value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    private String nativeNetId;
    private String taskId ;/* 任务单id*/
    private String mainSn ; /**主单号*/
    private String title ; /**标题*/
    private String processFlag ; /**处理标志*/
    private String processFlagName ; /**处理标志名称*/
    private String businesscode ; /**业务层面子执行类型*/
    private String businessname ; /**业务层面子执行类型名称*/
    private String subprocflag ; /**子执行环节前置条件*/
    /**
     * The time is held as text; no format is parsed or checked.
     */
    private String dispatchtime ; /**调度时间*/
    
    
    
	public String getNativeNetId() {
		return nativeNetId;
	}
	public void setNativeNetId(String nativeNetId) {
		this.nativeNetId = nativeNetId;
	}
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getBusinessname() {
		return businessname;
	}
	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}
	public String getBusinesscode() {
		return businesscode;
	}
	public void setBusinesscode(String businesscode) {
		this.businesscode = businesscode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getProcessFlag() {
		return processFlag;
	}
	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}
	public String getProcessFlagName() {
		return processFlagName;
	}
	public void setProcessFlagName(String processFlagName) {
		this.processFlagName = processFlagName;
	}
	public String getSubprocflag() {
		return subprocflag;
	}
	public void setSubprocflag(String subprocflag) {
		this.subprocflag = subprocflag;
	}
	public String getDispatchtime() {
		return dispatchtime;
	}
	public void setDispatchtime(String dispatchtime) {
		this.dispatchtime = dispatchtime;
	}
	/**
	 * Always null here, even when taskId or mainSn is set.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null, so these fields are never mapped into ContentValues through this method.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
