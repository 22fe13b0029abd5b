/*
 * Holds one cutover bill's data as plain strings: ids, code, project name, urgency and bill status
 * with their display names, begin and end times, type names and creator. Each field is read and
 * written through its own getter and setter, with no validation or conversion. As a BaseVO
 * subclass it also supplies getID and toContVals.
 */
package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 割接单实体类
 *
 */
public class CutoffBillVO extends BaseVO {

	/**
	 * Version id for Java serialization of this object; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	//割接主流程id
	private String cutoverId;
	
	//割接任务id
	private String taskId;
	//割接任务名
	private String gjId;
	//割接单编号
	private String cutoverCode;
	//工程名称
	private String projectName;
	//紧急级别
	private String urgentDegree;
	//紧急级别名称
	private String urgentDegreeName;
	//任务状态
	private String taskStatus;
	//单据状态
	private String billStatus;
	//单据状态名
	private String billStatusName;
	//工程开始时间
	private String cutoverBeginTime;
	//工程结束时间
	private String cutoverEndTime;
	//专业类型名
	private String specialTypeName;
	//专业类型
	private String specialType;
	//割接类型名
	private String cutoverTypeName;
	//割接子类型名
	private String cutoverSubTypeName;
	//创建人
	private String createPersonName;
	//创建时间
	private String createTime;
	
	/**
	 * Accessors store and return the reference as given: null is accepted and no trimming or
	 * format check is done, so values such as the begin and end times stay whatever string the
	 * caller supplied.
	 */
	public String getCutoverId() {
        return cutoverId;
    }

    public void setCutoverId(String cutoverId) {
        this.cutoverId = cutoverId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * gjId is kept apart from taskId; setting one never changes the other.
     */
    public String getGjId() {
		return gjId;
	}

	public void setGjId(String gjId) {
		this.gjId = gjId;
	}

	public String getCutoverCode() {
		return cutoverCode;
	}

	public void setCutoverCode(String cutoverCode) {
		this.cutoverCode = cutoverCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * urgentDegree and urgentDegreeName are set independently, and nothing here keeps a code in
	 * step with its display name, so callers must set both.
	 */
	public String getUrgentDegree() {
		return urgentDegree;
	}

	public void setUrgentDegree(String urgentDegree) {
		this.urgentDegree = urgentDegree;
	}

	public String getUrgentDegreeName() {
		return urgentDegreeName;
	}

	public void setUrgentDegreeName(String urgentDegreeName) {
		this.urgentDegreeName = urgentDegreeName;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getBillStatus() {
		return billStatus;
	}

	/**
	 * billStatus and billStatusName are likewise independent; updating the status code leaves the
	 * old name in place.
	 */
	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getBillStatusName() {
		return billStatusName;
	}

	public void setBillStatusName(String billStatusName) {
		this.billStatusName = billStatusName;
	}

	public String getCutoverBeginTime() {
		return cutoverBeginTime;
	}

	/**
	 * Begin and end times are free strings; no check here that the end comes after the begin.
	 */
	public void setCutoverBeginTime(String cutoverBeginTime) {
		this.cutoverBeginTime = cutoverBeginTime;
	}

	public String getCutoverEndTime() {
		return cutoverEndTime;
	}

	public void setCutoverEndTime(String cutoverEndTime) {
		this.cutoverEndTime = cutoverEndTime;
	}

	public String getSpecialTypeName() {
		return specialTypeName;
	}

	public void setSpecialTypeName(String specialTypeName) {
		this.specialTypeName = specialTypeName;
	}

	public String getSpecialType() {
		return specialType;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public String getCutoverTypeName() {
		return cutoverTypeName;
	}

	public void setCutoverTypeName(String cutoverTypeName) {
		this.cutoverTypeName = cutoverTypeName;
	}

	public String getCutoverSubTypeName() {
		return cutoverSubTypeName;
	}

	public void setCutoverSubTypeName(String cutoverSubTypeName) {
		this.cutoverSubTypeName = cutoverSubTypeName;
	}

	public String getCreatePersonName() {
		return createPersonName;
	}

	public void setCreatePersonName(String createPersonName) {
		this.createPersonName = createPersonName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
