/*
 * Holds four strings, accNbr, tacheName, tacheState and workId, behind plain getters and setters
 * that store and return them unchanged, with null for anything unset; getID and toContVals both
 * return null.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TacheVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * accNbr and workId are independent; nothing here ties a record to its work order except the
     * caller setting workId.
     */
    private String accNbr;
    private String tacheName;
    private String tacheState;
    private String workId;
    
    public String getWorkId() {
        return workId;
    }
    public void setWorkId(String workId) {
        this.workId = workId;
    }
    public String getAccNbr() {
        return accNbr;
    }
    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }
    public String getTacheName() {
        return tacheName;
    }
    public void setTacheName(String tacheName) {
        this.tacheName = tacheName;
    }
    public String getTacheState() {
        return tacheState;
    }
    public void setTacheState(String tacheState) {
        this.tacheState = tacheState;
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
