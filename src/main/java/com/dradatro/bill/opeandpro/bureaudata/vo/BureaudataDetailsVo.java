/*
 * Holds the details of one hub data bill as plain strings. These cover the serial number and
 * title, status codes with their display names, drafting, first-check and re-check details,
 * dispatch and handler details, and the bill's content. Each private field is reached only through
 * its own getter and setter pair, which store and return the value as given, with no parsing,
 * trimming or null check. The two BaseVO overrides return null, so an instance yields no ID and no
 * ContentValues through them.
 */
package com.dradatro.bill.opeandpro.bureaudata.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BureaudataDetailsVo extends BaseVO {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/** 主单流水号 */
    private String mainSn;
    /** 主标题 */
    private String title;
    /** 枢纽数据单类型 */
    private String billType;
    /** 要求完成时间 */
    private String expireTime;
    /** 枢纽数据单状态 */
    private String processFlag;
    /** 枢纽数据单状态名称 */
    private String processFlagName;
    /** 拟稿人姓名 */
    private String makerName;
    /** 拟稿时间 */
    private String makeTime;
    /** 拟稿人部门名称 */
    private String makeDeptName;
    
    /** 核单人 */
    private String checkerName;
    /** 核单结果 */
    private String checkResult;
    /** 核单时间 */
    private String checkTime;
    /** 核单反馈 */
    private String checkMsg;
    
    /** 复核人 */
    private String maiCheckerName;
    /** 复核结果 */
    private String maiCheckResult;
    /** 复核时间 */
    private String maiCheckerTime;
    /** 复核反馈 */
    private String maiCheckerMsg;
    
    /** 情报内容 */
    private String infoContent;
    
    /** 本工单办理人员身份部门 */
    private String repairdeptName;
    /** 本工单办理人员身份岗位 */
    private String repairpostName;
    /** 本工单办理人员 */
    private String repairoperName;
    /** 派单人 */
    private String dispoperName;
    /** 派单时间 */
    private String dispatchTime;
    
    /** 本工单效能考核时间范围:任务处理状态 */
    private String taskProcFlag;
    
    /** 本工单效能考核时间范围:任务处理状态名称 */
    private String taskProcFlagName;
    
	/**
	 * The status code and its display name are two independent fields: setting one never updates
	 * the other, so a caller must set both to keep them matching.
	 */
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

	public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * This and every other time field is kept as a raw string, so no format is checked, and any
     * ordering a caller needs must parse the text first.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeDeptName() {
        return makeDeptName;
    }

    public void setMakeDeptName(String makeDeptName) {
        this.makeDeptName = makeDeptName;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }

    /**
     * The re-check accessors follow the field names exactly, so the time and message use the
     * maiChecker prefix while the result uses maiCheck, and code that maps by property name must
     * use these spellings.
     */
    public String getMaiCheckerName() {
        return maiCheckerName;
    }

    public void setMaiCheckerName(String maiCheckerName) {
        this.maiCheckerName = maiCheckerName;
    }

    public String getMaiCheckResult() {
        return maiCheckResult;
    }

    public void setMaiCheckResult(String maiCheckResult) {
        this.maiCheckResult = maiCheckResult;
    }

    public String getMaiCheckerTime() {
        return maiCheckerTime;
    }

    public void setMaiCheckerTime(String maiCheckerTime) {
        this.maiCheckerTime = maiCheckerTime;
    }

    public String getMaiCheckerMsg() {
        return maiCheckerMsg;
    }

    public void setMaiCheckerMsg(String maiCheckerMsg) {
        this.maiCheckerMsg = maiCheckerMsg;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    /**
     * The repair* names keep a lowercase second word (repairdeptName, not repairDeptName), and
     * their getter and setter names follow that, unlike makeDeptName.
     */
    public String getRepairdeptName() {
        return repairdeptName;
    }

    public void setRepairdeptName(String repairdeptName) {
        this.repairdeptName = repairdeptName;
    }

    public String getRepairpostName() {
        return repairpostName;
    }

    public void setRepairpostName(String repairpostName) {
        this.repairpostName = repairpostName;
    }

    public String getRepairoperName() {
        return repairoperName;
    }

    public void setRepairoperName(String repairoperName) {
        this.repairoperName = repairoperName;
    }

    public String getDispoperName() {
        return dispoperName;
    }

    public void setDispoperName(String dispoperName) {
        this.dispoperName = dispoperName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    
    /**
     * As with processFlag, the task status code and taskProcFlagName are stored separately and
     * never kept in step by this class.
     */
    public String getTaskProcFlag() {
		return taskProcFlag;
	}

	public void setTaskProcFlag(String taskProcFlag) {
		this.taskProcFlag = taskProcFlag;
	}

	public String getTaskProcFlagName() {
		return taskProcFlagName;
	}

	public void setTaskProcFlagName(String taskProcFlagName) {
		this.taskProcFlagName = taskProcFlagName;
	}

	/**
	 * Returns null instead of an identifier, so any caller of getID on this object gets no key and
	 * must handle null.
	 */
	@Override
    public String getID() {
        return null;
    }

    /**
     * Returns null rather than a ContentValues built from the fields, so none of this object's
     * fields become column values through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
