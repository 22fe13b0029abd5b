/*
 * Holds one project's information as a set of string fields, each read and written through a plain
 * getter and setter pair that returns or stores the value unchanged. It extends BaseVO but
 * overrides both of that type's hooks to return null, so it gives no ContentValues and no
 * identifier through them. Every value, including amounts, flags and times, is kept as text, so no
 * parsing, range check or format rule is applied here.
 */
package com.dradatro.bill.opeandpro.bcproject.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Every field starts as null and stays null until its setter runs; nothing in this class fills
 * itself, so whoever builds the object must set each value it later reads.
 */
public class BcprojectInfoVo extends BaseVO {
    /** 主流程编号 */
    private String mainSn;
    
    /**
     * processFlag and processFlagName are separate fields with separate setters; changing one
     * never updates the other, so callers must keep the flag and its display name consistent
     * themselves.
     */
    private String processFlag;
    private String processFlagName;
    
    /**关联市场项目*/
    private String relSjName;
    
    /** 项目名称  */
    private String projectName;

    /** 项目编码  */
    private String projectCode;

    /** 所属商务经理 */
    private String busManager;

    /** 建议客户名称 */
    private String custName;

    /** 建议客户编码 */
    private String custCode;

    /** 项目周期 */
    private String projectPeriod;

    /** 项目经理 */
    private String projectManager;

    /** 预测需求开始时间 */
    private String predictBegTime;

    /** 预测需求完成时间 */
    private String predictEndTime;

    /** 是否需要逆向投资 */
    private String isReverseProject;

    /** 项目类型 */
    private String projectType;

    /** 项目级别 */
    private String projectLevel;

    /** 合同金额 */
    private String contractAmount;

    /** 项目内容 */
    private String projectContent;

    /** 大客户需求合同时间 */
    private String requireConTime;

    /** 项目方案合同时间 */
    private String programConTime;

    /** 合同签订时间 */
    private String contractSignTime;

    /** 租赁时间  */
    private String rentTime;

    /** 项目开工时间 */
    private String projectBegTime;

    /** 项目竣工时间 */
    private String projectEndTime;

    /** 来源部门 */
    private String sourceDept;

    /** 共享资源标记 */
    private String projectMark;

    /** 要求告警时间 */
    private String reqAlarmTime;

    /** 建议能力开启完成时间 */
    private String reqFinishTime;

    /** 登记人 */
    private String creator;

    /** 所属部门  */
    private String createDep;

    /** 登记时间  */
    private String createTime;

    /** 项目经理  */
    private String projectChief;

    /** 项目经理合同时间*/
    private String chiefConTime;

    /** 审核人  */
    private String checker;

    /** 审核时间  */
    private String checkTime;

    /** 截单时限  */
    private String billLimit;

    /**  完整性通过合同时间 */
    private String completeConTime;

    /**  大客户经理合同时间 */
    private String bigClientConTime;


    /** 主流程编号 */
    public String getMainSn() {
        // Returns null until setMainSn has been called, since the field has no default.
        return mainSn;
    }
    /** 主流程编号 */
    public void setMainSn(String mainSn) {
        // Stores the given reference as is, with no trimming or validation, so null and empty
        // strings are both accepted.
        this.mainSn = mainSn;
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
    
    public String getRelSjName() {
        return relSjName;
    }
    public void setRelSjName(String relSjName) {
        // Like the other setters, this keeps the value exactly as passed; relSjName has no rule
        // tying it to any other field.
        this.relSjName = relSjName;
    }
    /**  项目名称  */
    public String getProjectName() {
        return projectName;
    }
    /**  项目名称  */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    /**  项目编码  */
    public String getProjectCode() {
        return projectCode;
    }
    /**  项目编码  */
    public void setProjectCode(String projectCode) {
        // No uniqueness or format check is made on the code, and getID still returns null whatever
        // code is stored here.
        this.projectCode = projectCode;
    }
    /**  所属商务经理  */
    public String getBusManager() {
        return busManager;
    }
    /**  所属商务经理  */
    public void setBusManager(String busManager) {
        this.busManager = busManager;
    }
    /**  建议客户名称  */
    public String getCustName() {
        return custName;
    }
    /**  建议客户名称  */
    public void setCustName(String custName) {
        this.custName = custName;
    }
    /**  建议客户编码  */
    public String getCustCode() {
        return custCode;
    }
    /**  建议客户编码  */
    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }
    /**  项目周期  */
    public String getProjectPeriod() {
        return projectPeriod;
    }
    /**  项目周期  */
    public void setProjectPeriod(String projectPeriod) {
        this.projectPeriod = projectPeriod;
    }
    /**  项目经理  */
    public String getProjectManager() {
        return projectManager;
    }
    /**  项目经理  */
    public void setProjectManager(String projectManager) {
        // projectManager and projectChief carry the same label but are distinct fields; setting
        // this one leaves getProjectChief unchanged.
        this.projectManager = projectManager;
    }
    /**  预测需求开始时间  */
    public String getPredictBegTime() {
        return predictBegTime;
    }
    /**  预测需求开始时间  */
    public void setPredictBegTime(String predictBegTime) {
        // The begin time is plain text, and nothing compares it with predictEndTime, so an end
        // earlier than the begin is accepted.
        this.predictBegTime = predictBegTime;
    }
    /**  预测需求完成时间  */
    public String getPredictEndTime() {
        return predictEndTime;
    }
    /**  预测需求完成时间  */
    public void setPredictEndTime(String predictEndTime) {
        this.predictEndTime = predictEndTime;
    }
    /**  是否需要逆向投资  */
    public String getIsReverseProject() {
        return isReverseProject;
    }
    /**  是否需要逆向投资   */
    public void setIsReverseProject(String isReverseProject) {
        // Kept as a String rather than a boolean, so any text, including null, can be stored and
        // callers decide how to read it.
        this.isReverseProject = isReverseProject;
    }
    /**  项目类型  */
    public String getProjectType() {
        return projectType;
    }
    /**  项目类型  */
    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
    /**  项目级别  */
    public String getProjectLevel() {
        return projectLevel;
    }
    /**  项目级别  */
    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }
    /**  合同金额  */
    public String getContractAmount() {
        return contractAmount;
    }
    /**  合同金额  */
    public void setContractAmount(String contractAmount) {
        // The amount is text, not a number; for example "12.5" is returned as the same string, and
        // any arithmetic needs the caller to parse it first.
        this.contractAmount = contractAmount;
    }
    /**  项目内容  */
    public String getProjectContent() {
        return projectContent;
    }
    /**  项目内容  */
    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    /**   大客户需求合同时间  */
    public String getRequireConTime() {
        return requireConTime;
    }
    /**   大客户需求合同时间  */
    public void setRequireConTime(String requireConTime) {
        this.requireConTime = requireConTime;
    }
    /**   项目方案合同时间  */
    public String getProgramConTime() {
        return programConTime;
    }
    /**   项目方案合同时间  */
    public void setProgramConTime(String programConTime) {
        this.programConTime = programConTime;
    }
    /**   合同签订时间   */
    public String getContractSignTime() {
        return contractSignTime;
    }
    /**   合同签订时间  */
    public void setContractSignTime(String contractSignTime) {
        this.contractSignTime = contractSignTime;
    }
    /**   租赁时间   */
    public String getRentTime() {
        return rentTime;
    }
    /**   租赁时间  */
    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }
    /**  项目开工时间  */
    public String getProjectBegTime() {
        return projectBegTime;
    }
    /**  项目开工时间  */
    public void setProjectBegTime(String projectBegTime) {
        // Start and completion times are stored independently with no ordering check, the same as
        // the predicted begin and end times.
        this.projectBegTime = projectBegTime;
    }
    /**  项目竣工时间 */
    public String getProjectEndTime() {
        return projectEndTime;
    }
    /**  项目竣工时间   */
    public void setProjectEndTime(String projectEndTime) {
        this.projectEndTime = projectEndTime;
    }
    /**  来源部门 */
    public String getSourceDept() {
        return sourceDept;
    }
    /**  来源部门   */
    public void setSourceDept(String sourceDept) {
        this.sourceDept = sourceDept;
    }
    /**  共享资源标记  */
    public String getProjectMark() {
        return projectMark;
    }
    /**  共享资源标记  */
    public void setProjectMark(String projectMark) {
        this.projectMark = projectMark;
    }
    /**  要求告警时间  */
    public String getReqAlarmTime() {
        return reqAlarmTime;
    }
    /**  要求告警时间  */
    public void setReqAlarmTime(String reqAlarmTime) {
        this.reqAlarmTime = reqAlarmTime;
    }
    /**  建议能力开启完成时间  */
    public String getReqFinishTime() {
        return reqFinishTime;
    }
    /**  建议能力开启完成时间  */
    public void setReqFinishTime(String reqFinishTime) {
        this.reqFinishTime = reqFinishTime;
    }
    /**  登记人  */
    public String getCreator() {
        return creator;
    }
    /**  登记人  */
    public void setCreator(String creator) {
        this.creator = creator;
    }
    /**  所属部门  */
    public String getCreateDep() {
        return createDep;
    }
    /**  所属部门  */
    public void setCreateDep(String createDep) {
        this.createDep = createDep;
    }
    /**  登记时间   */
    public String getCreateTime() {
        return createTime;
    }
    /**  登记时间  */
    public void setCreateTime(String createTime) {
        // The registration time is whatever the caller sets; no clock value is filled in
        // automatically when the object is created.
        this.createTime = createTime;
    }
    /**  项目经理  */
    public String getProjectChief() {
        return projectChief;
    }
    /**  项目经理  */
    public void setProjectChief(String projectChief) {
        // Independent of projectManager despite the shared label; both may hold different values
        // at the same time.
        this.projectChief = projectChief;
    }
    /**  项目经理合同时间  */
    public String getChiefConTime() {
        return chiefConTime;
    }
    /**  项目经理合同时间  */
    public void setChiefConTime(String chiefConTime) {
        this.chiefConTime = chiefConTime;
    }
    /**  审核人  */
    public String getChecker() {
        return checker;
    }
    /**  审核人  */
    public void setChecker(String checker) {
        this.checker = checker;
    }
    /**  审核时间  */
    public String getCheckTime() {
        return checkTime;
    }
    /**  审核时间  */
    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
    /**  截单时限  */
    public String getBillLimit() {
        return billLimit;
    }
    /**  截单时限  */
    public void setBillLimit(String billLimit) {
        // The limit is stored as free text with no unit or format applied, so its meaning depends
        // entirely on the code that sets and reads it.
        this.billLimit = billLimit;
    }
    /**  完整性通过合同时间  */
    public String getCompleteConTime() {
        return completeConTime;
    }
    /**  完整性通过合同时间   */
    public void setCompleteConTime(String completeConTime) {
        this.completeConTime = completeConTime;
    }
    /**  大客户经理合同时间  */
    public String getBigClientConTime() {
        return bigClientConTime;
    }
    /**  大客户经理合同时间  */
    public void setBigClientConTime(String bigClientConTime) {
        this.bigClientConTime = bigClientConTime;
    }
    @Override
	protected ContentValues toContVals() {
        // Returns null instead of building ContentValues, so any BaseVO code that relies on this
        // hook gets no column values from this class.
        return null;
    }

    @Override
    public String getID() {
        // Always returns null, so this object exposes no identifier through BaseVO even when
        // mainSn or projectCode is set.
        return null;
    }
}
