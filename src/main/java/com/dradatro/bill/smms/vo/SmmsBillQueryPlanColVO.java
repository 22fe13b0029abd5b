/*
 * Describes one column as a bundle of text attributes: code, name, data type, maximum length,
 * specification, value, description, unit and two further values. Each has a getter and setter
 * with no logic between them, and both BaseVO hooks return null.
 */
package com.dradatro.bill.smms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class SmmsBillQueryPlanColVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String colCode;

    private String colName;

    private String dataType;

    /**
     * The maximum length is text, so enforcing it needs parsing first, and the caller must handle
     * null or non-numeric input.
     */
    private String maxLength;

    private String specification;

    private String colValue;

    private String colDsc;

    private String unit;

    private String cValue;

    private String exDesc;

    public String getColCode() {
        return colCode;
    }

    public void setColCode(String colCode) {
        this.colCode = colCode;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getColValue() {
        return colValue;
    }

    public void setColValue(String colValue) {
        this.colValue = colValue;
    }

    public String getColDsc() {
        return colDsc;
    }

    public void setColDsc(String colDsc) {
        this.colDsc = colDsc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * These accessor names keep the lowercase c of cValue. Under JavaBeans naming, getcValue maps
     * to the property cValue, whereas getCValue would map to CValue, so renaming them changes the
     * property any reflection-based mapping sees.
     */
    public String getcValue() {
        return cValue;
    }

    public String getExDesc() {
        return exDesc;
    }

    public void setExDesc(String exDesc) {
        this.exDesc = exDesc;
    }

    public void setcValue(String cValue) {
        this.cValue = cValue;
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
