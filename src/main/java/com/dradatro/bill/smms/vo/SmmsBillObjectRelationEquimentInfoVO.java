/*
 * Carries one equipment entry related to an object as six independent text values, set and read
 * through plain accessors. Both BaseVO hooks return null, so it has no identifier or ContentValues
 * form.
 */
package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class SmmsBillObjectRelationEquimentInfoVO extends BaseVO {
    /**
     * Fixed serialization version, so adding fields later stays compatible with forms written
     * before.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field, numbers included, is a String and stays null until its setter runs.
     */
    private String equimNum;
    private String equimCode;
    private String equimName;
    private String equitTypeName;
    private String factory;
    private String model;

    public String getEquimNum() {
        return equimNum;
    }

    public void setEquimNum(String equimNum) {
        this.equimNum = equimNum;
    }

    public String getEquimCode() {
        return equimCode;
    }

    public void setEquimCode(String equimCode) {
        this.equimCode = equimCode;
    }

    public String getEquimName() {
        return equimName;
    }

    public void setEquimName(String equimName) {
        this.equimName = equimName;
    }

    public String getEquitTypeName() {
        return equitTypeName;
    }

    public void setEquitTypeName(String equitTypeName) {
        this.equitTypeName = equitTypeName;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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
