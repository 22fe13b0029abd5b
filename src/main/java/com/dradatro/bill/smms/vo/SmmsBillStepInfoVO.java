/*
 * Holds one processing step of a bill: step name, time, operator, unit, post, time limit, overdue
 * flag and remark. All are text with plain accessors and no logic, and both BaseVO hooks return
 * null.
 */
package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class SmmsBillStepInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    //当前环节名称
    private String stepName;

    //处理时间
    private String procTime;

    //处理人
    private String procOper;

    //处理部门
    private String procUnit;

    //是否超时
    private String isOutTime;

    //处理岗位
    private String procPost;

    //当前环节时限
    private String stepLimit;

    //处理备注
    private String procRemark;

    public String getProcRemark() {
        return procRemark;
    }

    public void setProcRemark(String procRemark) {
        this.procRemark = procRemark;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    /**
     * Processing time is returned as whatever string was set. Since nothing parses it, ordering
     * steps by this value compares text, not instants.
     */
    public String getProcTime() {
        return procTime;
    }

    public void setProcTime(String procTime) {
        this.procTime = procTime;
    }

    public String getProcOper() {
        return procOper;
    }

    public void setProcOper(String procOper) {
        this.procOper = procOper;
    }

    public String getProcUnit() {
        return procUnit;
    }

    public void setProcUnit(String procUnit) {
        this.procUnit = procUnit;
    }

    /**
     * The overdue flag is a String, not a boolean, and nothing here interprets it, so its values
     * are whatever the filler supplied.
     */
    public String getIsOutTime() {
        return isOutTime;
    }

    public void setIsOutTime(String isOutTime) {
        this.isOutTime = isOutTime;
    }

    public String getProcPost() {
        return procPost;
    }

    public void setProcPost(String procPost) {
        this.procPost = procPost;
    }

    /**
     * The time limit is also text, so comparing it with procTime needs the caller to parse both.
     */
    public String getStepLimit() {
        return stepLimit;
    }

    public void setStepLimit(String stepLimit) {
        this.stepLimit = stepLimit;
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
