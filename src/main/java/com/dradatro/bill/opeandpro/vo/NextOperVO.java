package com.dradatro.bill.opeandpro.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 运营工单-下一环节处理人
 */
public class NextOperVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /** 处理人编码 */
    private String operId;
    /** 处理人名称 */
    private String operName;
    /** 处理人类型 */
    private String operType;

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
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
