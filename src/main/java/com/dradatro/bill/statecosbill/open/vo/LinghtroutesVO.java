/*
 * Holds one optical route entry as plain strings: a code, a sequence value, and the equipment,
 * port and line of its A and B ends, each with a getter and setter. getID and toContVals both
 * return null, so the object supplies no identifier and no ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

//光路路由
public class LinghtroutesVO extends BaseVO {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String linghtCode;
    private String no;
    private String aequt;
    private String aport;
    private String bequt;
    private String bport;
    private String bline;
    /**
     * The fields are independent, and nothing here checks that the A-end and B-end values are set
     * together.
     */
    private String aline;

    public String getLinghtCode() {
        return linghtCode;
    }

    public void setLinghtCode(String linghtCode) {
        this.linghtCode = linghtCode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAequt() {
        return aequt;
    }

    public void setAequt(String aequt) {
        this.aequt = aequt;
    }

    public String getAport() {
        return aport;
    }

    public void setAport(String aport) {
        this.aport = aport;
    }

    public String getBequt() {
        return bequt;
    }

    public void setBequt(String bequt) {
        this.bequt = bequt;
    }

    public String getBport() {
        return bport;
    }

    public void setBport(String bport) {
        this.bport = bport;
    }

    public String getBline() {
        return bline;
    }

    public void setBline(String bline) {
        this.bline = bline;
    }

    public String getAline() {
        return aline;
    }

    public void setAline(String aline) {
        this.aline = aline;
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
