package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 割接事件信息实体
 */
public class CutoffBillEventInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String countReceive;
    private String countSend;
    private String desc;
    private String fieldObjValue;
    private String lineCode;
    private String lineName;

    public String getCountReceive() {
        return countReceive;
    }

    public void setCountReceive(String countReceive) {
        this.countReceive = countReceive;
    }

    public String getCountSend() {
        return countSend;
    }

    public void setCountSend(String countSend) {
        this.countSend = countSend;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFieldObjValue() {
        return fieldObjValue;
    }

    public void setFieldObjValue(String fieldObjValue) {
        this.fieldObjValue = fieldObjValue;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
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
