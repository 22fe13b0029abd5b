/*
 * Carries one step of a main work order for display: step name, processing time, the handler and
 * the next handler, the time limit, how long the step lasted, whether and by how much it overran,
 * the handler's staff number with its workstation IP, and the process text. Every value, including
 * times, durations and the overrun flag, is kept as the raw string it was set with; nothing is
 * parsed, validated or converted here.
 */
package com.dradatro.bill.common.billStep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 工单步骤_步骤信息VO
 */
public class StepInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String mainStepName; //步骤名称

    private String mainProcTime; //步骤处理时间

    private String mainOperName; //步骤处理人

    private String mainName; //步骤下一处理人

    private String stepLimit; //步骤时限

    private String stepDuration; //步骤持续时长

    /**
     * A string, not a boolean; no format is enforced, so any value set is returned unchanged.
     */
    private String isOutTime; //是否超时

    /**
     * Read together with isOutTime; SubStepInfoVO keeps the same value under the name subTime.
     */
    private String mainOverTime; //步骤超时时长

    private String mainProcCodeDesc; //步骤处理人工号

    private String workStationIp; //工号IP地址

    private String mainPocDesc; //流程信息

    public String getMainStepName() {
        return mainStepName;
    }

    public void setMainStepName(String mainStepName) {
        this.mainStepName = mainStepName;
    }

    public String getMainProcTime() {
        return mainProcTime;
    }

    public void setMainProcTime(String mainProcTime) {
        this.mainProcTime = mainProcTime;
    }

    public String getMainOperName() {
        return mainOperName;
    }

    public void setMainOperName(String mainOperName) {
        this.mainOperName = mainOperName;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getStepLimit() {
        return stepLimit;
    }

    public void setStepLimit(String stepLimit) {
        this.stepLimit = stepLimit;
    }

    public String getStepDuration() {
        return stepDuration;
    }

    public void setStepDuration(String stepDuration) {
        this.stepDuration = stepDuration;
    }

    public String getIsOutTime() {
        return isOutTime;
    }

    public void setIsOutTime(String isOutTime) {
        this.isOutTime = isOutTime;
    }

    public String getMainOverTime() {
        return mainOverTime;
    }

    public void setMainOverTime(String mainOverTime) {
        this.mainOverTime = mainOverTime;
    }

    public String getMainProcCodeDesc() {
        return mainProcCodeDesc;
    }

    public void setMainProcCodeDesc(String mainProcCodeDesc) {
        this.mainProcCodeDesc = mainProcCodeDesc;
    }

    public String getWorkStationIp() {
        return workStationIp;
    }

    public void setWorkStationIp(String workStationIp) {
        this.workStationIp = workStationIp;
    }

    public String getMainPocDesc() {
        return mainPocDesc;
    }

    public void setMainPocDesc(String mainPocDesc) {
        this.mainPocDesc = mainPocDesc;
    }

    /**
     * Returns null here and null ContentValues below, so this object has no identifier or row
     * mapping of its own.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
