/*
 * Serializable base for value objects: getID supplies the key used by BaseDAO.update, and
 * toContVals supplies the columns for inserts and updates.
 */
package com.dradatro.framework.base;

import android.content.ContentValues;

import java.io.Serializable;

public abstract class BaseVO implements Serializable{

    private static final long serialVersionUID = -9054635790615808045L;
    
    public abstract String getID();
    
    protected abstract ContentValues toContVals();
}
