package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 管理工单处理步骤实体
 */
public class ManageStepInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String actionTypeName;
    private String dealDesc;
    private String operateMobile;
    private String operateTime;
    private String operateUserUnit;

    public String getActionTypeName() {
        return actionTypeName;
    }

    public void setActionTypeName(String actionTypeName) {
        this.actionTypeName = actionTypeName;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getOperateMobile() {
        return operateMobile;
    }

    public void setOperateMobile(String operateMobile) {
        this.operateMobile = operateMobile;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateUserUnit() {
        return operateUserUnit;
    }

    public void setOperateUserUnit(String operateUserUnit) {
        this.operateUserUnit = operateUserUnit;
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
