package com.dradatro.bill.opeandpro.demand.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 政企需求工单-产品信息
 */
public class ProductInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /** 序号 */
    private String serial;
    /** 产品类别 */
    private String productType;
    /** 数量 */
    private String amount;
    /** 移动用户数 */
    private String mobilesubscribers;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobilesubscribers(String mobilesubscribers) {
        this.mobilesubscribers = mobilesubscribers;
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
