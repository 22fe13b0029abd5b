package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 巡检计划项实体
 */
public class SmmsBillQueryPlanItemVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String itemID;
    private String itemName;
    private String sortID;
    private String specialty;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSortID() {
        return sortID;
    }

    public void setSortID(String sortID) {
        this.sortID = sortID;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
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
