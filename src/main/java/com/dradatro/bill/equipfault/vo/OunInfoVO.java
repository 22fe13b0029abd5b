package com.dradatro.bill.equipfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * ONU信息VO
 */
public class OunInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String sn;
    private String no;
    private String adminiState;
    private String operState;
    private String auth;
    private String remark;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAdminiState() {
        return adminiState;
    }

    public void setAdminiState(String adminiState) {
        this.adminiState = adminiState;
    }

    public String getOperState() {
        return operState;
    }

    public void setOperState(String operState) {
        this.operState = operState;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
