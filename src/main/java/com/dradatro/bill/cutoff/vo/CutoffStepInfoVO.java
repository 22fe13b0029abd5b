package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 割接单处理步骤实体
 */
public class CutoffStepInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String operateDesc;
    private String operateName;
    private String operateTime;
    private String operator;
    private String operatorGroup;

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorGroup() {
        return operatorGroup;
    }

    public void setOperatorGroup(String operatorGroup) {
        this.operatorGroup = operatorGroup;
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
