/*
 * A value object that mirrors the line-resource holder, with No, ResID and TypeId strings for a
 * port-resource result. It declares no serialVersionUID, so Java derives one from the class
 * structure, and any member change alters that id.
 */
package com.dradatro.multifactorchg.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.io.Serializable;

public class QryPortResVo extends BaseVO implements Serializable {
    
    private String No;
    
    private String ResID;
    
    private String TypeId;
    
    public String getNo() {
        return No;
    }
    
    public void setNo(String no) {
        No = no;
    }
    
    public String getTypeId() {
        return TypeId;
    }
    
    public void setTypeId(String typeId) {
        TypeId = typeId;
    }
    
    public String getResID() {
        return ResID;
    }
    
    public void setResID(String ResID) {
        this.ResID = ResID;
    }
    
    /**
     * Returns null, so this record has no identifier.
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
