/*
 * Carries one past inspection run: its record and template keys, header data such as operator,
 * mode, time and score, and the list of per-item results. The accessors only read or swap fields,
 * and score, times and flags stay strings. Both BaseVO overrides return null, so the object yields
 * no key or column values.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-item results live in subInspectList, which starts as an empty ArrayList, so a fresh
 * instance never returns null from getSubInspectList.
 */
public class HisInspectVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	/*不入库字段*/
	private String recordId;	//核查记录ID
	private String templateId;	//核查模板编号
	
	/*核查表字段*/
	private String inspecthName;//核查名称
	private String remark;//备注
	private String operater;//操作人
	private String operatPost;//操作人岗位
	private String operatUnit;//操作单位
	private String inspectMode;//核查方式
	private String inspectType;//核查类型
	private String operatTime;//核查时间
	private String isTimeout;//是否超时
	private String isNeedReform;//是否需要整改
	/**
	 * Kept as text; no arithmetic is done on it here.
	 */
	private String score;//得分
	private String reformRecordId;//整改单任务ID
	
	/*核查项结果*/
	private List<SubInspectVO> subInspectList = new ArrayList<SubInspectVO>();
	
	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getInspecthName() {
		return inspecthName;
	}

	public void setInspecthName(String inspecthName) {
		this.inspecthName = inspecthName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOperater() {
		return operater;
	}

	public void setOperater(String operater) {
		this.operater = operater;
	}

	public String getOperatPost() {
		return operatPost;
	}

	public void setOperatPost(String operatPost) {
		this.operatPost = operatPost;
	}

	public String getOperatUnit() {
		return operatUnit;
	}

	public void setOperatUnit(String operatUnit) {
		this.operatUnit = operatUnit;
	}

	public String getInspectMode() {
		return inspectMode;
	}

	public void setInspectMode(String inspectMode) {
		this.inspectMode = inspectMode;
	}

	public String getInspectType() {
		return inspectType;
	}

	public void setInspectType(String inspectType) {
		this.inspectType = inspectType;
	}

	public String getOperatTime() {
		return operatTime;
	}

	public void setOperatTime(String operatTime) {
		this.operatTime = operatTime;
	}

	public String getIsTimeout() {
		return isTimeout;
	}

	public void setIsTimeout(String isTimeout) {
		this.isTimeout = isTimeout;
	}

	public String getIsNeedReform() {
		return isNeedReform;
	}

	public void setIsNeedReform(String isNeedReform) {
		this.isNeedReform = isNeedReform;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getReformRecordId() {
		return reformRecordId;
	}

	public void setReformRecordId(String reformRecordId) {
		this.reformRecordId = reformRecordId;
	}

	public List<SubInspectVO> getSubInspectList() {
		// Returns the live list, so callers that add to it change this object.
		return subInspectList;
	}

	public void setSubInspectList(List<SubInspectVO> subInspectList) {
		// Replaces the reference without copying; passing null makes the getter return null.
		this.subInspectList = subInspectList;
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
