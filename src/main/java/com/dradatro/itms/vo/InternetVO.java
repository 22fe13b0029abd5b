/*
 * Holds two strings, wanType and kdPvcOrVlanId, behind plain accessors. Both start null, and the
 * setters store whatever is given without checks, so the format of each value is left to the code
 * that fills and reads this object.
 */
package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 上网VO
 */

public class InternetVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String wanType;

    private String kdPvcOrVlanId;

    public String getWanType() {
        return wanType;
    }

    public void setWanType(String wanType) {
        this.wanType = wanType;
    }

    public String getKdPvcOrVlanId() {
        return kdPvcOrVlanId;
    }

    public void setKdPvcOrVlanId(String kdPvcOrVlanId) {
        this.kdPvcOrVlanId = kdPvcOrVlanId;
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
