package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * MDU未注册ONU信息VO
 */
public class MDUUnRegOnuVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String mAC;
    private String authTime;
    private String dT;

    public String getMAC() {
        return mAC;
    }

    public void setMAC(String mAC) {
        this.mAC = mAC;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getDT() {
        return dT;
    }

    public void setDT(String dT) {
        this.dT = dT;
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
