/*
 * Holds one processing step of a bill as strings: the step id and name, the operator's name and
 * phone, the time and a description, each with a getter and setter. getID and toContVals both
 * return null, so the object has no identifier and gives no ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class StateBillStepDetailInfoVO extends BaseVO {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String stepId;
    private String stepName;
    private String procoperName;
    private String procopertelPhone;
    /**
     * procTime is a String, so no date parsing or ordering happens here, and any format set is
     * returned as it is.
     */
    private String procTime;
    private String procDesc;

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getProcoperName() {
        return procoperName;
    }

    public void setProcoperName(String procoperName) {
        this.procoperName = procoperName;
    }

    public String getProcopertelPhone() {
        return procopertelPhone;
    }

    public void setProcopertelPhone(String procopertelPhone) {
        this.procopertelPhone = procopertelPhone;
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

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
