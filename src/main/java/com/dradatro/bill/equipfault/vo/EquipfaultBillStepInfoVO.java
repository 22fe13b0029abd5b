/*
 * Holds one step of a work order's processing history as String properties with plain getters and
 * setters and no validation. procTime is kept as text, so ordering steps by time depends on the
 * string format supplied when the object is filled. Both BaseVO overrides return null.
 */
package com.dradatro.bill.equipfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备资源故障工单--工时信息VO
 *
 */

public class EquipfaultBillStepInfoVO extends BaseVO {

    /**
     * Pins the serialization version at 1, so a changed field list does not fail the version
     * check.
     */
    private static final long serialVersionUID = 1L;

    private String stepId;            //流程环节编码
    private String stepName;	      //流程环节名称
    private String procTime;	      //处理时间
    private String procoperName;	  //处理人姓名
    private String procopertelPhone;  //处理人联系电话
    private String procDesc;          //处理描述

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

    /**
     * Returns null, so this type yields no ContentValues and callers must not dereference the
     * result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
    /**
     * Returns null, so steps carry no identifier through this method and cannot be told apart by
     * it.
     */
    @Override
    public 	String getID() {
        return null;
    }
}
