package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One IOM order. OrderDetailInfoParser calls "set" + element name by reflection, so the fields keep
 * the element names (MainSn, MainTitle, UserAcct).
 */
public class OrderDetailInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String MainSn; // 订单号
    private String MainTitle; // 订单主题
    private String UserAcct; // 用户账号

    public String getMainSn() {
        return MainSn;
    }

    public void setMainSn(String MainSn) {
        this.MainSn = MainSn;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String MainTitle) {
        this.MainTitle = MainTitle;
    }

    public String getUserAcct() {
        return UserAcct;
    }

    public void setUserAcct(String UserAcct) {
        this.UserAcct = UserAcct;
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
