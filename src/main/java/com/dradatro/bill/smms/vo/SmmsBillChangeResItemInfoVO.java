package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 巡检资源修正项实体
 */
public class SmmsBillChangeResItemInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String itemId;
    private String itemValue;
    private String itemCode;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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
