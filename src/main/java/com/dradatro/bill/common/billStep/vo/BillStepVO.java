/*
 * Holds the step history of one dispatched work order: its serial number, first-acceptance time
 * and remark, the main order's steps as StepInfoVO entries, and each transferred order as a
 * SubBillStepVO with its own step list.
 */
package com.dradatro.bill.common.billStep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

public class BillStepVO extends BaseVO{

    private static final long serialVersionUID = 1L;

    private String mainSn; //派单流水号

    private String firstAcceptTime; //一次受理时间

    private String remark; //步骤备注

    /**
     * Each entry pairs a transferred order's serial number with that order's own steps; the field
     * stays null until set.
     */
    private List<SubBillStepVO> subStepList; //转派单步骤List

    private List<StepInfoVO> stepList; //主单步骤List

    public List<SubBillStepVO> getSubStepList() {
        return subStepList;
    }

    public void setSubStepList(List<SubBillStepVO> subStepList) {
        this.subStepList = subStepList;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getFirstAcceptTime() {
        return firstAcceptTime;
    }

    public void setFirstAcceptTime(String firstAcceptTime) {
        this.firstAcceptTime = firstAcceptTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<StepInfoVO> getStepList() {
        return stepList;
    }

    public void setStepList(List<StepInfoVO> stepList) {
        this.stepList = stepList;
    }

    /**
     * Gives no identifier, and toContVals below gives no column values, so this object has no
     * table-row mapping of its own.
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
