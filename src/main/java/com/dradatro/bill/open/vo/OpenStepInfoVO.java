/*
 * Carries four string values through plain getters and setters, with no logic. toContVals and
 * getID both return null, so an instance gives no ContentValues mapping and no identifier.
 */
package com.dradatro.bill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OpenStepInfoVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    private String actiontypename;
    /**
     * Held as text; nothing here parses or checks its format, so the value comes back exactly as
     * it was set.
     */
    private String operatetime;
    private String operateusername;
    private String currdealuserunit;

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

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    @Override
    public String getID() {
        return null;
    }

}
