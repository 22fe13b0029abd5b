/*
 * Carries one step of a transferred order with the same set of values StepInfoVO holds for
 * main-order steps, under sub-prefixed names: step name, processing time, handler, next handler,
 * limit, duration, overrun flag and length, staff number, workstation IP and process text. All
 * values are plain strings stored and returned as set, with no parsing or checks.
 */
package com.dradatro.bill.common.billStep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 转派单步骤详情
 */
public class SubStepInfoVO extends BaseVO{

    private static final long serialVersionUID = 1L;

    private String subStepName; //步骤名称

    private String subProcTime; //步骤处理时间

    private String subOperName; //步骤处理人

    private String subName; //步骤下一处理人

    private String subStepLimit; //步骤时限

    private String subStepDuration; //步骤持续时长

    /**
     * A string flag; no value set is checked or converted.
     */
    private String subIsOutTime; //是否超时

    /**
     * Counterpart of StepInfoVO.mainOverTime despite the shorter name; read it together with
     * subIsOutTime.
     */
    private String subTime; //步骤超时时长

    /**
     * The one field without the sub prefix; its accessors are getProcCodeDesc and setProcCodeDesc.
     */
    private String procCodeDesc; //处理人工号

    private String subWorkStationIp; //工号IP地址

    private String subPocDesc; //流程信息

    public String getSubStepName() {
        return subStepName;
    }

    public void setSubStepName(String subStepName) {
        this.subStepName = subStepName;
    }

    public String getSubProcTime() {
        return subProcTime;
    }

    public void setSubProcTime(String subProcTime) {
        this.subProcTime = subProcTime;
    }

    public String getSubOperName() {
        return subOperName;
    }

    public void setSubOperName(String subOperName) {
        this.subOperName = subOperName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubStepLimit() {
        return subStepLimit;
    }

    public void setSubStepLimit(String subStepLimit) {
        this.subStepLimit = subStepLimit;
    }

    public String getSubStepDuration() {
        return subStepDuration;
    }

    public void setSubStepDuration(String subStepDuration) {
        this.subStepDuration = subStepDuration;
    }

    public String getSubIsOutTime() {
        return subIsOutTime;
    }

    public void setSubIsOutTime(String subIsOutTime) {
        this.subIsOutTime = subIsOutTime;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getProcCodeDesc() {
        return procCodeDesc;
    }

    public void setProcCodeDesc(String procCodeDesc) {
        this.procCodeDesc = procCodeDesc;
    }

    public String getSubWorkStationIp() {
        return subWorkStationIp;
    }

    public void setSubWorkStationIp(String subWorkStationIp) {
        this.subWorkStationIp = subWorkStationIp;
    }

    public String getSubPocDesc() {
        return subPocDesc;
    }

    public void setSubPocDesc(String subPocDesc) {
        this.subPocDesc = subPocDesc;
    }

    /**
     * Both overrides return null, so the object supplies neither an identifier nor column values
     * for a table row.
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
