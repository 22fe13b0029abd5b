/*
 * Holds a cable code with two counts, unrecovered and line, all as plain strings, with no checks.
 */
package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CutoffAlarmTotalInfoVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    private String cableCode;
    /**
     * The counts stay text, so callers must parse them, and nothing ensures they are numeric.
     */
    private String unRecoverCount;
    private String lineCount;

    public String getCableCode() {
        return cableCode;
    }

    public void setCableCode(String cableCode) {
        this.cableCode = cableCode;
    }

    public String getUnRecoverCount() {
        return unRecoverCount;
    }

    public void setUnRecoverCount(String unRecoverCount) {
        this.unRecoverCount = unRecoverCount;
    }

    public String getLineCount() {
        return lineCount;
    }

    public void setLineCount(String lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * Both this method and toContVals return null, because nothing here maps to an id or to
     * ContentValues.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
