/*
 * Holds one processing step of a complaint bill as plain String properties with direct getters and
 * setters and no validation. getID and toContVals both return null, so the object carries no
 * identifier and yields no ContentValues.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CompBillStepVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    
    private String processOperInfo;
    private String procTime;
    private String stepName;
    private String procDesc;
    /**
     * The duration is stored as text, so a caller that sums or compares step durations has to
     * parse it first.
     */
    private String stepDuration;
    
    public String getProcessOperInfo() {
        return processOperInfo;
    }

    public void setProcessOperInfo(String processOperInfo) {
        this.processOperInfo = processOperInfo;
    }

    public String getProcTime() {
        return procTime;
    }

    public void setProcTime(String procTime) {
        this.procTime = procTime;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getProcDesc() {
        return procDesc;
    }

    public void setProcDesc(String procDesc) {
        this.procDesc = procDesc;
    }

    public String getStepDuration() {
        return stepDuration;
    }

    public void setStepDuration(String stepDuration) {
        this.stepDuration = stepDuration;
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
