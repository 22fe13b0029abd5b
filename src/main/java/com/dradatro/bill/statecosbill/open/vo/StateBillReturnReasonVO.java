/*
 * Holds one return reason as strings: its id and name, a type, and the id and name of one
 * sub-reason, so a reason and its sub-reason travel in a single object. getID and toContVals both
 * return null, so the object gives no identifier and no ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class StateBillReturnReasonVO extends BaseVO {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String returnReasonId;
    private String returnReasonName;
    /**
     * reasonType is free text, and nothing here ties it to the id or name.
     */
    private String reasonType;
    private String subReturnReasonId;
    private String subReturnReasonName;

    public String getReturnReasonId() {
        return returnReasonId;
    }

    public void setReturnReasonId(String returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public String getReturnReasonName() {
        return returnReasonName;
    }

    public void setReturnReasonName(String returnReasonName) {
        this.returnReasonName = returnReasonName;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getSubReturnReasonId() {
        return subReturnReasonId;
    }

    public void setSubReturnReasonId(String subReturnReasonId) {
        this.subReturnReasonId = subReturnReasonId;
    }

    public String getSubReturnReasonName() {
        return subReturnReasonName;
    }

    public void setSubReturnReasonName(String subReturnReasonName) {
        this.subReturnReasonName = subReturnReasonName;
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
