/*
 * A serializable value object with three string properties (No, ResID and TypeId) for a
 * line-resource query result. Its identifier and ContentValues form are both null, so it serves
 * only as a data holder.
 */
package com.dradatro.multifactorchg.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.io.Serializable;

public class QryLineResVo extends BaseVO implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String No;
    
    private String ResID;
    
    private String TypeId;
    
    public String getNo() {
        return No;
    }
    
    public void setNo(String no) {
        No = no;
    }
    
    public String getResID() {
        return ResID;
    }
    
    public void setResID(String resID) {
        ResID = resID;
    }
    
    public String getTypeId() {
        return TypeId;
    }
    
    public void setTypeId(String typeId) {
        TypeId = typeId;
    }
    
    /**
     * Returns null, so no identifier is available for this record.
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
