/*
 * Holds four strings for one processing step, each with a plain getter and setter and all null
 * until set. The time is stored as raw text, and both BaseVO overrides return null.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillStepInfoVO extends BaseVO {

    /**
     * A fixed serial version keeps Java serialization from deriving one from the fields.
     */
    private static final long serialVersionUID = 1L;
    private String operateusername;
    /**
     * Kept as a String, so ordering steps by time means parsing whatever format the source
     * supplied.
     */
    private String operatetime;
    private String currdealuserunit;
    private String actiontypename;


    public String getActiontypename() {
        return actiontypename;
    }
    public void setActiontypename(String actiontypename) {
        this.actiontypename = actiontypename;
    }
    public String getOperatetime() {
        return operatetime;
    }
    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }
    public String getOperateusername() {
        return operateusername;
    }
    public void setOperateusername(String operateusername) {
        this.operateusername = operateusername;
    }
    public String getCurrdealuserunit() {
        return currdealuserunit;
    }
    public void setCurrdealuserunit(String currdealuserunit) {
        this.currdealuserunit = currdealuserunit;
    }
    /**
     * Returns null for every instance, so steps carry no identifier through this method.
     */
    @Override
    public String getID() {
        return null;
    }
    /**
     * Returns null, so none of the four fields are written to ContentValues here.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
