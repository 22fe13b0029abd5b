/*
 * Holds two loose strings, cmdID and accessType, behind plain accessors. Both start null, and the
 * setters store whatever is passed without any checks, so callers decide what values are valid.
 */
package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class DeviceConfigVO extends BaseVO{

    private static final long serialVersionUID = 1L;

    private String cmdID;
    
    private String accessType;
    
 
    public String getCmdID() {
        return cmdID;
    }

    public void setCmdID(String cmdID) {
        this.cmdID = cmdID;
    }
    
    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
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
