package com.dradatro.multifactorchg.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One Row of the Route of a change reply (DYS_chgLine, DYS_chgPort, DYS_chgCode), read by
 * QryResChgParser; the callers only check the reply's status and message, so a row keeps no fields.
 */
public class QryResChgVo extends BaseVO {

    private static final long serialVersionUID = 1L;

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
